// Stand-in for com.google.ar.sceneform.ux.TransformableNode (Sceneform is not served by any Maven
// registry, and there are no gestures on models here): a Node that its TransformationSystem can
// select.
package com.google.ar.sceneform.ux;

import com.google.ar.sceneform.Node;

public class TransformableNode extends Node {

    private final TransformationSystem transformationSystem;

    public TransformableNode(TransformationSystem transformationSystem) {
        this.transformationSystem = transformationSystem;
    }

    /**
     * Always selects; Sceneform's select() returns whether selection succeeded.
     */
    public void select() {
        transformationSystem.selectNode(this);
    }
}

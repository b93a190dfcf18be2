// Stand-in for com.google.ar.sceneform.ux.TransformationSystem (Sceneform is not served by any Maven
// registry, and there are no gestures on models here): keeps which TransformableNode is selected.
package com.google.ar.sceneform.ux;

public class TransformationSystem {

    private TransformableNode selectedNode;

    TransformationSystem() {
    }

    public TransformableNode getSelectedNode() {
        return selectedNode;
    }

    void selectNode(TransformableNode node) {
        selectedNode = node;
    }
}

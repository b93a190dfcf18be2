// Stand-in for com.google.ar.sceneform.AnchorNode (Sceneform is not served by any Maven registry, and
// there is no AR tracking here): a node placed at its anchor's pose when it is made.
package com.google.ar.sceneform;

import com.google.ar.core.Anchor;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;

public class AnchorNode extends Node {

    private final Anchor anchor;

    public AnchorNode(Anchor anchor) {
        this.anchor = anchor;
        float[] translation = anchor.getPose().getTranslation();
        float[] rotation = anchor.getPose().getRotationQuaternion();
        setLocalPosition(new Vector3(translation[0], translation[1], translation[2]));
        setLocalRotation(new Quaternion(rotation[0], rotation[1], rotation[2], rotation[3]));
    }

    public Anchor getAnchor() {
        return anchor;
    }
}

// Stand-in for com.google.ar.sceneform.Scene (Sceneform is not served by any Maven registry, and
// nothing is rendered here): the root of an ArSceneView's nodes, at the world origin.
package com.google.ar.sceneform;

public class Scene extends NodeParent {

    Scene() {
    }
}

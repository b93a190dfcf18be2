// Stand-in for com.google.ar.sceneform.ArSceneView (Sceneform is not served by any Maven registry, and
// there is no camera or renderer here): a plain view that holds the Scene.
package com.google.ar.sceneform;

import android.content.Context;
import android.widget.FrameLayout;

public class ArSceneView extends FrameLayout {

    private final Scene scene = new Scene();

    public ArSceneView(Context context) {
        super(context);
    }

    public Scene getScene() {
        return scene;
    }
}

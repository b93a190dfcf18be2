// Stand-in for com.google.ar.sceneform.ux.ArFragment (Sceneform is not served by any Maven registry,
// and there is no camera or AR session here): the AR fragment the layout names; all it does is in
// the BaseArFragment stand-in.
package com.google.ar.sceneform.ux;

public class ArFragment extends BaseArFragment {
}

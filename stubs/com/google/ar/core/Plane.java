// Stand-in for com.google.ar.core.Plane (ARCore is not served by any Maven registry, and there is no
// AR device here): a detected surface; the ArFragment stand-in reports taps on one floor plane.
package com.google.ar.core;

public class Plane implements Trackable {

    @Override
    public Anchor createAnchor(Pose pose) {
        return new Anchor(pose);
    }
}

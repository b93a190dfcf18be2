// Stand-in for com.google.ar.core.Anchor (ARCore is not served by any Maven registry, and there is no
// AR device here): a fixed pose in the world. Without tracking it never moves.
package com.google.ar.core;

public class Anchor {

    private final Pose pose;

    Anchor(Pose pose) {
        this.pose = pose;
    }

    public Pose getPose() {
        return pose;
    }

    /** Stops tracking this anchor; there is no tracking session here, so nothing else changes. */
    public void detach() {
    }
}

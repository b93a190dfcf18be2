// Stand-in for com.google.ar.core.HitResult (ARCore is not served by any Maven registry, and there is
// no AR device here): where a tap's ray met a trackable, and which trackable it was.
package com.google.ar.core;

public class HitResult {

    private final Pose hitPose;
    private final Trackable trackable;

    public HitResult(Pose hitPose, Trackable trackable) {
        this.hitPose = hitPose;
        this.trackable = trackable;
    }

    public Pose getHitPose() {
        return hitPose;
    }

    public Trackable getTrackable() {
        return trackable;
    }
}

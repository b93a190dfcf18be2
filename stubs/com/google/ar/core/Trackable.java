// Stand-in for com.google.ar.core.Trackable (ARCore is not served by any Maven registry, and there is
// no AR device here): something found in the world that anchors can be attached to.
package com.google.ar.core;

public interface Trackable {

    Anchor createAnchor(Pose pose);
}

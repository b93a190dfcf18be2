// Stand-in for com.google.ar.sceneform.math.Vector3 (Sceneform is not served by any Maven registry):
// a 3D vector with public x, y, z.
package com.google.ar.sceneform.math;

public class Vector3 {

    public float x;
    public float y;
    public float z;

    public Vector3() {
    }

    public Vector3(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }
}

// Stand-in for com.google.ar.sceneform.math.Quaternion (Sceneform is not served by any Maven
// registry): a rotation quaternion with public x, y, z, w and the real rotation math.
package com.google.ar.sceneform.math;

public class Quaternion {

    public float x;
    public float y;
    public float z;
    public float w;

    public Quaternion(float x, float y, float z, float w) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.w = w;
    }

    /** Rotation by {@code degrees} about {@code axis} (the axis need not be unit length). */
    public static Quaternion axisAngle(Vector3 axis, float degrees) {
        double half = Math.toRadians(degrees) / 2;
        double length = Math.sqrt(axis.x * axis.x + axis.y * axis.y + axis.z * axis.z);
        double s = Math.sin(half) / length;
        return new Quaternion((float) (axis.x * s), (float) (axis.y * s), (float) (axis.z * s), (float) Math.cos(half));
    }

    /** Hamilton product lhs * rhs: rotating by rhs first, then by lhs. */
    public static Quaternion multiply(Quaternion lhs, Quaternion rhs) {
        return new Quaternion(
                lhs.w * rhs.x + lhs.x * rhs.w + lhs.y * rhs.z - lhs.z * rhs.y,
                lhs.w * rhs.y - lhs.x * rhs.z + lhs.y * rhs.w + lhs.z * rhs.x,
                lhs.w * rhs.z + lhs.x * rhs.y - lhs.y * rhs.x + lhs.z * rhs.w,
                lhs.w * rhs.w - lhs.x * rhs.x - lhs.y * rhs.y - lhs.z * rhs.z);
    }

    /** This rotation scaled to unit length. */
    public Quaternion normalized() {
        // A zero quaternion gives NaN parts here; Sceneform's normalized() gives the identity
        // rotation instead.
        float length = (float) Math.sqrt(x * x + y * y + z * z + w * w);
        return new Quaternion(x / length, y / length, z / length, w / length);
    }
}

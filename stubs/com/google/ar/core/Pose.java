// Stand-in for com.google.ar.core.Pose (ARCore is not served by any Maven registry, and there is no
// AR device here): a rigid transform, a translation plus a unit rotation quaternion (x, y, z, w),
// with real composition and inversion.
package com.google.ar.core;

public class Pose {

    private final float[] translation;
    private final float[] rotation;

    public Pose(float[] translation, float[] rotation) {
        this.translation = new float[]{translation[0], translation[1], translation[2]};
        this.rotation = new float[]{rotation[0], rotation[1], rotation[2], rotation[3]};
    }

    public static Pose makeTranslation(float x, float y, float z) {
        return new Pose(new float[]{x, y, z}, new float[]{0f, 0f, 0f, 1f});
    }

    /** This pose followed by {@code rhs}, which is expressed in this pose's frame. */
    public Pose compose(Pose rhs) {
        float[] moved = rotate(rotation, rhs.translation);
        return new Pose(new float[]{translation[0] + moved[0], translation[1] + moved[1], translation[2] + moved[2]},
                multiply(rotation, rhs.rotation));
    }

    public Pose inverse() {
        float[] conjugate = {-rotation[0], -rotation[1], -rotation[2], rotation[3]};
        float[] moved = rotate(conjugate, translation);
        return new Pose(new float[]{-moved[0], -moved[1], -moved[2]}, conjugate);
    }

    public float[] getTranslation() {
        return new float[]{translation[0], translation[1], translation[2]};
    }

    public float[] getRotationQuaternion() {
        return new float[]{rotation[0], rotation[1], rotation[2], rotation[3]};
    }

    /** Rotates v by the unit quaternion q: v + w * t + qv x t, where t = 2 * (qv x v). */
    private static float[] rotate(float[] q, float[] v) {
        float tx = 2f * (q[1] * v[2] - q[2] * v[1]);
        float ty = 2f * (q[2] * v[0] - q[0] * v[2]);
        float tz = 2f * (q[0] * v[1] - q[1] * v[0]);
        return new float[]{
                v[0] + q[3] * tx + (q[1] * tz - q[2] * ty),
                v[1] + q[3] * ty + (q[2] * tx - q[0] * tz),
                v[2] + q[3] * tz + (q[0] * ty - q[1] * tx)};
    }

    /** Hamilton product a * b of quaternions stored as (x, y, z, w). */
    private static float[] multiply(float[] a, float[] b) {
        return new float[]{
                a[3] * b[0] + a[0] * b[3] + a[1] * b[2] - a[2] * b[1],
                a[3] * b[1] - a[0] * b[2] + a[1] * b[3] + a[2] * b[0],
                a[3] * b[2] + a[0] * b[1] - a[1] * b[0] + a[2] * b[3],
                a[3] * b[3] - a[0] * b[0] - a[1] * b[1] - a[2] * b[2]};
    }
}

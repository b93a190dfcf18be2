// Stand-in for com.google.ar.sceneform.ux.BaseArFragment (Sceneform is not served by any Maven
// registry, and there is no camera or AR session here): a fragment whose view is an ArSceneView.
// The stand-in camera stands 1.4 m above a floor plane, looking 45 degrees down with a 60-degree
// vertical field of view; a tap (touch up, or a click, taken at the view's centre) casts a ray
// through that point and reports where it meets the floor to the OnTapArPlaneListener.
package com.google.ar.sceneform.ux;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.ar.core.HitResult;
import com.google.ar.core.Plane;
import com.google.ar.core.Pose;
import com.google.ar.sceneform.ArSceneView;

public abstract class BaseArFragment extends Fragment {

    private static final float CAMERA_HEIGHT = 1.4f;
    private static final double CAMERA_PITCH_DEGREES = 45;
    private static final double FIELD_OF_VIEW_DEGREES = 60;

    public interface OnTapArPlaneListener {
        void onTapPlane(HitResult hitResult, Plane plane, MotionEvent motionEvent);
    }

    private final TransformationSystem transformationSystem = new TransformationSystem();
    private final Plane floor = new Plane();
    private ArSceneView arSceneView;
    private OnTapArPlaneListener onTapArPlaneListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        arSceneView = new ArSceneView(inflater.getContext());
        arSceneView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Any touch sequence ending in a lift counts as a tap, even a drag; Sceneform
                // reports only single taps, through a gesture detector.
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    onTap(event);
                }
                return true;
            }
        });
        arSceneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                long now = SystemClock.uptimeMillis();
                onTap(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP,
                        view.getWidth() / 2f, view.getHeight() / 2f, 0));
            }
        });
        return arSceneView;
    }

    public ArSceneView getArSceneView() {
        return arSceneView;
    }

    public TransformationSystem getTransformationSystem() {
        return transformationSystem;
    }

    public void setOnTapArPlaneListener(OnTapArPlaneListener onTapArPlaneListener) {
        this.onTapArPlaneListener = onTapArPlaneListener;
    }

    private void onTap(MotionEvent event) {
        if (onTapArPlaneListener == null) {
            return;
        }
        float width = arSceneView.getWidth();
        float height = arSceneView.getHeight();
        // Ray through the tapped point in camera space (x right, y up, looking along -z).
        double tanHalf = Math.tan(Math.toRadians(FIELD_OF_VIEW_DEGREES / 2));
        double rayX = width > 0 && height > 0 ? (2 * event.getX() / width - 1) * tanHalf * width / height : 0;
        double rayY = height > 0 ? (1 - 2 * event.getY() / height) * tanHalf : 0;
        double rayZ = -1;
        // Tilt it down by the camera's pitch (a rotation about x). Even the top edge of the view
        // (30 degrees up from the centre) then points 15 degrees below the horizon.
        double pitch = Math.toRadians(-CAMERA_PITCH_DEGREES);
        double worldY = rayY * Math.cos(pitch) - rayZ * Math.sin(pitch);
        double worldZ = rayY * Math.sin(pitch) + rayZ * Math.cos(pitch);
        double distance = -CAMERA_HEIGHT / worldY;
        Pose hitPose = Pose.makeTranslation((float) (rayX * distance), -CAMERA_HEIGHT, (float) (worldZ * distance));
        onTapArPlaneListener.onTapPlane(new HitResult(hitPose, floor), floor, event);
    }
}

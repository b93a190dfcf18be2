/*
 * Exercises the AR carpet viewer (MainActivity) under Robolectric, both when Details' AR button
 * reaches it and when open() starts it directly. Before each start a test sets the GL ES version
 * that ActivityManager reports through glEs, and open() also sets the colour list in
 * Details.onlyColors, because the viewer reads both when it starts. A tap on the ArFragment's view
 * places a carpet; the tests then drive the size buttons, seek bar, rotation strips and accelerate
 * button. Results are checked on the scene's children: the anchor node that the tap adds, whose
 * first child is mytranode with its renderable.
 */
package com.solvilin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.math.Quaternion;
import com.google.ar.sceneform.math.Vector3;
import com.google.ar.sceneform.ux.ArFragment;
import com.solvilin.app.activities.Details;
import com.solvilin.app.models.ProductDetailModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The AR carpet viewer (MainActivity) on the ARCore/Sceneform stand-in, opened from Details. */
@RunWith(RobolectricTestRunner.class)
public class ArViewerTest {

    /**
     * Absolute tolerance for the float comparisons of scale, quaternion and position values.
     */
    private static final float E = 1e-5f;
    private final Host host = new Host();

    @Test
    public void arButtonOfProductWithSfbFileOpensViewerWithPathAndHiddenWithout() {
        // 0x30000 is the packed reqGlEsVersion for GL ES 3.0, with the major version in the high
        // 16 bits; the viewer needs it, so it is set before anything can start the viewer.
        glEs(0x30000);
        Activity details = host.start(new Intent(RuntimeEnvironment.getApplication(), Details.class).putExtra("ID", 1));
        // The AR button's visibility is only meaningful once product 1 has loaded, which a
        // non-empty title signals.
        host.waitFor(() -> ((TextView) details.findViewById(R.id.details_title)).length() > 0);
        View ar = details.findViewById(R.id.details_ar);
        assertEquals(View.VISIBLE, ar.getVisibility());
        ar.performClick();
        Activity viewer = host.waitFor(() -> host.top() instanceof MainActivity);
        // Product 1 has a model file, and the viewer receives its absolute path in PATH along with
        // FILE_NAME_AR.
        assertTrue(viewer.getIntent().getStringExtra("PATH").endsWith("/files/carpet_classic.sfb"));
        assertEquals("salam", viewer.getIntent().getStringExtra("FILE_NAME_AR"));

        Activity plain = host.start(new Intent(RuntimeEnvironment.getApplication(), Details.class).putExtra("ID", 2));
        host.waitFor(() -> ((TextView) plain.findViewById(R.id.details_title)).length() > 0);
        // Product 2 has no model file, so its AR button is GONE rather than merely hidden.
        assertEquals(View.GONE, plain.findViewById(R.id.details_ar).getVisibility());
    }

    @Test
    public void arButtonOpensTheModelFileOfTheChosenColour() {
        glEs(0x30000);
        Activity details = host.start(new Intent(RuntimeEnvironment.getApplication(), Details.class).putExtra("ID", 3));
        View ar = details.findViewById(R.id.details_ar);
        // Here the test waits on the button itself, since its visibility follows the loaded
        // product.
        host.waitFor(() -> ar.getVisibility() == View.VISIBLE);
        ar.performClick();
        Activity viewer = host.waitFor(() -> host.top() instanceof MainActivity);
        assertTrue(viewer.getIntent().getStringExtra("PATH").endsWith("/files/carpet_modern.sfb"));
        // Returning to Details lets the second click start a new viewer; the wait below requires a
        // top activity other than the first viewer.
        host.back();
        ((RecyclerView) details.findViewById(R.id.details_colors_recyclerview)).getChildAt(1).performClick(); // cream has its own file
        ar.performClick();
        Activity cream = host.waitFor(() -> host.top() instanceof MainActivity && host.top() != viewer);
        assertTrue(cream.getIntent().getStringExtra("PATH").endsWith("/files/carpet_classic.sfb"));
    }

    @Test
    public void viewerNeedsGlEs3AndATapPlacesTheCarpetLoadedFromPath() {
        // With 0x20000 (GL ES 2.0) the viewer shows the toast and does not stay open, so open
        // yields null.
        assertNull(open(0x20000, "carpet_classic.sfb", 0));
        assertEquals("Sceneform requires OpenGL ES 3.0 or later", ShadowToast.getTextOfLatestToast());

        // Without PATH nothing is loaded, so a tap adds no anchor to the scene.
        MainActivity noPath = open(0x30000, null, 0);
        tap(noPath);
        assertTrue(scene(noPath).isEmpty());

        MainActivity viewer = open(0x30000, "carpet_classic.sfb", 0);
        SeekBar size = viewer.findViewById(R.id.sb_size);
        // The size seek bar stays disabled until there is a placed carpet to scale.
        assertFalse(size.isEnabled());
        tap(viewer);
        assertEquals(1, scene(viewer).size());
        // The tap adds exactly one anchor, and the anchor's first child is mytranode carrying the
        // loaded renderable.
        Node carpet = scene(viewer).get(0).getChildren().get(0);
        assertEquals(viewer.mytranode, carpet);
        assertNotNull(carpet.getRenderable());
        assertTrue(size.isEnabled());
    }

    @Test
    public void sizesSeekBarRotationColoursSizePanelAndNoticeWork() {
        MainActivity viewer = open(0x30000, "carpet_classic.sfb", 2);
        tap(viewer);
        Node anchor = scene(viewer).get(0);
        // Each size control rescales the anchor, and each step checks a different axis: size_12
        // gives 2.7/70 ≈ 0.0386, 50_70 gives 0.4/70 ≈ 0.0057, and seek bar progress 11 gives 2/70
        // ≈ 0.0286.
        click(viewer, R.id.rel_details_size_12);
        assertEquals(2.7f / 70, anchor.getLocalScale().x, E);
        click(viewer, R.id.rel_details_size_50_70);
        assertEquals(0.4f / 70, anchor.getLocalScale().y, E);
        ((SeekBar) viewer.findViewById(R.id.sb_size)).setProgress(11);
        assertEquals(2f / 70, anchor.getLocalScale().z, E);

        // The expected quaternion is a 2-degree turn about y (y = sin 1°, w = cos 1°). Since 30
        // r_left events give 30 degrees in the accelerate test, the three r_left events here minus
        // the one r_right event leave a net 2 degrees.
        touch(viewer, R.id.r_left, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP);
        touch(viewer, R.id.r_right, MotionEvent.ACTION_DOWN);
        Quaternion turned = viewer.mytranode.getLocalRotation();
        assertEquals(Math.sin(Math.toRadians(2) / 2), turned.y, E);
        assertEquals(Math.cos(Math.toRadians(2) / 2), turned.w, E);

        // The colour button shows the colour panel, which lists the two colours that open put in
        // onlyColors.
        click(viewer, R.id.details_color);
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.details_content_color).getVisibility());
        assertEquals(2, ((RecyclerView) viewer.findViewById(R.id.details_colors_recyclerview)).getAdapter().getItemCount());

        // Each click flips both size rows: i=0 shows them, i=1 hides them, i=2 shows them again,
        // so all three controls toggle the same state.
        int[] toggles = {R.id.ic_size_down, R.id.ic_size_up, R.id.txt_title_sizes};
        for (int i = 0; i < toggles.length; i++) {
            click(viewer, toggles[i]);
            int shown = i % 2 == 0 ? View.VISIBLE : View.GONE;
            assertEquals(shown, viewer.findViewById(R.id.lin_parent_sizes_1).getVisibility());
            assertEquals(shown, viewer.findViewById(R.id.lin_parent_sizes_2).getVisibility());
        }

        // The first notice shows on a first run. Skipping it is remembered, so a viewer opened
        // later starts with it GONE.
        assertEquals(View.VISIBLE, viewer.findViewById(R.id.main_notice_1).getVisibility());
        click(viewer, R.id.main_notice_1_skip);
        assertEquals(View.GONE, viewer.findViewById(R.id.main_notice_1).getVisibility());
        MainActivity again = open(0x30000, "carpet_classic.sfb", 1);
        assertEquals(View.GONE, again.findViewById(R.id.main_notice_1).getVisibility());
        // With a single colour the viewer sets no colour adapter at all.
        assertNull(((RecyclerView) again.findViewById(R.id.details_colors_recyclerview)).getAdapter());
    }

    @Test
    public void accelerateMovesTheCarpetForwardAlongItsHeadingByMytravel() {
        // Thirty r_left moves turn the heading to 30 degrees before the carpet is driven.
        MainActivity viewer = open(0x30000, "carpet_classic.sfb", 0);
        tap(viewer);
        Node anchor = scene(viewer).get(0);
        for (int i = 0; i < 30; i++)
            touch(viewer, R.id.r_left, MotionEvent.ACTION_MOVE);
        Vector3 start = anchor.getLocalPosition();
        for (int steps = 1; steps <= 2; steps++) {
            // DOWN and UP each move the carpet 0.01 along its heading. After DOWN, dx = -0.01·sin
            // 30° = -0.005 and dz = -0.01·cos 30° ≈ -0.00866; after UP both are doubled, and y
            // never changes.
            touch(viewer, R.id.accelerate, steps == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP);
            Vector3 now = anchor.getLocalPosition();
            assertEquals(-steps * 0.01 * Math.sin(Math.toRadians(30)), now.x - start.x, E);
            assertEquals(0, now.y - start.y, E);
            assertEquals(-steps * 0.01 * Math.cos(Math.toRadians(30)), now.z - start.z, E);
        }
    }

    /** Starts the viewer on a host reporting that GL ES version, with the colours Details would have found. */
    private MainActivity open(int glEs, String path, int colours) {
        // The version must be in place before start, because an unsupported version stops the
        // viewer during start (see the null from open).
        glEs(glEs);
        List<ProductDetailModel> colors = new ArrayList<>();
        for (int i = 0; i < colours; i++) {
            ProductDetailModel color = new ProductDetailModel();
            // Each colour gets a distinct title and the same image path.
            color.setPropertyItemPersianTitle("رنگ " + i);
            color.setPropertyItemImage("images/red.png");
            colors.add(color);
        }
        // The viewer reads this static field, so each open replaces whatever colours an earlier
        // test left there.
        Details.onlyColors = colors;
        return (MainActivity) host.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra("FILE_NAME_AR", "salam").putExtra("PATH", path));
    }

    private static void glEs(int version) {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = version;
        // Robolectric's ActivityManager shadow returns this configuration from
        // getDeviceConfigurationInfo.
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(info);
    }

    private static ArFragment fragment(MainActivity viewer) {
        return (ArFragment) viewer.getSupportFragmentManager().findFragmentById(R.id.ux_fragment);
    }

    private static List<Node> scene(MainActivity viewer) {
        // These are the scene's direct children: empty before a placing tap, one anchor after it.
        return fragment(viewer).getArSceneView().getScene().getChildren();
    }

    private static void tap(MainActivity viewer) {
        // DOWN then UP at (0,0) on the fragment's view is a tap.
        touch(fragment(viewer).getView(), MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP);
    }

    private static void click(Activity activity, int id) {
        // performClick returns true only when a click listener ran, so the assertion catches a
        // button with no listener.
        assertTrue(activity.findViewById(id).performClick());
    }

    private static void touch(Activity activity, int id, int... actions) {
        touch(activity.findViewById(id), actions);
    }

    private static void touch(View view, int... actions) {
        for (int action : actions)
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }
}

package com.solvilin.app;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (README): Robolectric is the phone. It creates App, launches the manifest's
 * launcher activity, runs past the splash, prints the activity on top and saves its screen as
 * target/start.png. Left out of the test run; run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Host host = new Host();
        host.launch(4010);
        // a few seconds of the phone's time, in real time, for the server's answers and the images
        for (int i = 0; i < 150; i++) {
            Thread.sleep(20);
            host.run(20);
        }
        Activity top = host.top();
        System.out.println("On top: " + top.getClass().getName());
        View screen = top.getWindow().getDecorView();
        // Sized from the decor view's last layout: the 360x640dp xhdpi qualifiers give 720x1280
        // px, and a zero size makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Native graphics mode is what makes this draw real pixels.
        screen.draw(new Canvas(bitmap));
        // Relative to the working directory; a missing target folder makes the open fail.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved: target/start.png");
    }
}

/*
 * Robolectric tests for the start flow, drawer navigation, screens without logic of their own,
 * Session storage and ByteSink copying. The navigation tests drive a Host whose launch, run,
 * settle, start and back calls return the activity then on top. Its host.stack holds the open
 * activities with the top at the end, each read through get(). The offline test changes the shadow
 * ConnectivityManager before launching, so the launch already sees no network.
 */
package com.solvilin.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.sceneform_assets.ByteSink;
import com.solvilin.app.activities.AboutUs;
import com.solvilin.app.activities.Category;
import com.solvilin.app.activities.CompleteProfile;
import com.solvilin.app.activities.ConnectionInternet;
import com.solvilin.app.activities.DetailsComments;
import com.solvilin.app.activities.DetailsNewComment;
import com.solvilin.app.activities.EditProfile;
import com.solvilin.app.activities.ForgetPasswordNewPassword;
import com.solvilin.app.activities.ForgetPasswordPhone;
import com.solvilin.app.activities.ForgetPasswordVerification;
import com.solvilin.app.activities.Loading;
import com.solvilin.app.activities.MainPage;
import com.solvilin.app.activities.News;
import com.solvilin.app.activities.SplashScreen;
import com.solvilin.app.activities.Terms;
import com.solvilin.app.apis.Session;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensMainPageWithLoadingAboveItWhileOnline() {
        Host host = new Host();
        // The launch ends with Loading shown over MainPage; the second-to-last entry of host.stack
        // is the activity just beneath the top.
        assertEquals(Loading.class, host.launch(4010).getClass());
        assertEquals(MainPage.class, host.stack.get(host.stack.size() - 2).get().getClass());
        // After host.run(2000), MainPage is on top, so Loading no longer covers it.
        assertEquals(MainPage.class, host.run(2000).getClass());
    }

    @Test
    public void offlineShowsConnectionScreenUntilTheNetworkIsBack() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online NetworkInfo is kept so it can be restored later in this test; setting null on
        // the next line is what makes the app see no network.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        Host host = new Host();
        Activity top = host.launch(4010);
        assertEquals(ConnectionInternet.class, top.getClass());

        top.findViewById(R.id.not_connection_try_again).performClick();
        // Retrying while still offline stays on ConnectionInternet and shows a toast.
        assertEquals(ConnectionInternet.class, host.settle().getClass());
        assertTrue(ShadowToast.getLatestToast() != null);

        shadowOf(cm).setActiveNetworkInfo(online);
        top.findViewById(R.id.not_connection_try_again).performClick();
        // With the network back, the retry opens SplashScreen, and a stack of one shows that
        // ConnectionInternet is no longer beneath it.
        assertEquals(SplashScreen.class, host.settle().getClass());
        assertEquals(1, host.stack.size());
    }

    @Test
    public void drawerOpensNewsAboutUsAndTheMainPage() {
        Host host = new Host();
        host.launch(4010);
        Activity main = host.run(2000);
        main.findViewById(R.id.rightmenu_news).performClick();
        assertEquals(News.class, host.settle().getClass());
        // back returns the same MainPage instance, so News was opened above it rather than in its
        // place.
        assertEquals(main, host.back());
        main.findViewById(R.id.rightmenu_about_us).performClick();
        assertEquals(AboutUs.class, host.settle().getClass());

        // Category is started straight from an Intent carrying the CatId and CatName extras.
        Activity category = host.start(new Intent(main, Category.class).putExtra("CatId", 1).putExtra("CatName", "x"));
        category.findViewById(R.id.rightmenu_main_page).performClick();
        assertEquals(Loading.class, host.settle().getClass());
        assertEquals(MainPage.class, host.run(2000).getClass());
        // The main-page drawer item opens Loading and then MainPage on top of Category instead of
        // clearing it, so Category is still directly below.
        assertTrue(host.stack.get(host.stack.size() - 2).get() == category);
    }

    @Test
    public void screensWithoutOwnLogicOpen() {
        Class<?>[] screens = {Terms.class, CompleteProfile.class, EditProfile.class, DetailsNewComment.class,
                ForgetPasswordPhone.class, ForgetPasswordVerification.class, ForgetPasswordNewPassword.class};
        for (Class<?> screen : screens)
            assertTrue(Robolectric.setupActivity(screen.asSubclass(Activity.class)).getWindow().getDecorView().isShown());
        // The title is read by position: the first child of the content view's first child must be
        // a TextView.
        ViewGroup newPassword = Robolectric.setupActivity(ForgetPasswordNewPassword.class).findViewById(android.R.id.content);
        assertEquals("بازیابی رمز عبور: رمز عبور جدید", ((TextView) ((ViewGroup) newPassword.getChildAt(0)).getChildAt(0)).getText().toString());

        Activity terms = Robolectric.setupActivity(Terms.class);
        assertTrue(((TextView) terms.findViewById(R.id.terms_content)).getText().length() > 100);

        RecyclerView comments = Robolectric.setupActivity(DetailsComments.class).findViewById(R.id.details_technical_grid);
        // DetailsComments lists exactly 12 rows, and its first row's title is Email.
        assertEquals(12, comments.getAdapter().getItemCount());
        assertEquals("Email", ((TextView) comments.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.adapters_details_comments_title)).getText().toString());
    }

    @Test
    public void sessionKeepsTokenEmailAndPassword() {
        // Robolectric gives each test a fresh App, so the session starts with no token.
        Session session = ((App) RuntimeEnvironment.getApplication()).getSession();
        assertTrue(!session.isLoggedIn());
        // An empty token does not count as logged in.
        session.saveToken("");
        assertTrue(!session.isLoggedIn());
        session.saveToken("t1");
        session.saveEmail("09120000000");
        session.savePassword("123456");
        assertTrue(session.isLoggedIn());
        assertEquals("t1", session.getToken());
        assertEquals("09120000000", session.getEmail());
        assertEquals("123456", session.getPassword());
    }

    @Test
    public void sinkWritesEveryByteAndReturnsTheCount() throws Exception {
        final ByteArrayOutputStream written = new ByteArrayOutputStream();
        ByteSink sink = new ByteSink() {
            @Override
            public OutputStream openStream() {
                return written;
            }
        };
        // Each byte is (byte) i, so 200 gives -56 and 256 wraps to 0; any lost, repeated or
        // reordered chunk of the 20000 bytes breaks the Arrays.equals check.
        byte[] data = new byte[20000];
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) i;
        // writeFrom must report all 20000 bytes it copied.
        assertEquals(data.length, sink.writeFrom(new ByteArrayInputStream(data)));
        assertTrue(java.util.Arrays.equals(data, written.toByteArray()));
    }
}

/*
 * Runs the whole app start in one Robolectric run. It starts the server, sets the guideShown
 * preference, logs in through MallApi and waits for LoginCallback. It then sets up WelcomeActivity
 * and follows each activity started until none is left. After idling five more seconds of looper
 * time, it prints every visible non-empty text of the final screen and renders its decor view into
 * a PNG. The w411dp-h891dp qualifier fixes the screen size the bitmap takes, and NATIVE graphics
 * mode is what makes draw produce real pixels.
 */
package com.pelvivel.geekmall;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvivel.geekmall.activity.WelcomeActivity;
import com.pelvivel.geekmall.api.Callback;
import com.pelvivel.geekmall.api.MallApi;
import com.pelvivel.geekmall.crypto.PrefsManager;
import com.pelvivel.geekmall.model.UserData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The app's start (not a test; the README's start command runs it): the mall server stand-in up,
 * seed user 1 logged in through MallApi.login, then the launcher activity through the boot
 * animation into the main screen; prints the texts shown and saves target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    /**
     * Set by LoginCallback on the main looper. It is static so that the static nested callback can
     * write it, and start waits for it to become non-null.
     */
    static UserData login;

    @Test
    public void start() throws Exception {
        MallTestSupport.startServer();
        PrefsManager.getInstance().putValue(RuntimeEnvironment.getApplication(), "guideShown", Boolean.TRUE);
        MallApi.getInstance().login(RuntimeEnvironment.getApplication(), "13800000001", "123456", "",
                new LoginCallback(), null);
        // Blocks until LoginCallback has stored the user, so the activities started next find
        // GeekApplication already filled.
        MallTestSupport.waitUntil(() -> login != null);

        Activity screen = Robolectric.setupActivity(WelcomeActivity.class);
        // Three seconds of looper time let the splash's timed boot step run, after which it has
        // started its next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next;
        // Robolectric records started activities but does not launch them. Each recorded intent is
        // therefore built into a real activity from its component class, and the loop follows the
        // chain until the last screen starts nothing.
        while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
            screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            System.out.println("started " + screen.getClass().getSimpleName());
        }
        // Fifty rounds of 100 ms looper time (five seconds in all), with short real sleeps, let
        // the last screen's network loads come back and its timed work run before the screen is
        // read.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        View root = screen.getWindow().getDecorView();
        System.out.println("== " + screen.getClass().getSimpleName() + " shows:");
        printTexts(root);
        // The bitmap takes the decor view's laid-out size. A view with zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/start-screen.png");
        // mkdirs creates the target directory when it is missing. The path is relative to the
        // working directory.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    /**
     * Walks the view tree depth-first. A hidden view returns at once, so its whole subtree is
     * skipped. Every TextView with text is printed, including subclasses such as buttons and edit
     * fields.
     */
    static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Stores the logged-in user as HomeUserDataCallback does. */
    static class LoginCallback implements Callback<UserData> {
        /**
         * Runs on the main looper when the login reply arrives. The user is saved to PrefsManager
         * and all three GeekApplication fields are filled before login is set, so once the wait
         * sees login, everything is in place.
         */
        @Override
        public void deliver(UserData data) {
            PrefsManager.getInstance().saveUser(data.getData().getUserInfo());
            GeekApplication.setUser(data.getData().getUserInfo());
            GeekApplication.setAgentInfo(data.getData().getAgentInfo());
            GeekApplication.setOrderInfo(data.getData().getOrderInfo());
            login = data;
        }
    }
}

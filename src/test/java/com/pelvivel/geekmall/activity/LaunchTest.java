package com.pelvivel.geekmall.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.pelvivel.geekmall.MallTestSupport;
import com.pelvivel.geekmall.crypto.PrefsManager;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Before
    public void setUp() {
        MallTestSupport.startServer();
    }

    @Test
    public void splashOpensMainScreenAfterTheBootAnimation() {
        PrefsManager.getInstance().putValue(RuntimeEnvironment.getApplication(),
                BootAnimationListener.GUIDE_SHOWN, Boolean.TRUE);
        WelcomeActivity welcome = Robolectric.setupActivity(WelcomeActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }
}

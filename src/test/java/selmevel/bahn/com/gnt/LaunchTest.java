/*
 * Checks the splash activity. On a first launch it writes the default font, the two font sizes and
 * the background into the "setting" preferences, then marks them as set with is_set. On later
 * launches is_set keeps it from overwriting what is stored. In both cases it starts the main
 * screen after a delay and finishes itself.
 */
package selmevel.bahn.com.gnt;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import selmevel.bahn.com.gnt.activity.MainBibleActivity;
import selmevel.bahn.com.gnt.activity.SplashWelcomeActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void splashWritesDefaultsAndOpensMainScreenAfterOneAndAHalfSeconds() {
        SplashWelcomeActivity splash = Robolectric.buildActivity(SplashWelcomeActivity.class).setup().get();
        SharedPreferences settings = splash.getSharedPreferences("setting", 0);
        assertEquals("Medium", settings.getString("font", null));
        assertEquals(12, settings.getInt("font_small", 0));
        assertEquals(14, settings.getInt("font_big", 0));
        assertEquals("White", settings.getString("bg", null));
        assertTrue(settings.getBoolean("is_set", false));

        // Running the clock 1400 ms and then 100 ms more pins the delay between the two: nothing
        // has started by 1400 ms, and the main screen has started by 1500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainBibleActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void laterLaunchesKeepTheChosenSettings() {
        // With is_set already true, the splash must leave the stored bg and font_big as they are
        // instead of resetting them to White and 14.
        RuntimeEnvironment.getApplication().getSharedPreferences("setting", 0).edit()
                .putBoolean("is_set", true).putString("bg", "Blue").putInt("font_big", 18).commit();
        SplashWelcomeActivity splash = Robolectric.buildActivity(SplashWelcomeActivity.class).setup().get();
        SharedPreferences settings = splash.getSharedPreferences("setting", 0);
        assertEquals("Blue", settings.getString("bg", null));
        assertEquals(18, settings.getInt("font_big", 0));
    }
}

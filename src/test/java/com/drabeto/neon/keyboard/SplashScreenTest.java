/*
 * Checks that SplashScreen, once its delay has run, starts LaunchActivity and finishes itself. The
 * delay runs on a real-time timer thread, so the test polls instead of only advancing looper time.
 * It sleeps, drains the main looper, and stops as soon as the activity is finishing.
 */
package com.drabeto.neon.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void splashOpensOnboardingOnceTheAnimationHasPlayed() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();

        // The splash waits on a java.util.Timer, which runs on real time. Its thread starts the
        // next screen and then finishes, so wait for the finish before reading the started intent.
        for (int i = 0; i < 200 && !splash.isFinishing(); i++) {
            Thread.sleep(50);
            // Draining the looper runs anything the timer thread posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LaunchActivity.class.getName(), next.getComponent().getClassName());
    }
}

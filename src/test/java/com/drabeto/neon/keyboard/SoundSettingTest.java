/*
 * Exercises SoundSetting against the default shared preferences. Tapping a whole row, or toggling
 * its check box, flips the sound and vibration preferences. The volume seek bar stores its
 * progress as a float under Key_Vol. A screen that is restarted or opened again shows the stored
 * state, including a volume derived from the ring stream.
 */
package com.drabeto.neon.keyboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.preference.PreferenceManager;
import android.widget.CompoundButton;
import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SoundSettingTest {

    /**
     * Both keys are the package name plus a suffix, the same keys SoftKeyboardTest builds from the
     * package name.
     */
    private static final String SOUND = "com.drabeto.neon.keyboard.ENABLE_SOUND";
    private static final String VIBRATION = "com.drabeto.neon.keyboard.ENABLE_VIBRATION";

    @Test
    public void tappingTheSoundAndVibrationRowsFlipsTheirPreferences() {
        SoundSetting activity = Robolectric.setupActivity(SoundSetting.class);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);

        // On an empty store one click on each row turns sound on and vibration off, so sound
        // starts off and vibration starts on here.
        activity.findViewById(R.id.soundLinear).performClick();
        activity.findViewById(R.id.vibLinear).performClick();

        assertTrue(preferences.getBoolean(SOUND, false));
        assertTrue(((CompoundButton) activity.findViewById(R.id.soundChkBox)).isChecked());
        assertFalse(preferences.getBoolean(VIBRATION, true));
        assertFalse(((CompoundButton) activity.findViewById(R.id.vibChkBox)).isChecked());

        // Turning sound off again also sets the volume bar to 0.
        activity.findViewById(R.id.soundLinear).performClick();
        assertFalse(preferences.getBoolean(SOUND, true));
        assertEquals(0, ((SeekBar) activity.findViewById(R.id.volSeek)).getProgress());
    }

    @Test
    public void theTogglesAndTheVolumeBarStoreTheirValues() {
        SoundSetting activity = Robolectric.setupActivity(SoundSetting.class);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(activity);
        SeekBar volume = activity.findViewById(R.id.volSeek);

        ((CompoundButton) activity.findViewById(R.id.soundChkBox)).toggle();
        ((CompoundButton) activity.findViewById(R.id.vibChkBox)).toggle();

        assertTrue(preferences.getBoolean(SOUND, false));
        assertFalse(preferences.getBoolean(VIBRATION, true));
        assertEquals(volume.getProgress(), preferences.getFloat("Key_Vol", -1), 0);

        // Moving the bar to 2 stores 2f at once, with no separate save step.
        volume.setProgress(2);
        assertEquals(2f, preferences.getFloat("Key_Vol", -1), 0);
    }

    @Test
    public void soundTurnedOnStaysOnWhenTheScreenComesBack() {
        ActivityController<SoundSetting> controller = Robolectric.buildActivity(SoundSetting.class).setup();
        controller.get().findViewById(R.id.soundLinear).performClick();

        // A full pause, stop, restart cycle must bring the box back checked, read from the stored
        // preference.
        controller.pause().stop().restart().start().resume();

        assertTrue(((CompoundButton) controller.get().findViewById(R.id.soundChkBox)).isChecked());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(controller.get()).getBoolean(SOUND, false));
    }

    @Test
    public void theSoundRowKeepsHalfTheRingVolumeWhenTheScreenOpensAgain() {
        AudioManager audio = (AudioManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.AUDIO_SERVICE);
        // Ring volume 6: turning sound on through the row stores half of it, so the volume bar of
        // a new screen shows 6 / 2 = 3.
        audio.setStreamVolume(AudioManager.STREAM_RING, 6, 0);

        Robolectric.setupActivity(SoundSetting.class).findViewById(R.id.soundLinear).performClick();

        SeekBar volume = Robolectric.setupActivity(SoundSetting.class).findViewById(R.id.volSeek);
        assertEquals(3, volume.getProgress());
    }
}

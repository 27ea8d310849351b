/*
 * Settings screen for key-press sound and vibration, stored in default SharedPreferences. Two
 * switches, two clickable rows and a volume SeekBar all write to the same preferences through one
 * editor, and every write commits at once. The flags are read in onCreate, and the sound state is
 * read again in onResume. The SeekBar range follows the ring stream, and any change of progress is
 * saved as Key_Vol.
 */
package com.drabeto.neon.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;

import com.nightonke.jellytogglebutton.JellyToggleButton;

public class SoundSetting extends Activity {

    /**
     * Shared by every listener below; each put is followed by commit, so a value is on disk as
     * soon as the control changes.
     */
    SharedPreferences preferences;
    SharedPreferences.Editor pref_editor;

    LinearLayout soundLinear, vibLinear;

    ImageView back;

    SeekBar volSeek;
    JellyToggleButton vibChkBox, soundChkBox;

    AudioManager am;
    boolean mSoundOnKeyPress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_setting);
        preferences = PreferenceManager
                .getDefaultSharedPreferences(getApplicationContext());
        pref_editor = preferences.edit();

        volSeek = findViewById(R.id.volSeek);
        vibChkBox = findViewById(R.id.vibChkBox);
        soundChkBox = findViewById(R.id.soundChkBox);

        soundLinear = findViewById(R.id.soundLinear);
        vibLinear = findViewById(R.id.vibLinear);

        back = findViewById(R.id.back);

        soundChkBox.setTag(soundChkBox);
        vibChkBox.setTag(vibChkBox);

        soundChkBox.setOnCheckedChangeListener(soundChangeListener);
        vibChkBox.setOnCheckedChangeListener(vibChangeListener);

        back.setOnClickListener(clickListener);
        soundLinear.setOnClickListener(clickListener);
        vibLinear.setOnClickListener(clickListener);

        am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Progress runs from 0 to the ring stream's maximum, so Key_Vol holds ring-volume steps
        // stored as a float, not a fraction.
        volSeek.setMax(am.getStreamMaxVolume(AudioManager.STREAM_RING));

        // With no stored value, vibration defaults to on and sound to off.
        boolean mVibrateOnKeyPress = preferences.getBoolean(getPackageName()
                + ".ENABLE_VIBRATION", true);
        // Read again in onResume, so a change made before the screen comes back shows.
        mSoundOnKeyPress = preferences.getBoolean(getPackageName()
                + ".ENABLE_SOUND", false);

        if (mVibrateOnKeyPress)
            vibChkBox.setChecked(true);
        else
            vibChkBox.setChecked(false);

        volSeek.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress,
                                          boolean fromUser) {

                // fromUser is ignored, so a programmatic setProgress also saves; turning sound off
                // with setProgress(0) writes Key_Vol 0.
                pref_editor.putFloat("Key_Vol", progress).commit();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mSoundOnKeyPress = preferences.getBoolean(getPackageName()
                + ".ENABLE_SOUND", false);
        // The sound switch and the volume are set here rather than in onCreate, so they reflect
        // the stored flag each time the screen returns.
        if (mSoundOnKeyPress) {
            soundChkBox.setChecked(true);
            // Uses the saved Key_Vol, falling back to half the current ring volume, and truncates
            // the float to int.
            volSeek.setProgress((int) preferences.getFloat("Key_Vol",
                    am.getStreamVolume(AudioManager.STREAM_RING) / 2));

        } else {
            soundChkBox.setChecked(false);
            volSeek.setProgress(0);
        }

    }

    /**
     * Handles the back button and the two whole-row click targets, which toggle the same
     * preferences as the switches.
     */
    OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View view) {

            switch (view.getId()) {

                case R.id.back:
                    finish();
                    break;

                case R.id.soundLinear:
                    // The row toggles the stored preference rather than the switch's current
                    // state, then sets the switch to match.
                    boolean soundCHek = preferences.getBoolean(getPackageName()
                            + ".ENABLE_SOUND", false);

                    if (soundCHek) {
                        pref_editor.putBoolean(getPackageName() + ".ENABLE_SOUND",
                                false).commit();
                        soundChkBox.setChecked(false);
                        volSeek.setProgress(0);

                    } else {
                        pref_editor.putBoolean(getPackageName() + ".ENABLE_SOUND",
                                true).commit();
                        soundChkBox.setChecked(true);
                        // Example: ring volume 6 gives progress 3, written as Key_Vol 3.
                        volSeek.setProgress(am.getStreamVolume(AudioManager.STREAM_RING) / 2);
                        pref_editor.putFloat("Key_Vol", volSeek.getProgress())
                                .commit();

                    }

                    break;

                case R.id.vibLinear:
                    // The default of true matches onCreate, so an unset flag reads as on and the
                    // first tap turns vibration off.
                    boolean vibrateCHek = preferences.getBoolean(getPackageName()
                            + ".ENABLE_VIBRATION", true);
                    if (vibrateCHek) {

                        pref_editor.putBoolean(getPackageName() + ".ENABLE_VIBRATION",
                                false).commit();
                        vibChkBox.setChecked(false);

                    } else {
                        pref_editor.putBoolean(getPackageName() + ".ENABLE_VIBRATION",
                                true).commit();
                        vibChkBox.setChecked(true);
                    }

                    break;
            }

        }
    };

    /**
     * Saves the sound flag, then sets the volume: half the ring volume when turned on, 0 when
     * turned off.
     */
    OnCheckedChangeListener soundChangeListener = new OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            pref_editor.putBoolean(getPackageName() + ".ENABLE_SOUND", isChecked)
                    .commit();

            if (isChecked) {
                // setProgress commits through the seek listener only when the progress changes,
                // so the progress is written here as well.
                volSeek.setProgress(am.getStreamVolume(AudioManager.STREAM_RING) / 2);
                pref_editor.putFloat("Key_Vol", volSeek.getProgress()).commit();

            } else
                volSeek.setProgress(0);

        }
    };

    /**
     * Only saves the vibration flag; vibration has no volume to adjust.
     */
    OnCheckedChangeListener vibChangeListener = new OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            pref_editor.putBoolean(getPackageName() + ".ENABLE_VIBRATION",
                    isChecked).commit();
        }
    };

}

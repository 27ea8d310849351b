/*
 * Acts as a trampoline. On its first resume it opens MainSettingsActivity, either directly when
 * the keyboard is enabled or with SetUpKeyboardWizardFragment as the root fragment otherwise, and
 * it finishes when the user returns to it. mLaunched is carried through the saved instance state,
 * so recreating the activity, for example on rotation, does not open the target a second time.
 */
package com.drabeto.neon.keyboard;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drabeto.fancysoftkeyboard.ui.settings.MainSettingsActivity;
import com.drabeto.fancysoftkeyboard.ui.settings.setup.SetUpKeyboardWizardFragment;
import com.drabeto.fancysoftkeyboard.ui.settings.setup.SetupSupport;

import net.evendanan.chauffeur.lib.experiences.TransitionExperiences;

public class LauncherSettingsActivity extends Activity {

    private static final String LAUNCHED_KEY = "LAUNCHED_KEY";

    private boolean mLaunched = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (savedInstanceState != null) {
            mLaunched = savedInstanceState.getBoolean(LAUNCHED_KEY, false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A second resume means the user came back from the launched screen, so this activity ends
        // instead of launching again.
        if (mLaunched) {
            finish();
        } else {
            if (SetupSupport.isThisKeyboardEnabled(getApplication())) {
                startActivity(new Intent(this, MainSettingsActivity.class));
            } else {
                Intent startSetupWizard = MainSettingsActivity.createStartActivityIntentForAddingFragmentToUi(this, MainSettingsActivity.class, new SetUpKeyboardWizardFragment(), TransitionExperiences.ROOT_FRAGMENT_EXPERIENCE_TRANSITION);

                startActivity(startSetupWizard);
            }

            mLaunched = true;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putBoolean(LAUNCHED_KEY, mLaunched);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        mLaunched = savedInstanceState.getBoolean(LAUNCHED_KEY);
    }
}

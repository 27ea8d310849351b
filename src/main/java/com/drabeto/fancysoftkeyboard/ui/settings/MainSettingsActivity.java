/*
 * Opens a settings fragment by name in a new activity.
 * createStartActivityIntentForAddingFragmentToUi packs the fragment's class name and arguments
 * into the Intent. onCreate rebuilds the fragment from them with Fragment.instantiate and puts it
 * into android.R.id.content. Only the class and the arguments travel, so any other state the
 * fragment object held is lost, and the class needs a public no-argument constructor for
 * instantiate to work.
 */
package com.drabeto.fancysoftkeyboard.ui.settings;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.drabeto.neon.keyboard.SettingsActivity;

import net.evendanan.chauffeur.lib.experiences.TransitionExperience;

/**
 * The keyboard's main settings. Started by the Intent of createStartActivityIntentForAddingFragmentToUi,
 * it shows that fragment over them.
 */
public class MainSettingsActivity extends SettingsActivity {
    private static final String EXTRA_FRAGMENT = "com.drabeto.fancysoftkeyboard.FRAGMENT";
    private static final String EXTRA_FRAGMENT_ARGS = "com.drabeto.fancysoftkeyboard.FRAGMENT_ARGS";

    public static Intent createStartActivityIntentForAddingFragmentToUi(Context context, Class<? extends Activity> activityClass,
            Fragment fragment, TransitionExperience experience) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtra(EXTRA_FRAGMENT, fragment.getClass().getName());
        // getArguments may be null; getBundleExtra then returns null as well, and the fragment is
        // instantiated without arguments.
        intent.putExtra(EXTRA_FRAGMENT_ARGS, fragment.getArguments());
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String fragment = getIntent().getStringExtra(EXTRA_FRAGMENT);
        // A recreated activity gets its fragment back from the fragment manager.
        if (fragment != null && savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content,
                    Fragment.instantiate(this, fragment, getIntent().getBundleExtra(EXTRA_FRAGMENT_ARGS))).commit();
        }
    }
}

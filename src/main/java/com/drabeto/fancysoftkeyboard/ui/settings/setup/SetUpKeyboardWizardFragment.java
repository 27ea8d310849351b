/*
 * Shows one button whose text and action follow whether an input method of this app is enabled.
 * onResume rereads that state every time the fragment comes back, such as on return from the
 * system settings. The click handler checks it again on each tap, so the button moves from step 1
 * to step 2 without any stored flag.
 */
package com.drabeto.fancysoftkeyboard.ui.settings.setup;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.drabeto.neon.keyboard.R;

/**
 * The two setup steps: enable the keyboard in the system's input method settings, then pick it.
 */
public class SetUpKeyboardWizardFragment extends Fragment {

    private TextView mStep;
    private TextView mStepText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.enable_activity, container, false);
        mStep = view.findViewById(R.id.btn_title);
        mStepText = view.findViewById(R.id.btn_description);
        mStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches rest on the same check as onResume, so the label shown and the
                // action taken agree.
                if (!SetupSupport.isThisKeyboardEnabled(getActivity())) {
                    startActivity(new Intent(Settings.ACTION_INPUT_METHOD_SETTINGS));
                } else {
                    ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).showInputMethodPicker();
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean enabled = SetupSupport.isThisKeyboardEnabled(getActivity());
        mStep.setText(enabled ? R.string.step_2 : R.string.step_1);
        mStepText.setText(enabled ? R.string.activate_text : R.string.enable_text);
    }
}

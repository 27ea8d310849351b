/*
 * Reports whether the system lists any enabled input method from this app's package.
 */
package com.drabeto.fancysoftkeyboard.ui.settings.setup;

import android.content.Context;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;

public class SetupSupport {

    /** True when an enabled input method belongs to this app. */
    public static boolean isThisKeyboardEnabled(Context context) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        for (InputMethodInfo imi : imm.getEnabledInputMethodList()) {
            // Since only the package is compared, any of the app's input methods counts, whichever
            // one the user has chosen.
            if (imi.getPackageName().equals(context.getPackageName())) {
                return true;
            }
        }
        return false;
    }
}

/*
 * Broadcast receiver that applies a theme package named in the incoming intent. It records that
 * package and, when asked, adds it to a stored list of installed themes. It picks the font source
 * and then compares the package with the currently selected theme. A new theme is stored through
 * ResourceSupplier.setPackageName, custom background settings are cleared, and ACTION_UPDATE_KEYS
 * is broadcast so the keyboard reloads. Either way, a toast reports the result and LaunchActivity
 * is started when this keyboard is not the default input method. The fields preferences,
 * pref_editor and context are set at the start of onReceive, and the helper methods rely on them.
 */
package com.drabeto.keyboard.store;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Gravity;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.drabeto.neon.keyboard.FancyMiniKeyboardView;
import com.drabeto.neon.keyboard.LaunchActivity;
import com.jess.ui.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ThemeReciever extends BroadcastReceiver {
    /**
     * Serves both as the intent extra that carries the theme package and as the preference key
     * under which ResourceSupplier stores the selected theme.
     */
    public static String PACKAGE_NAME = "com.drabeto.neon.keyboard.PACKAGE_NAME";
    public static String ACTION_SET_THEME = "com.drabeto.neon.keyboard.ACTION_SET_THEME";
    public static String ACTION_UPDATE_KEYS = "com.drabeto.neon.keyboard.ACTION_UPDATE_KEYS";
    /**
     * Static, so it holds the package from the most recent broadcast across receiver instances.
     */
    public static String recievedName;
    public List<String> installed_pckgs = new ArrayList<String>();
    Context context;
    Boolean setInternalTheme;
    SharedPreferences.Editor pref_editor;
    private SharedPreferences preferences;

    @Override
    public void onReceive(final Context context, final Intent intent) {

        preferences = PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
        pref_editor = preferences.edit();
        this.context = context;
        recievedName = intent.getStringExtra(PACKAGE_NAME);
        // Read before setPackageName runs further down, so the comparison below is made against
        // the previously selected theme.
        String currentname = ResourceSupplier.getPackageName(context);

        // Marks the package with a boolean flag keyed by its own name. loadArray later removes
        // such flags for packages that are no longer installed. The code expects the PACKAGE_NAME
        // extra to be present, because recievedName is used as a key here and equalsIgnoreCase is
        // called on it below.
        pref_editor.putBoolean(recievedName, true).commit();

        Boolean hideToast = intent.getBooleanExtra("HIDE_TOAST", false);

        if (intent.getBooleanExtra("APPLY", false)) {
            addPackageToList(intent, context);
        }
        setInternalTheme = intent.getBooleanExtra("INTERNAL", false);

        // When this check succeeds, the theme package becomes the font source; otherwise the app
        // itself does. In both cases the font is reset to DEFAULT.TTF.
        if (FancyMiniKeyboardView.listAssetFiles("", recievedName, context)) {
            pref_editor.putString(Constant.FontPackage, recievedName);
            pref_editor.putString(Constant.FONT, "DEFAULT.TTF");
            pref_editor.putString(Constant.FontPath, "DEFAULT.TTF");
            pref_editor.commit();

        } else {
            pref_editor.putString(Constant.FontPackage, context.getPackageName());
            pref_editor.putString(Constant.FONT, "DEFAULT.TTF");
            pref_editor.putString(Constant.FontPath, "DEFAULT.TTF");
            pref_editor.commit();


        }

        // The same package re-sent without the INTERNAL extra only produces a notice. INTERNAL
        // forces the full apply path even for the current theme.
        if (recievedName.equalsIgnoreCase(currentname) && !setInternalTheme) {

            if (iskeyboardDefault()) {

                if (!hideToast)
                    Toast.makeText(context, "Theme already Set", Toast.LENGTH_LONG).show();

            } else {

                if (!hideToast)
                    Toast.makeText(context, "Theme already Set\n" + "Please Enable " + context.getString(R.string.app_name), Toast.LENGTH_LONG).show();
                Intent firstActivity = new Intent(context, LaunchActivity.class);
                firstActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(firstActivity);
            }

        } else {


            // Stores the new selection only if the package is installed.
            ResourceSupplier.setPackageName(recievedName, context);

            //removing the previosus theme background

            pref_editor.putString("P_BG_PATH", null);
            pref_editor.putString("L_BG_PATH", null);
            pref_editor.putBoolean("SET_BG_P", false);
            pref_editor.putBoolean("SET_BG_L", false);
            pref_editor.commit();

            Intent themeIntent = new Intent(ACTION_UPDATE_KEYS);
            themeIntent.putExtra("HIDE_TOAST", hideToast);
            themeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.sendBroadcast(themeIntent);

            if (iskeyboardDefault()) {

                if (!hideToast) {
                    Toast toast = Toast.makeText(context, "Applying Theme. Please Wait..", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
            } else {


                if (!hideToast) {
                    Toast toast = Toast.makeText(context, "Theme applied...\n" + "Please Enable " + context.getString(R.string.app_name), Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    toast.show();
                }
                Intent firstActivity = new Intent(context, LaunchActivity.class);
                firstActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(firstActivity);
            }


        }


    }


    public void addPackageToList(Intent intent, Context context) {

        // Acts only on intents that carry an action. The package name is read from the standard
        // EXTRA_TEXT extra.
        if (intent.getAction() != null) {

            if (intent.getBooleanExtra("APPLY", false))
                pref_editor.putString("PACKAGE", intent.getStringExtra("android.intent.extra.TEXT")).commit();

            // Rebuilds the list from preferences, appends the package only if it is not already
            // there, and then rewrites the whole list.
            String[] packagesList = loadArray(Constant.INSTALLED_PACKAGES, context);
            installed_pckgs = new ArrayList<String>(Arrays.asList(packagesList));

            if (!installed_pckgs.contains(intent.getStringExtra("android.intent.extra.TEXT"))) {
                installed_pckgs.add(intent.getStringExtra("android.intent.extra.TEXT"));
                saveArray(installed_pckgs.toArray(), Constant.INSTALLED_PACKAGES, context);
            }

        }
    }

    // removes the stored flag of saved packages that are no longer installed
    public String[] loadArray(String arrayName, Context mContext) {

        // The array is stored as a count under "<name>_size" plus one string per index. For
        // example, a size of 2 is read back from "<name>_0" and "<name>_1". This method uses the
        // preferences and pref_editor fields, so it only works after onReceive has set them.
        int size = preferences.getInt(arrayName + "_size", 0);
        String array[] = new String[size];
        for (int i = 0; i < size; i++) {
            array[i] = preferences.getString(arrayName + "_" + i, null);
            if (!isPackageInstalled(array[i], mContext)) {
                pref_editor.remove(array[i]).commit();
            }

        }
        return array;
    }

    public boolean saveArray(Object[] stringArray, String arrayName, Context mContext) {

        // Null elements are skipped, so the previous value at that index stays in place. Keys
        // beyond the new size are not removed; the stored size limits what loadArray reads.
        pref_editor.putInt(arrayName + "_size", stringArray.length);
        for (int i = 0; i < stringArray.length; i++) {
            if (stringArray[i] != null) {
                pref_editor.putString(arrayName + "_" + i, stringArray[i].toString());
            }


        }
        return pref_editor.commit();
    }

    /**
     * Unlike ResourceSupplier.isPackageInstalled, only NameNotFoundException is caught here, so
     * any other exception propagates.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    public boolean iskeyboardDefault() {
        // DEFAULT_INPUT_METHOD holds a "package/class" component string, so a prefix match on the
        // app's package shows whether this keyboard is the current default.
        String currentKeyboard = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                Settings.Secure.DEFAULT_INPUT_METHOD);

        return currentKeyboard.startsWith(context.getApplicationContext().getPackageName());
    }

    public boolean isKeyboardEnabled() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Looks for any enabled input method from this app's package and stops at the first match.
        List<InputMethodInfo> allInputs = imm.getEnabledInputMethodList();
        boolean enabled = false;
        final int size = allInputs.size();
        for (int i = 0; i < size; i++) {
            InputMethodInfo imi = allInputs.get(i);
            if (imi.getPackageName().equals(context.getApplicationContext().getPackageName())) {
                enabled = true;
                break;
            }
        }
        return enabled;
    }

}

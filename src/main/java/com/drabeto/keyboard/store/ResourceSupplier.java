/*
 * Resolves named resources and assets for the keyboard from the currently selected theme package,
 * falling back to the keyboard's own resources. The selected theme package is kept in default
 * SharedPreferences under ThemeReciever.PACKAGE_NAME. The single-argument getters first call
 * getPackageName, which checks that the stored package is still installed. They then use
 * getResourses to obtain that package's Resources and look the name up with getIdentifier. Some
 * lookups retry in the app's own package when the theme lacks the name; others return 0, false or
 * null instead. All methods are static.
 */
package com.drabeto.keyboard.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.preference.PreferenceManager;

import java.io.IOException;
import java.util.ArrayList;

public class ResourceSupplier {

    /**
     * Shared static handle that getBackgroundList and getResourses overwrite with the default
     * preferences on each call. The other methods open their own local preferences instead.
     */
    static SharedPreferences preferences;
    private final static String TAG = "Fancy.Resource";
    String lastPackageName;

    /**
     * Returns Array of Backgrounds from the Theme package
     */
    public static int[] getBackgroundList(Context context, String packageName) {
        // Reads the "theme" string array from the package and turns each entry into a drawable id.
        // For example, an array of "bg1" and "bg2" gives two ids, each resolved by getResourseId
        // in the theme first and then in the app itself. Returns an empty array when the package
        // has no such array.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Resources resources = getResourses(context, packageName);
        int[] theme_list = null;
        if (resources != null) {
            int themeId = resources.getIdentifier("theme", "array", packageName);

            String[] theme_names = themeId != 0 ? resources.getStringArray(themeId) : new String[0];
            theme_list = new int[theme_names.length];

            // Find the resource ID for each string.
            for (int i = 0; i < theme_names.length; i++) {
                // A name found in neither package leaves 0 at that index.
                theme_list[i] = getResourseId(theme_names[i], context, packageName);

            }
        }

        return theme_list;

    }

    /**
     * Returns Boolean resourse from the Theme package
     */
    public static Boolean getBooleanResourse(String boolString, Context context) {
        String packageName = getPackageName(context);
        Resources resources = getResourses(context, packageName);
        // There is no fallback to the app's own package here. A missing bool simply yields false.
        int boolId = resources.getIdentifier(boolString, "bool", packageName);

        return boolId != 0 ? resources.getBoolean(boolId) : false;
    }

    public static String[] getAssetsList(Context context, String packageName) {
        // getAssets returns null unless the package is installed, so this method returns null in
        // that case. It also returns null when listing the root fails.
        AssetManager assets = getAssets(context, packageName);
        String[] list = null;

        if (assets != null) {
            try {
                list = assets.list("");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    /**
     * Walks the asset tree below path depth-first and returns true only if every entry could be
     * listed. An entry whose listing is empty counts as a file and ends that branch with true. A
     * null AssetManager or an IOException at any depth returns false and stops the walk.
     */
    public static boolean listAssetFiles(Context context, String path, String pckgName) {
        ArrayList<String[]> listOfAssets = new ArrayList<String[]>();
        try {
            AssetManager assets = getAssets(context, pckgName);
            if (assets == null)
                return false;
            String[] list;
            list = assets.list(path);
            if (list.length > 0) {
                // This is a folder
                for (String file : list) {
                    // Child paths are built by joining with "/", so a root call with path ""
                    // produces paths such as "/fonts".
                    if (!listAssetFiles(context, path + "/" + file, pckgName))
                        return false;
                }
            } else {
                // This is a file
                listOfAssets.add(list);
                return true;
            }
        } catch (IOException e) {
            return false;
        }

        return true;
    }

    /**
     * Returns Resource object from the Theme package
     */
    public static Resources getResourses(Context mContext, String packageName) {
        // Starts from the app's own Resources. These are returned unchanged when the package is
        // not installed or when loading its Resources fails, so callers always get a usable
        // object.
        preferences = PreferenceManager.getDefaultSharedPreferences(mContext);

        Resources resourses = mContext.getResources();

        if (isPackageInstalled(packageName, mContext)) {

            try {
                resourses = mContext.getPackageManager().getResourcesForApplication(packageName);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }

        return resourses;
    }

    /**
     * Returns AssetsManager from the Theme package
     */
    public static AssetManager getAssets(Context mContext, String packageName) {
        // The app's own AssetManager assigned here is never returned. Every path other than a
        // successful load of the theme package ends in null.
        AssetManager assets = mContext.getAssets();
        if (isPackageInstalled(packageName, mContext)) {

            try {
                Resources resources = mContext.getPackageManager().getResourcesForApplication(packageName);
                assets = resources.getAssets();
                return assets;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns drawable resource id from the Theme package
     */
    public static int getResourseId(String resourseString, Context context, String packageName) {


        Resources resources = getResourses(context, packageName);
        int resource_id = resources.getIdentifier(resourseString, "drawable", packageName);

        if (resource_id == 0) {
            resources = context.getResources();
            resource_id = resources.getIdentifier(resourseString, "drawable", context.getPackageName());
        }
        return resource_id;
    }

    /**
     * Returns integer resource id from the Theme package
     */
    public static int getIntegerId(String resourseString, Context context, String packageName) {

        Resources resources = getResourses(context, packageName);
        int resource_id = resources.getIdentifier(resourseString, "integer", packageName);

        if (resource_id == 0) {
            resources = context.getResources();
            resource_id = resources.getIdentifier(resourseString, "integer", context.getPackageName());
        }
        return resource_id;
    }

    /**
     * Returns color resource id from the Theme package
     */
    public static int getColorId(String resourseString, Context context, String packageName) {

        Resources resources = getResourses(context, packageName);
        int resource_id = resources.getIdentifier(resourseString, "color", packageName);

        if (resource_id == 0) {
            resources = context.getResources();
            resource_id = resources.getIdentifier(resourseString, "color", context.getPackageName());
        }
        return resource_id;
    }

    /**
     * Returns asset names from the Theme package
     */
    public static String[] getAssetId(String resourseString, Context context, String packageName) {

        // Lists the root of the package's assets, the same result as getAssetsList. Returns null
        // when the package is unavailable or listing fails.
        AssetManager assetMgr = getAssets(context, packageName);
        String[] assetNames = null;
        try {
            assetNames = assetMgr != null ? assetMgr.list("") : null;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return assetNames;
    }

    /**
     * Uses getPackageInfo as an existence probe. NameNotFoundException and any other exception
     * both report the package as not installed.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        boolean installed = false;
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        } catch (Exception e) {
            e.printStackTrace();
            installed = false;
        }
        return installed;
    }

    /**
     * Returns String PackageName
     */
    public static String getPackageName(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults to the app's own package when nothing has been stored.
        String packageName = preferences.getString(ThemeReciever.PACKAGE_NAME, context.getPackageName());
        // Self-heals a stale selection. If the stored theme was uninstalled, the preference is
        // reset to the app's own package with a synchronous commit, and that package is returned.
        // For example, a stored "x.theme" that is no longer present becomes the app's package for
        // this and every later call.
        if (!isPackageInstalled(packageName, context)) {
            preferences.edit().putString(ThemeReciever.PACKAGE_NAME, context.getPackageName()).commit();
            packageName = context.getPackageName();
        }
        return packageName;
    }

    /**
     * Returns Color resourse from the Theme package
     */
    public static int getColorResourse(String colorString, Context context) {

        String packageName = getPackageName(context);
        Resources resources = getResourses(context, packageName);
        int intId = resources.getIdentifier(colorString, "color", packageName);

        // Returns 0 when the theme lacks the color, and there is no fallback to the app's own
        // package. As an ARGB int, 0 is fully transparent.
        return intId != 0 ? resources.getColor(intId) : 0;
    }

    /**
     * Returns int resourse from the Theme package
     */
    public static int getIntegerResourse(String intString, Context context) {

        String packageName = getPackageName(context);
        Resources resources = getResourses(context, packageName);
        int intId = resources.getIdentifier(intString, "integer", packageName);
        int integer;
        if (intId != 0) {
            integer = resources.getInteger(intId);
        } else {
            // Falls back to the app's own integer. If the name is missing there too, the id stays
            // 0 and getInteger throws Resources.NotFoundException.
            intId = context.getResources().getIdentifier(intString, "integer", context.getPackageName());
            integer = context.getResources().getInteger(intId);
        }
        return integer;

    }

    /**
     * Returns String resourse from the Theme package
     */
    public static String getStringResourse(String stringName, Context context) {

        String packageName = getPackageName(context);
        Resources resources = getResourses(context, packageName);
        int stringId = resources.getIdentifier(stringName, "string", packageName);
        String string;
        if (stringId != 0) {
            string = resources.getString(stringId);
        } else {
            // The fallback has the same rule as getIntegerResourse: a name missing in both
            // packages leads getString(0) to throw Resources.NotFoundException.
            stringId = context.getResources().getIdentifier(stringName, "string", context.getPackageName());
            string = context.getResources().getString(stringId);
        }
        return string;

    }

    /**
     * Returns String resourse from the Theme package
     */
    public static String getAnimationType(String stringName, Context context) {

        String packageName = getPackageName(context);
        Resources resources = getResourses(context, packageName);
        int stringId = resources.getIdentifier(stringName, "string", packageName);

        // Unlike getStringResourse, there is no fallback here: a missing name returns null.
        return stringId != 0 ? resources.getString(stringId) : null;


    }

    /**
     * Returns String resourse from the specified package
     */
    public static String getStringResourse(String string, String pckgName, Context context) {
        // Reads from the given package rather than the selected theme. The id is not checked, so a
        // missing name makes getString throw Resources.NotFoundException.
        Resources resources = getResourses(context, pckgName);
        int stringId = resources.getIdentifier(string, "string", pckgName);
        return resources.getString(stringId);
    }

    /**
     * Returns view id from the Theme package
     */
    public static int getLayoutResId(String xmlString, Context context) {
        String packageName = getPackageName(context);
        Resources resources = getResourses(context, packageName);
        int layoutResId = resources.getIdentifier(xmlString, "id", packageName);
        return layoutResId;
    }

    /**
     * sets the PackageName to the specified string
     */
    public static void setPackageName(String packageName, Context context) {
        // Only installed packages are stored, so getPackageName later resets the selection only if
        // the package is uninstalled afterwards.
        if (isPackageInstalled(packageName, context)) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            preferences.edit().putString(ThemeReciever.PACKAGE_NAME, packageName).commit();
        }

    }

    /**
     * sets the last PackageName to the specified string
     */
    public static void setLastPackageName(String packageName, Context context) {
        if (isPackageInstalled(packageName, context)) {
            SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
            // Stored under its own "last_package" key, separate from the active theme's key.
            preferences.edit().putString("last_package", packageName).commit();
        }
    }

    public static Drawable getResourseDrawable(String resourseString, Context context) {

        String packageName = getPackageName(context);
        Resources resources = getResourses(context, packageName);
        // A missing name gives id 0, and getDrawable(0) throws NotFoundException, which is caught
        // below to switch to the fallback.
        int resource_id = resources.getIdentifier(resourseString, "drawable", packageName);
        Drawable drawable = null;
        try {
            // The two-argument getDrawable, which takes the context's Theme, is only available
            // from Lollipop on. Older versions use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                drawable = resources.getDrawable(resource_id, context.getTheme());
            } else {
                drawable = resources.getDrawable(resource_id);
            }

        } catch (Resources.NotFoundException e) {
            // Retries in the app's own package. If that also fails, the second exception is
            // swallowed and null is returned.
            resource_id = context.getResources().getIdentifier(resourseString, "drawable", context.getPackageName());
            try {
                drawable = context.getResources().getDrawable(resource_id);
            } catch (Resources.NotFoundException e1) {
            }
        }

        return drawable;
    }

    /**
     * Returns resId from the Theme package
     */
    public static int getRawResId(String rawString, Context context) {
        String packageName = getPackageName(context);
        Resources resources = getResourses(context, packageName);
        // Returns 0 when the theme has no raw resource of that name. There is no fallback.
        int rawResId = resources.getIdentifier(rawString, "raw", packageName);
        return rawResId;
    }

    String getLastPackageName() {
        return null;
    }
}

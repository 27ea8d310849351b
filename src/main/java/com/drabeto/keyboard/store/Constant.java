/*
 * Store-wide constants and static settings: request ids, preference keys, a font asset list, and
 * the selected theme package, which FreeThemeFragment overwrites from preferences.
 */
package com.drabeto.keyboard.store;

public class Constant {

	static final String TRENDING_PAGER_REQUESTID = "111111";
	static final String TRENDING_GRID_REQUESTID = "222222";
	public static String INSTALLED_PACKAGES = "installed_packages";
	public static String[] currentAssets={"YoureInvited.otf"};
	public static String currentPackage = "com.drabeto.neon.keyboard";
	public static String FontPackage = "font_package";
	public static String FontPath = "font_path";
	
	public static String FONT = "font";
	public static String SOUND = "sound";
	
}

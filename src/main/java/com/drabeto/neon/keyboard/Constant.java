/*
 * Shared string constants: mostly SharedPreferences keys read and written by the sound, font and
 * keyboard screens, plus a default asset name and two request-id strings.
 */
package com.drabeto.neon.keyboard;

public class Constant {

	public static String INSTALLED_PACKAGES = "installed_packages";
	public static String[] currentAssets = {"YoureInvited.otf"};
	public static String currentPackage = "com.drabeto.neon.keyboard";
	public static String FontPackage = "font_package";
	public static String FontPath = "font_path";
	public static String FONT ="font";
	public static String SOUND = "sound";
	public static String ICON_COLOR = "IconColor";

	 static final String TRENDING_PAGER_REQUESTID = "111111";
	  static final String TRENDING_GRID_REQUESTID = "222222";

}

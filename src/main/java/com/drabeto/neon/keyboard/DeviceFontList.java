/*
 * An immutable record of a font asset's path, the package it comes from and its file name, all
 * fixed at construction and only read back.
 */
package com.drabeto.neon.keyboard;

/**
 * One font file found in a package's assets: its asset path, the package and the file name.
 */
public class DeviceFontList {
    private final String path;
    private final String packageName;
    private final String fontName;

    public DeviceFontList(String path, String packageName, String fontName) {
        this.path = path;
        this.packageName = packageName;
        this.fontName = fontName;
    }

    public String getPath() {
        return path;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getFontName() {
        return fontName;
    }
}

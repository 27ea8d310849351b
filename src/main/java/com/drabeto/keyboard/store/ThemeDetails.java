/*
 * Holds one theme's fields exactly as given to the constructor; only the package name, the image
 * source and the image size have getters.
 */
package com.drabeto.keyboard.store;

/**
 * One theme as the server lists it: its image (source) and that image's size.
 */
public class ThemeDetails {

    String id;
    String name;
    String packageName;
    String source;
    int height;
    int width;

    /**
     * Height comes before width in this constructor, so a caller who swaps them gets a transposed
     * size.
     */
    public ThemeDetails(String id, String name, String packageName, String source, int height, int width) {
        this.id = id;
        this.name = name;
        this.packageName = packageName;
        this.source = source;
        this.height = height;
        this.width = width;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSource() {
        return source;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }
}

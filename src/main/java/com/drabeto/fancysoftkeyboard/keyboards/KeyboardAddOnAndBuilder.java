/*
 * An immutable pair of a keyboard's id string and its sort index, both fixed by the constructor
 * and only read back through the getters.
 */
package com.drabeto.fancysoftkeyboard.keyboards;

/**
 * One keyboard: its id (also the preference key that enables it) and its sort index.
 */
public class KeyboardAddOnAndBuilder {
    private final String id;
    private final int sortIndex;

    public KeyboardAddOnAndBuilder(String id, int sortIndex) {
        this.id = id;
        this.sortIndex = sortIndex;
    }

    public String getId() {
        return id;
    }

    public int getSortIndex() {
        return sortIndex;
    }
}

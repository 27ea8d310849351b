/*
 * Holds currentLang, one static int shared by every caller and 0 until assigned.
 */
package com.drabeto.fancysoftkeyboard;

/**
 * Keyboard-wide state. currentLang is the language SettingsActivity last chose (its spinner order).
 */
public class FancySoftKeyboard {
    public static int currentLang;
}

package com.drabeto.keyboard.store;

/**
 * Named by ChangeThemeActivity's download list, which holds none yet.
 */
public class MineCategoryDetails {
}

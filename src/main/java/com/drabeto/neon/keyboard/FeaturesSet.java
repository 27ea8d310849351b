/*
 * Holds a single compile-time flag, CUTTING_EDGE, set to false.
 */
package com.drabeto.neon.keyboard;

public class FeaturesSet {
  public static final boolean CUTTING_EDGE = false;
}

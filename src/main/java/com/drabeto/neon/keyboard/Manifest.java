/*
 * Holds the custom C2D_MESSAGE permission name as a constant that code can reference.
 */
package com.drabeto.neon.keyboard;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.drabeto.neon.keyboard.permission.C2D_MESSAGE";
    }
}

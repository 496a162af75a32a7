/*
 * Holds the permission name string for this package's C2D_MESSAGE permission.
 */
package com.fs.pip.camera.effect;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.fs.pip.camera.effect.permission.C2D_MESSAGE";
    }
}

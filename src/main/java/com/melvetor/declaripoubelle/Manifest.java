/*
 * Holds the C2D_MESSAGE permission name as a string constant under Manifest.permission.
 */
package com.melvetor.declaripoubelle;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.melvetor.declaripoubelle.permission.C2D_MESSAGE";
    }
}

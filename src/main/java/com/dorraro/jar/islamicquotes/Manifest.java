/*
 * Holds one constant: the package-scoped C2D_MESSAGE permission name string.
 */
package com.dorraro.jar.islamicquotes;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.dorraro.jar.islamicquotes.permission.C2D_MESSAGE";
    }
}

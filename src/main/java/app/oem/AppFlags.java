/*
 * Holds one static build flag; the class cannot be instantiated.
 */
package app.oem;

/**
 * Flags of the build.
 */
public final class AppFlags {

    /** A NeoMe build; this build is not one. */
    public static boolean isNeoMe = false;

    private AppFlags() {
    }
}

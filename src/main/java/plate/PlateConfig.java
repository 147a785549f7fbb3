/*
 * Two process-wide mutable flags, false until the OEM init methods set them.
 */
package plate;

/**
 * What the car plate feature may show, as the OEM rules set it.
 */
public final class PlateConfig {

    public static boolean isSupportPlateDet;
    public static boolean isOnlySupportShowCarPlate;

    private PlateConfig() {
    }
}

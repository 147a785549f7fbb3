/*
 * Answers whether the full version is bought by asking the BillingClient singleton about one fixed
 * product id.
 */
package util;

import billing.BillingClient;

/**
 * The app's purchase state.
 */
public final class AppUtils {

    /** The product that unlocks the full version. */
    public static final String SKU_FULL_VERSION = "full_version";

    private AppUtils() {
    }

    /** True once the store says the full version was bought. */
    public static boolean isFullVersion() {
        return BillingClient.getInstance().isPurchased(SKU_FULL_VERSION);
    }
}

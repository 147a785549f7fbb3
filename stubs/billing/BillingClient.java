/*
 * Stand-in for the app store's billing service, which is not rebuilt here. It answers that
 * nothing was bought; only a test's own call to setPurchasedForTest changes that.
 */
package billing;

import java.util.HashSet;
import java.util.Set;

public final class BillingClient {

    private static final BillingClient INSTANCE = new BillingClient();

    private final Set<String> purchased = new HashSet<>();

    private BillingClient() {
    }

    public static BillingClient getInstance() {
        return INSTANCE;
    }

    public synchronized boolean isPurchased(final String sku) {
        return purchased.contains(sku);
    }

    /** For tests only. */
    public synchronized void setPurchasedForTest(final String sku, final boolean isPurchased) {
        if (isPurchased) {
            purchased.add(sku);
        } else {
            purchased.remove(sku);
        }
    }
}

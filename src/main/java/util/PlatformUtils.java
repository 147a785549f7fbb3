/*
 * Tells whether the active network carries Wi-Fi or cellular transport; both public checks go
 * through hasActiveTransport, which asks the system ConnectivityManager obtained from
 * DalterexSDK.context.
 */
package util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.dalterex.app.core.modules.base.DalterexSDK;

/**
 * The phone's network state.
 */
public final class PlatformUtils {

    private PlatformUtils() {
    }

    public static boolean isWifiConnected() {
        return hasActiveTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    public static boolean isMobileConnected() {
        return hasActiveTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    private static boolean hasActiveTransport(final int transport) {
        final ConnectivityManager manager = (ConnectivityManager) DalterexSDK.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // With no active network, or no capabilities for it, the answer is false; a network that
        // carries both transports answers true to both checks.
        final NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasTransport(transport);
    }
}

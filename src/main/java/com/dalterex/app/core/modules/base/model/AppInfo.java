/*
 * Carries runtime facts about the app. The overseas flag and VIP permissions are instance fields,
 * and the version checks are static methods that read the installed package's version name.
 */
package com.dalterex.app.core.modules.base.model;

import android.content.pm.PackageManager;

import com.dalterex.app.core.modules.account.model.VIPPermissionInfo;
import com.dalterex.app.core.modules.base.DalterexSDK;

import java.util.Locale;

/**
 * What the app knows of itself: whether it is an overseas build, its version and the VIP
 * permissions of the signed-in account.
 */
public class AppInfo {

    /** Set by the account (sign-in) service; null while no one has signed in. */
    public VIPPermissionInfo vipPermissionInfo;

    /**
     * Set at start from the app_overseas resource.
     */
    public boolean overseas;

    public boolean isOverseas() {
        return overseas;
    }

    /** A beta build carries "beta" in its version name. */
    public static boolean isBetaVersion() {
        return getVersionName().contains("beta");
    }

    /** A develop build carries "dev" in its version name. */
    public static boolean isDevelopVersion() {
        return getVersionName().contains("dev");
    }

    private static String getVersionName() {
        try {
            final String versionName = DalterexSDK.context.getPackageManager()
                    .getPackageInfo(DalterexSDK.context.getPackageName(), 0).versionName;
            // Lowercasing with the root locale lets "2.1-Beta" match "beta" under any system
            // language. With no name, an empty string comes back, so both checks are false.
            return versionName == null ? "" : versionName.toLowerCase(Locale.ROOT);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}

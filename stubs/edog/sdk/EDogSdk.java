/*
 * Stand-in for the Bluetooth e-dog and the SDKs of its two vendors (brands 1 and 2), which are
 * not here. It connects to a valid Bluetooth address while the adapter is on, and gives as the
 * device's info the name Android knows for that address (empty when it knows none) and its
 * brand. Brand -1 has no SDK.
 */
package edog.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;

public final class EDogSdk {

    private final BluetoothAdapter adapter;
    private final int brand;
    private String connectedMac;

    private EDogSdk(final BluetoothAdapter adapter, final int brand) {
        this.adapter = adapter;
        this.brand = brand;
    }

    /** The SDK of that brand, or null when the brand has none. */
    public static EDogSdk create(final Context context, final int brand) {
        if (brand != 1 && brand != 2) {
            return null;
        }
        final BluetoothManager manager = context.getSystemService(BluetoothManager.class);
        return manager == null ? null : new EDogSdk(manager.getAdapter(), brand);
    }

    public synchronized boolean connect(final String mac) {
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(mac)) {
            return false;
        }
        connectedMac = mac;
        return true;
    }

    /** The brand whose SDK this is: 1 or 2. */
    public int getBrand() {
        return brand;
    }

    public synchronized String getConnectedMac() {
        return connectedMac;
    }

    /** The connected e-dog's name, or null when none is connected. */
    public synchronized String getDeviceName() {
        if (connectedMac == null) {
            return null;
        }
        final String name = adapter.getRemoteDevice(connectedMac).getName();
        return name == null ? "" : name;
    }

    public synchronized void disconnect() {
        connectedMac = null;
    }
}

/*
 * Fronts the e-dog link for screens. It owns the single BluetoothHelper, and callers reach this
 * instance through getInstance, which returns null until the start has registered it.
 */
package com.dalterex.app.core.modules.edog.service;

import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.camera.model.Device;
import com.dalterex.app.core.modules.camera.service.CameraService;

import edog.sdk.EDogSdk;

/**
 * The Bluetooth e-dog module: search, connect and the connected e-dog's info. The start registers
 * it with DalterexSDK.
 */
public class EdgoBzServices {

    public final BluetoothHelper bluetoothHelper = new BluetoothHelper();

    public static EdgoBzServices getInstance() {
        return DalterexSDK.getModule(EdgoBzServices.class);
    }

    /** Connects the e-dog at mac through the SDK of the brand; false when it can't. */
    public boolean connectByMacAddress(final String mac, final int brand) {
        return bluetoothHelper.connect(mac, brand);
    }

    /**
     * The device with the linked e-dog's info (its name, and its brand as the SDK gives it: 1
     * SUANDA, 2 SULIANXING), or null when it is not the linked one.
     */
    public Device getDeviceInfo(final Device device) {
        final EDogSdk sdk = bluetoothHelper.getLinkedSdk();
        // Info is filled only when the device's bssid exactly equals the linked MAC. Otherwise, or
        // with no link, null comes back and the device is unchanged.
        if (device == null || sdk == null || device.bssid == null || !device.bssid.equals(sdk.getConnectedMac())) {
            return null;
        }
        device.deviceName = sdk.getDeviceName();
        // The device is changed in place and returned; any brand code other than 1 gets the second
        // name.
        device.brand = sdk.getBrand() == 1 ? "SUANDA" : "SULIANXING";
        return device;
    }

    /** Keeps the device as the connected e-dog. */
    public void updateDevice(final Device device) {
        DalterexSDK.getModule(CameraService.class).setCurrentConnectedEDogDevice(device);
    }
}

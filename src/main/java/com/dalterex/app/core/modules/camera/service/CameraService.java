/*
 * Keeps the device list and the last connected device both in memory and as JSON in preferences.
 * restore loads them once at start, and saveDevice changes memory and rewrites the stored copy
 * together. The connected camera and e-dog are held in memory only. List access is synchronized on
 * the service, and getDeviceList hands out copies, so callers never change the list outside that
 * lock.
 */
package com.dalterex.app.core.modules.camera.service;

import com.dalterex.app.core.fw.db.SP;
import com.dalterex.app.core.modules.camera.model.Device;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices the app knows: the stored ones and the last connected one, kept in SP, and the
 * camera and the Bluetooth e-dog connected now.
 */
public class CameraService {

    private static final String KEY_DEVICES = "camera_devices";
    private static final String KEY_LAST_CONNECTED_DEV = "camera_last_connected_dev";
    private static final Gson GSON = new Gson();

    /** The camera connected now, or null. */
    public Device curConnectedDevice;

    private final List<Device> deviceList = new ArrayList<>();
    private Device lastConnectedDev;
    private Device currentConnectedEDogDevice;

    /** Reads back the stored devices and the last connected one; the start calls it. */
    public synchronized void restore() {
        // A null default makes SP read a String. Gson gives null for a missing value, so when
        // nothing is stored the list stays empty.
        final List<Device> stored = GSON.fromJson(SP.get(KEY_DEVICES, (String) null),
                new TypeToken<List<Device>>() { }.getType());
        deviceList.clear();
        if (stored != null) {
            deviceList.addAll(stored);
        }
        lastConnectedDev = GSON.fromJson(SP.get(KEY_LAST_CONNECTED_DEV, (String) null), Device.class);
    }

    public synchronized List<Device> getDeviceList() {
        return new ArrayList<>(deviceList);
    }

    public Device getLastConnectedDev() {
        return lastConnectedDev;
    }

    public Device getCurrentConnectedEDogDevice() {
        return currentConnectedEDogDevice;
    }

    public void setCurrentConnectedEDogDevice(final Device device) {
        currentConnectedEDogDevice = device;
    }

    /** A Bluetooth e-dog found at that address. */
    public Device deviceEDogBleDiscover(final String mac) {
        final Device device = new Device();
        device.useType = 5;
        device.bssid = mac;
        return device;
    }

    /**
     * Stores the device among the stored ones, in place of one with the same address, and when
     * isLastConnected as the last connected one.
     */
    public synchronized void saveDevice(final Device device, final boolean isLastConnected) {
        // Only the first entry with the same non-null bssid is replaced, and the saved device
        // moves to the end. Saving B again over [A, B, C] gives [A, C, B], and a null bssid always
        // appends.
        for (int i = 0; i < deviceList.size(); i++) {
            final String bssid = deviceList.get(i).bssid;
            if (bssid != null && bssid.equals(device.bssid)) {
                deviceList.remove(i);
                break;
            }
        }
        deviceList.add(device);
        SP.put(KEY_DEVICES, GSON.toJson(deviceList));
        if (isLastConnected) {
            lastConnectedDev = device;
            SP.put(KEY_LAST_CONNECTED_DEV, GSON.toJson(device));
        }
    }
}

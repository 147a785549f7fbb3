package com.dalterex.app.core.modules.camera.service;

import com.dalterex.app.core.modules.camera.model.Device;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices the app knows, kept in memory: the stored ones, the last connected one, the camera
 * and the Bluetooth e-dog connected now.
 */
public class CameraService {

    /** The camera connected now, or null. */
    public Device curConnectedDevice;

    private final List<Device> deviceList = new ArrayList<>();
    private Device lastConnectedDev;
    private Device currentConnectedEDogDevice;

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
     * Keeps the device among the stored ones, in place of one with the same address, and when
     * isLastConnected as the last connected one.
     */
    public synchronized void saveDevice(final Device device, final boolean isLastConnected) {
        for (int i = 0; i < deviceList.size(); i++) {
            final String bssid = deviceList.get(i).bssid;
            if (bssid != null && bssid.equals(device.bssid)) {
                deviceList.remove(i);
                break;
            }
        }
        deviceList.add(device);
        if (isLastConnected) {
            lastConnectedDev = device;
        }
    }
}

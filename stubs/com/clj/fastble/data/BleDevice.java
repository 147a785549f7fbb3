/*
 * Stand-in for FastBle's BleDevice, a library no registry here serves: a Bluetooth LE device
 * found by a scan, with the name it advertises and its address.
 */
package com.clj.fastble.data;

public class BleDevice {

    private final String name;
    private final String mac;

    /**
     * Here the name and address are passed in as strings, whereas FastBle's BleDevice wraps a
     * BluetoothDevice and reads both from it.
     */
    public BleDevice(final String name, final String mac) {
        this.name = name;
        this.mac = mac;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }
}

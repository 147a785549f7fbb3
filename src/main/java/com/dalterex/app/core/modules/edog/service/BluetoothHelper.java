/*
 * Runs one LE scan at a time and holds one link to an e-dog through its SDK. Each scan publishes
 * matches as fresh list copies, so observers get whole snapshots, and disconnect also clears the
 * connected e-dog in CameraService. connect and getLinkedSdk are package-private and reached
 * through EdgoBzServices.
 */
package com.dalterex.app.core.modules.edog.service;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import androidx.lifecycle.MutableLiveData;

import com.clj.fastble.data.BleDevice;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.camera.service.CameraService;

import java.util.ArrayList;
import java.util.List;

import edog.sdk.EDogSdk;

/**
 * Bluetooth for the e-dogs: the LE scan for tagged devices and the link to the connected one.
 */
public class BluetoothHelper {

    private final MutableLiveData<List<BleDevice>> scanDevices = new MutableLiveData<>();
    private ScanCallback scanCallback;
    private EDogSdk linkedSdk;

    /** The devices the last scan found, in the order found. */
    public MutableLiveData<List<BleDevice>> getScanDevicesLiveData() {
        return scanDevices;
    }

    private BluetoothAdapter getAdapter() {
        final BluetoothManager manager = DalterexSDK.context.getSystemService(BluetoothManager.class);
        // With no Bluetooth service the adapter is null, which every caller treats as Bluetooth
        // being unavailable.
        return manager == null ? null : manager.getAdapter();
    }

    public boolean isBluetoothEnabled() {
        final BluetoothAdapter adapter = getAdapter();
        return adapter != null && adapter.isEnabled();
    }

    /** Starts a new scan that keeps the devices whose names hold one of the tags. */
    public synchronized void startScan(final String... tags) {
        stopScan();
        final List<BleDevice> found = new ArrayList<>();
        // The empty list is posted before the scanner check, so observers are cleared even when no
        // scan can start.
        scanDevices.postValue(new ArrayList<>());
        final BluetoothAdapter adapter = getAdapter();
        final BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        // Without an adapter or LE scanner the method returns with no callback set, and stopScan
        // then has nothing to stop.
        if (scanner == null) {
            return;
        }
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(final int callbackType, final ScanResult result) {
                final BluetoothDevice device = result.getDevice();
                final String name = device.getName();
                // Unnamed devices are skipped. A name is kept when it contains any tag,
                // case-sensitively, so an empty tag list keeps nothing.
                if (name == null || !hasTag(name, tags)) {
                    return;
                }
                // The lock keeps the duplicate check and the add together. A MAC already in the
                // list is ignored, so each device appears once per scan.
                synchronized (found) {
                    for (final BleDevice known : found) {
                        if (known.getMac().equals(device.getAddress())) {
                            return;
                        }
                    }
                    found.add(new BleDevice(name, device.getAddress()));
                    scanDevices.postValue(new ArrayList<>(found));
                }
            }
        };
        scanner.startScan(scanCallback);
    }

    private static boolean hasTag(final String name, final String[] tags) {
        for (final String tag : tags) {
            if (name.contains(tag)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void stopScan() {
        final BluetoothAdapter adapter = getAdapter();
        final BluetoothLeScanner scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        // The callback is cleared even when no scanner is left to stop it, for instance after
        // Bluetooth went off.
        if (scanCallback != null && scanner != null) {
            scanner.stopScan(scanCallback);
        }
        scanCallback = null;
    }

    /** Drops any link, then links the e-dog at mac through the SDK of the brand. */
    synchronized boolean connect(final String mac, final int brand) {
        // Dropping first means a failed connect leaves no link at all, rather than the previous
        // one.
        disconnect();
        final EDogSdk sdk = EDogSdk.create(DalterexSDK.context, brand);
        // create may give no SDK for the brand, and linkedSdk is set only after connect reports
        // success.
        if (sdk == null || !sdk.connect(mac)) {
            return false;
        }
        linkedSdk = sdk;
        return true;
    }

    /** The SDK of the linked e-dog, or null. */
    synchronized EDogSdk getLinkedSdk() {
        return linkedSdk;
    }

    /** Drops the link to the connected e-dog. */
    public synchronized void disconnect() {
        if (linkedSdk != null) {
            linkedSdk.disconnect();
            linkedSdk = null;
        }
        final CameraService cameraService = DalterexSDK.getModule(CameraService.class);
        if (cameraService != null) {
            cameraService.setCurrentConnectedEDogDevice(null);
        }
    }
}

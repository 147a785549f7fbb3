/*
 * Drives the e-dog search screen. It asks for the Bluetooth permissions, starts the search through
 * the view model, and mirrors the view model's status and found devices into a text view and a
 * list, whose taps go back to the view model.
 */
package com.dalterex.app.device.bt.search;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.clj.fastble.data.BleDevice;
import com.dalterex.app.R;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.camera.model.Device;
import com.dalterex.app.core.modules.camera.service.CameraService;

import java.util.ArrayList;
import java.util.List;

import device.bt.search.BtSearchViewModel;

/**
 * Searches Bluetooth e-dogs when it opens, lists the found ones, connects the one tapped and
 * shows the status.
 */
public class BtSearchActivity extends Activity implements ViewModelStoreOwner {

    private static final int REQUEST_BLUETOOTH = 1;
    /**
     * On S and later, LE scanning needs BLUETOOTH_SCAN and BLUETOOTH_CONNECT, and before that it
     * needs fine location, so the set is picked by the running version.
     */
    private static final String[] PERMISSIONS = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
            ? new String[]{Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT}
            : new String[]{Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * The store lives with this instance, so a recreated screen gets a new view model and searches
     * again.
     */
    private final ViewModelStore viewModelStore = new ViewModelStore();
    private final List<BleDevice> devices = new ArrayList<>();
    private BtSearchViewModel viewModel;
    private TextView statusView;
    private ArrayAdapter<String> adapter;

    /**
     * status is used as an index into bt_search_status, so it must lie within that array.
     */
    private final Observer<Integer> statusObserver = status ->
            statusView.setText(getResources().getStringArray(R.array.bt_search_status)[status]);
    private final Observer<List<BleDevice>> devicesObserver = this::showDevices;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bt_search);
        statusView = findViewById(R.id.bt_search_status);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1);
        final ListView listView = findViewById(R.id.bt_search_list);
        listView.setAdapter(adapter);
        // showDevices fills devices and the adapter's rows in the same order, so a tapped position
        // indexes the same device here.
        listView.setOnItemClickListener((parent, view, position, id) ->
                viewModel.connectBleDevice(devices.get(position)));

        viewModel = new ViewModelProvider(this).get(BtSearchViewModel.class);
        viewModel.getStatusLiveData().observeForever(statusObserver);
        viewModel.getDevicesLiveData().observeForever(devicesObserver);
        // Without every permission, the search waits for the permission result instead.
        if (hasPermissions()) {
            viewModel.searchBle();
        } else {
            requestPermissions(PERMISSIONS, REQUEST_BLUETOOTH);
        }
    }

    private boolean hasPermissions() {
        for (final String permission : PERMISSIONS) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // All permissions are checked again rather than grantResults, so one refusal means no
        // search and the status stays as it was.
        if (requestCode == REQUEST_BLUETOOTH && hasPermissions()) {
            viewModel.searchBle();
        }
    }

    private void showDevices(final List<BleDevice> found) {
        devices.clear();
        if (found != null) {
            devices.addAll(found);
        }
        // A row is marked connected when its MAC equals the current e-dog's bssid; with no e-dog
        // connected, no row is marked.
        final Device connected = DalterexSDK.getModule(CameraService.class).getCurrentConnectedEDogDevice();
        adapter.clear();
        for (final BleDevice device : devices) {
            final boolean isConnected = connected != null && device.getMac().equals(connected.bssid);
            adapter.add(isConnected ? getString(R.string.bt_connected_device, device.getName()) : device.getName());
        }
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @Override
    protected void onDestroy() {
        // observeForever never removes observers by itself, so they are removed here before the
        // store is cleared. Otherwise the view model's data would keep this activity alive.
        viewModel.getStatusLiveData().removeObserver(statusObserver);
        viewModel.getDevicesLiveData().removeObserver(devicesObserver);
        viewModel.getEdogServices().bluetoothHelper.stopScan();
        viewModelStore.clear();
        super.onDestroy();
    }
}

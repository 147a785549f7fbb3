/*
 * Each creation, including a recreated one, hands CameraService's last connected device to the
 * view model's auto-connect. The button routes to the search screen by link.
 */
package com.dalterex.app.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import com.dalterex.app.R;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.camera.service.CameraService;
import com.xiaojinzi.component.Component;

import device.bt.search.BtSearchViewModel;

/**
 * The launcher: a button that opens the e-dog search. When it opens it reconnects the last
 * connected e-dog.
 */
public class MainActivity extends Activity implements ViewModelStoreOwner {

    /**
     * A store of its own, as a plain Activity has none; onDestroy clears it.
     */
    private final ViewModelStore viewModelStore = new ViewModelStore();

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.main_bt_search).setOnClickListener(view ->
                Component.open(this, Component.getConfig().getDefaultScheme() + "://app/bt_search"));
        final BtSearchViewModel viewModel = new ViewModelProvider(this).get(BtSearchViewModel.class);
        // The device is null when none has been saved as last connected.
        viewModel.autoConnectBleDevice(DalterexSDK.getModule(CameraService.class).getLastConnectedDev());
    }

    @Override
    public ViewModelStore getViewModelStore() {
        return viewModelStore;
    }

    @Override
    protected void onDestroy() {
        viewModelStore.clear();
        super.onDestroy();
    }
}

/*
 * Drives BtSearchViewModel under Robolectric. The tests feed simulated BLE scan results to
 * whatever scan callbacks it has registered on the shadow adapter, then advance the main looper so
 * its timers and queued updates run. setUp grants the Bluetooth permissions, turns the adapter on
 * and takes the CameraService module from DalterexSDK. Each test then checks the status LiveData
 * and which e-dog CameraService holds as last and current. A scan must already be running, started
 * by searchBle or by BtSearchActivity, before advertise reaches any callback.
 */
package device.bt.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.clj.fastble.data.BleDevice;
import com.dalterex.app.R;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.camera.model.Device;
import com.dalterex.app.core.modules.camera.service.CameraService;
import com.dalterex.app.device.bt.search.BtSearchActivity;
import com.dalterex.app.ui.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** Searching, connecting and reconnecting e-dogs, on scan results delivered as the device would. */
@RunWith(RobolectricTestRunner.class)
public class BtSearchViewModelTest {

    /**
     * Both addresses must be well-formed, since BluetoothAdapter.getRemoteDevice rejects malformed
     * ones with IllegalArgumentException; they differ only in the last byte.
     */
    private static final String MAC_1 = "00:11:22:33:44:55";
    private static final String MAC_2 = "00:11:22:33:44:66";

    private final Application app = RuntimeEnvironment.getApplication();
    private BluetoothAdapter adapter;
    private CameraService cameraService;
    private BtSearchViewModel viewModel;

    @Before
    public void setUp() {
        // Grants the runtime Bluetooth permissions of Android 12 and later, so the scan and
        // connect paths under test find them granted.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        adapter = app.getSystemService(BluetoothManager.class).getAdapter();
        // Turns the shadow adapter on for every test; bluetoothOffIsUnopen turns it off again to
        // take the other path.
        shadowOf(adapter).setEnabled(true);
        // Taken before the view model is made, so assertions compare against the module instance
        // the view model works with; after app.onCreate a different instance is returned, as the
        // restart test checks.
        cameraService = DalterexSDK.getModule(CameraService.class);
        viewModel = new BtSearchViewModel();
    }

    /**
     * Delivers a scan result synchronously to every callback registered with the shadow LE scanner
     * at that moment; called before any scan starts, it reaches nobody and does nothing.
     */
    private void advertise(final String name, final String mac) {
        final BluetoothDevice device = adapter.getRemoteDevice(mac);
        shadowOf(device).setName(name);
        for (final ScanCallback callback : shadowOf(adapter.getBluetoothLeScanner()).getScanCallbacks()) {
            // RSSI -60, no scan record and timestamp 0; the name set on the shadow device is the
            // only thing that tells tagged and untagged devices apart.
            callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, new ScanResult(device, null, -60, 0));
        }
    }

    /**
     * Runs main-looper tasks that fall due within that many seconds of simulated time; with 0 it
     * runs only what is due now.
     */
    private static void idleFor(final long seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * Returns Integer rather than int so a test can assert null, which means no status was ever
     * set.
     */
    private Integer status() {
        idleFor(0);
        return viewModel.getStatusLiveData().getValue();
    }

    /**
     * Builds a saved e-dog as autoConnectBleDevice receives it: useType 5 is what a connect saves
     * (asserted in connectingANamelessEDogSavesItUnderTheHudName), bssid MAC_1, and the brand
     * varies by test.
     */
    private static Device storedEDog(final String brand) {
        final Device device = new Device();
        device.useType = 5;
        device.brand = brand;
        device.bssid = MAC_1;
        return device;
    }

    @Test
    public void searchFindingTaggedDevicesSucceedsAfterTenSeconds() {
        viewModel.searchBle();
        assertEquals(BtSearchViewModel.STATUS_SEARCHING, (int) status());
        advertise("BT_EDOG_A1", MAC_1);
        advertise("Headphones", "00:11:22:33:44:77");
        advertise("BLE_DOG_B2", MAC_2);
        advertise("BT_EDOG_A1", MAC_1);
        idleFor(9);
        assertEquals(BtSearchViewModel.STATUS_SEARCHING, (int) status());
        idleFor(1);
        assertEquals(BtSearchViewModel.STATUS_SEARCH_SUCCESS, (int) status());
        assertEquals(2, viewModel.getDevicesLiveData().getValue().size());
        assertEquals(MAC_2, viewModel.getDevicesLiveData().getValue().get(1).getMac());
    }

    @Test
    public void searchFindingNothingFails() {
        // Only an untagged device is seen, so the ten-second window ends in SEARCH_FAIL rather
        // than SEARCH_SUCCESS.
        viewModel.searchBle();
        advertise("Headphones", MAC_1);
        idleFor(10);
        assertEquals(BtSearchViewModel.STATUS_SEARCH_FAIL, (int) status());
    }

    @Test
    public void bluetoothOffIsUnopen() {
        // With the adapter off, searching and auto-connecting a stored device with an accepted
        // brand both report UNOPEN, so the adapter is the only cause.
        shadowOf(adapter).setEnabled(false);
        viewModel.searchBle();
        assertEquals(BtSearchViewModel.STATUS_UNOPEN, (int) status());
        viewModel.autoConnectBleDevice(storedEDog("SUANDA"));
        assertEquals(BtSearchViewModel.STATUS_UNOPEN, (int) status());
    }

    @Test
    public void connectingANamelessEDogSavesItUnderTheHudName() {
        viewModel.searchBle();
        viewModel.connectBleDevice(new BleDevice("BT_EDOG_A1", MAC_1));
        assertEquals(BtSearchViewModel.STATUS_CONNECT_SUCCESS, (int) status());
        final Device saved = cameraService.getLastConnectedDev();
        assertEquals(app.getString(R.string.title_hud_edgo), saved.deviceName);
        assertEquals(MAC_1, saved.bssid);
        assertEquals("SUANDA", saved.brand);
        assertEquals(5, saved.useType);
        assertSame(saved, cameraService.getCurrentConnectedEDogDevice());
        idleFor(10);
        assertEquals("the search ended with the connect", BtSearchViewModel.STATUS_CONNECT_SUCCESS, (int) status());
    }

    @Test
    public void connectKeepsTheNameAndroidKnows() {
        // A name Android already knows for the address wins over the default HUD title; no search
        // runs first here.
        shadowOf(adapter.getRemoteDevice(MAC_2)).setName("Dash E-Dog");
        viewModel.connectBleDevice(new BleDevice("BLE_DOG_B2", MAC_2));
        assertEquals(BtSearchViewModel.STATUS_CONNECT_SUCCESS, (int) status());
        assertEquals("Dash E-Dog", cameraService.getCurrentConnectedEDogDevice().deviceName);
    }

    @Test
    public void nameWithNeitherTagFailsToConnect() {
        // A name with neither tag is refused before anything is saved, so both last and current
        // device stay null.
        viewModel.connectBleDevice(new BleDevice("Headphones", MAC_1));
        assertEquals(BtSearchViewModel.STATUS_CONNECT_FAIL, (int) status());
        assertNull(cameraService.getLastConnectedDev());
        assertNull(cameraService.getCurrentConnectedEDogDevice());
    }

    @Test
    public void autoConnectPassesOverWhatIsNoEDog() {
        // A stored device with useType 0 and a null device are both passed over without touching
        // the status, which stays null. A stored e-dog whose brand is OTHER gets as far as
        // CONNECT_FAIL.
        final Device camera = storedEDog("SUANDA");
        camera.useType = 0;
        viewModel.autoConnectBleDevice(camera);
        viewModel.autoConnectBleDevice(null);
        assertNull(status());
        viewModel.autoConnectBleDevice(storedEDog("OTHER"));
        assertEquals("no SDK for that brand", BtSearchViewModel.STATUS_CONNECT_FAIL, (int) status());
        assertNull(cameraService.getCurrentConnectedEDogDevice());
    }

    @Test
    public void launcherButtonOpensTheSearch() {
        // setup() runs the launcher through create, start and resume, so its click listeners are
        // in place before the click.
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.main_bt_search).performClick();
        assertEquals(BtSearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void disconnectDropsTheLink() {
        viewModel.connectBleDevice(new BleDevice("BT_EDOG_A1", MAC_1));
        assertEquals(BtSearchViewModel.STATUS_CONNECT_SUCCESS, (int) status());
        viewModel.disconnect();
        assertNull(cameraService.getCurrentConnectedEDogDevice());
        assertNull(viewModel.getEdogServices().getDeviceInfo(cameraService.deviceEDogBleDiscover(MAC_1)));
    }

    @Test
    public void tappedEDogIsReconnectedByTheLauncherAfterARestart() {
        // No searchBle call is made: the activity starts the search itself, since SEARCHING shows
        // right after setup.
        final BtSearchActivity activity = Robolectric.buildActivity(BtSearchActivity.class).setup().get();
        final TextView status = activity.findViewById(R.id.bt_search_status);
        // The STATUS constants double as indices into R.array.bt_search_status, which is how the
        // status TextView text is checked.
        final String[] texts = app.getResources().getStringArray(R.array.bt_search_status);
        idleFor(0);
        assertEquals(texts[BtSearchViewModel.STATUS_SEARCHING], status.getText().toString());
        advertise("BT_EDOG_A1", MAC_1);
        advertise("BLE_DOG_B2", MAC_2);
        idleFor(10);
        assertEquals(texts[BtSearchViewModel.STATUS_SEARCH_SUCCESS], status.getText().toString());
        final ListView list = activity.findViewById(R.id.bt_search_list);
        assertEquals(2, list.getAdapter().getCount());

        // A tap on row 1, MAC_2, connects it; that row's text then becomes
        // R.string.bt_connected_device formatted with the device name.
        shadowOf(list).performItemClick(1);
        idleFor(0);
        assertEquals(texts[BtSearchViewModel.STATUS_CONNECT_SUCCESS], status.getText().toString());
        assertEquals(MAC_2, cameraService.getCurrentConnectedEDogDevice().bssid);
        assertEquals(app.getString(R.string.bt_connected_device, "BLE_DOG_B2"), list.getAdapter().getItem(1));

        viewModel.disconnect();
        // Re-running the application start makes DalterexSDK hand out a new CameraService. That
        // instance still lists one saved device, so the saved device outlives the old module, and
        // starting MainActivity reconnects it with the brand the BLE_DOG tag gave.
        app.onCreate();
        final CameraService restarted = DalterexSDK.getModule(CameraService.class);
        assertNotSame(cameraService, restarted);
        assertEquals(1, restarted.getDeviceList().size());
        Robolectric.buildActivity(MainActivity.class).setup();
        idleFor(0);
        final Device connected = restarted.getCurrentConnectedEDogDevice();
        assertEquals(MAC_2, connected.bssid);
        assertEquals("the same SDK", "SULIANXING", connected.brand);

        // A fresh view model leaves the status null for a stored e-dog while one is already
        // connected, rather than connecting again.
        viewModel = new BtSearchViewModel();
        viewModel.autoConnectBleDevice(storedEDog("SUANDA"));
        assertNull("already connected", status());
    }
}

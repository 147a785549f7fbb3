/*
 * Drives Bluetooth e-dog discovery and connection for a screen, reporting progress as integer
 * codes in statusLiveData and exposing scanned devices from the helper's LiveData. searchBle
 * starts a name-filtered scan and, after a fixed wait, posts search success or failure by list
 * size. connectBleDevice first stops any search, then connects by MAC, fetches device info, fills
 * a default name and stores the device. autoConnectBleDevice takes the same connect-and-fetch path
 * for a known device, but does not save it or refresh the list.
 */
package device.bt.search

import log.Logger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.clj.fastble.data.BleDevice
import com.dalterex.app.R
import com.dalterex.app.core.modules.base.DalterexSDK
import com.dalterex.app.core.modules.camera.model.Device
import com.dalterex.app.core.modules.camera.service.CameraService
import com.dalterex.app.core.modules.edog.service.EdgoBzServices
import base.BaseViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay

/** Bt Search View Model */
class BtSearchViewModel : BaseViewModel() {

    val edogServices by lazy { EdgoBzServices.getInstance() }

    private val cameraService by lazy { DalterexSDK.getModule(CameraService::class.java) }

    val statusLiveData by lazy { MutableLiveData<Int>() }

    /**
     * This is the helper's own LiveData, so when refreshStatus posts into the helper, observers of
     * this property see the update.
     */
    val devicesLiveData: LiveData<List<BleDevice>> by lazy { edogServices.bluetoothHelper.getScanDevicesLiveData() }

    fun autoConnectBleDevice(device: Device?) {
        // only Bluetooth e-dog devices (use type 5) are auto-connected
        if (device == null || device.useType != 5) {
            return
        }
        if (!edogServices.bluetoothHelper.isBluetoothEnabled()) {
            return
        }
        if (cameraService.getCurrentConnectedEDogDevice() != null) {
            // already have connected
            return
        }
        // A status that has never been set maps to -1, which matches no code, so a new view model
        // passes this guard.
        if ((statusLiveData.value ?: -1) == STATUS_CONNECTING) {
            return
        }
        launch {
            statusLiveData.postValue(STATUS_CONNECTING)
            // SDK type chosen by brand
            val brand = when (device.brand) {
                "SUANDA" -> 1
                "SULIANXING" -> 2
                else -> -1
            }

            val connectSuccess = edogServices.connectByMacAddress(device.bssid, brand)
            if (!connectSuccess) {
                Logger.error("BtSearchViewModel", "connect bt fail")
                statusLiveData.postValue(STATUS_CONNECT_FAIL)
                return@launch
            }
            // Device info is built from the discovery result for the same MAC; if it is null, the
            // attempt ends as a connect failure.
            val newDevice = edogServices.getDeviceInfo(
                cameraService.deviceEDogBleDiscover(
                    device.bssid
                )
            )
            if (newDevice == null) {
                Logger.error("BtSearchViewModel", "fetch eDogDevice info fail")
                statusLiveData.postValue(STATUS_CONNECT_FAIL)
                return@launch
            }

            //修改名称
            if (newDevice.deviceName.isNullOrEmpty()) {
                // A null or empty name becomes the localized default title.
                newDevice.deviceName = DalterexSDK.context.getString(R.string.title_hud_edgo)
            }

            edogServices.updateDevice(newDevice)

            //flag success
            statusLiveData.postValue(STATUS_CONNECT_SUCCESS)
        }
    }

    fun connectBleDevice(bleDevice: BleDevice) {
        reset()

        launch {
            // SDK type chosen by the advertised device name
            val brand = when {
                // "BT_EDOG" is tested first, so a name containing both tags gets 1; these are the
                // same two tags searchBle scans for.
                bleDevice.name.contains("BT_EDOG") -> 1
                bleDevice.name.contains("BLE_DOG") -> 2
                else -> -1
            }
            val connectSuccess = edogServices.connectByMacAddress(bleDevice.mac, brand)
            if (!connectSuccess) {
                Logger.error("BtSearchViewModel", "connect bt fail")
                statusLiveData.postValue(STATUS_CONNECT_FAIL)
                // The list is re-posted on failure as well as on success.
                refreshStatus()
                return@launch
            }
            val newDevice = edogServices.getDeviceInfo(
                cameraService.deviceEDogBleDiscover(
                    bleDevice.mac
                )
            )
            if (newDevice == null) {
                Logger.error("BtSearchViewModel", "fetch eDogDevice info fail")
                statusLiveData.postValue(STATUS_CONNECT_FAIL)
                refreshStatus()
                return@launch
            }

            //修改名称
            if (newDevice.deviceName.isNullOrEmpty()) {
                newDevice.deviceName = DalterexSDK.context.getString(R.string.title_hud_edgo)
            }

            edogServices.updateDevice(newDevice)
            // Only manual connects are saved through the camera service; autoConnectBleDevice
            // stops at updateDevice.
            cameraService.saveDevice(newDevice, true)

            // The list is re-posted before the success status.
            refreshStatus()
            //flag success
            statusLiveData.postValue(STATUS_CONNECT_SUCCESS)
        }
    }

    fun searchBle() {
        if (!edogServices.bluetoothHelper.isBluetoothEnabled()) {
            // When Bluetooth is off, no scan starts and the screen gets STATUS_UNOPEN instead.
            statusLiveData.postValue(STATUS_UNOPEN)
            return
        }
        if ((statusLiveData.value ?: -1) == STATUS_SEARCHING) {
            return
        }
        launchWith {
            //开始搜索
            statusLiveData.postValue(STATUS_SEARCHING)
            edogServices.bluetoothHelper.startScan("BT_EDOG", "BLE_DOG")
            // The result is judged only once, after 10000 ms. For example, an empty or null list
            // then gives STATUS_SEARCH_FAIL, and one or more devices give STATUS_SEARCH_SUCCESS.
            delay(10000L)

            if ((devicesLiveData.value?.size ?: 0) == 0) {
                statusLiveData.postValue(STATUS_SEARCH_FAIL)
            } else {
                statusLiveData.postValue(STATUS_SEARCH_SUCCESS)
            }
        }
    }

    fun disconnect() {
        // statusLiveData is left unchanged here.
        edogServices.bluetoothHelper.disconnect()
    }

    /** Ends a running search and its scan, so that its result can't overwrite a connect's status. */
    private fun reset() {
        viewModelScope.coroutineContext.cancelChildren()
        edogServices.bluetoothHelper.stopScan()
    }

    /** Gives the found devices again, so that the list shows which one is connected now. */
    private fun refreshStatus() {
        edogServices.bluetoothHelper.getScanDevicesLiveData().postValue(devicesLiveData.value)
    }

    companion object {
        /**
         * These seven codes (0 to 6) are the only values this class posts to statusLiveData.
         */
        const val STATUS_UNOPEN = 0

        const val STATUS_SEARCHING = 1

        const val STATUS_SEARCH_FAIL = 2

        const val STATUS_SEARCH_SUCCESS = 3

        const val STATUS_CONNECT_FAIL = 4

        const val STATUS_CONNECT_SUCCESS = 5

        const val STATUS_CONNECTING = 6

    }
}

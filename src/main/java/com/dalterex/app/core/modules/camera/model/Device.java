/*
 * A mutable record of one known device, stored as JSON by CameraService, which matches devices by
 * bssid. The four detail objects start as empty instances, so a new Device never holds them as
 * null.
 */
package com.dalterex.app.core.modules.camera.model;

/**
 * A device the app knows: a camera, or a Bluetooth e-dog (useType 5).
 */
public class Device {

    public String deviceName;
    public String model;
    public String brand;
    /** The solution provider. */
    public String sp;
    public String ssid;
    /** The Wi-Fi or Bluetooth address. */
    public String bssid;
    public String ak;
    public String bleInfo;
    public String devUuid;
    public int uCode;
    public int devType;
    public int devApiType;
    /** 3: a watch, 5: a Bluetooth e-dog. */
    public int useType;

    public DeviceCapacity capacity = new DeviceCapacity();
    public DeviceParamInfo params = new DeviceParamInfo();
    public DeviceStatus status = new DeviceStatus();
    public DeviceRecordInfo recordInfo = new DeviceRecordInfo();

    public String getModel() {
        return model;
    }

    public int getUseType() {
        return useType;
    }
}

/*
 * A plain record of a device's reported settings; sdcard picks the current entry of storageList,
 * which may be null.
 */
package com.dalterex.app.core.modules.camera.model;

import java.util.List;

/**
 * A device's settings as it reports them.
 */
public class DeviceParamInfo {

    public boolean cgiSwitch;
    public int displayLiveOSD;
    public int videoOsd;
    public int voiceMicrophone;
    public boolean isCanCopy;
    /** Index of the storage in use in storageList. */
    public int sdcard;
    public List<DeviceSdCard> storageList;
}

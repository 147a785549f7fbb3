/*
 * A plain record of capability fields, filled from what the device reports.
 */
package com.dalterex.app.core.modules.camera.model;

/**
 * What a device reports it can do.
 */
public class DeviceCapacity {

    public int canLockVideo;
    public int copyFile;
    public int playbackType;
    public String devCapabilityStr;
    public boolean isNeedStopRecWhenMicSwitch;
}

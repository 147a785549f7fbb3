/*
 * A plain record of two reported status fields, batteryCapactiy and isCanDeleteFile.
 */
package com.dalterex.app.core.modules.camera.model;

/**
 * A device's state as it reports it.
 */
public class DeviceStatus {

    public int batteryCapactiy;
    public boolean isCanDeleteFile;
}

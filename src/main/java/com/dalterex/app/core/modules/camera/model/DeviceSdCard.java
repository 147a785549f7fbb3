/*
 * A plain record holding one storage's type, as the device reports it.
 */
package com.dalterex.app.core.modules.camera.model;

/**
 * One storage of a device.
 */
public class DeviceSdCard {

    public String type;
}

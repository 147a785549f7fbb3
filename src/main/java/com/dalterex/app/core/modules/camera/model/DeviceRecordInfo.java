package com.dalterex.app.core.modules.camera.model;

/**
 * How a device records.
 */
public class DeviceRecordInfo {

    /** Recording is shown over the preview. */
    public boolean previewResumeRecord;
}

package com.dalterex.app.ui.fw.services;

import services.DeviceAbilityService;

/** The app's DeviceAbilityService. */
public class AppDeviceAbilityServicesImp implements DeviceAbilityService {
}

package com.dalterex.app.ui.custom.suichepai.services;

import services.JSBridgeService;

/** The app's JSBridgeService. */
public class SuiChePaiJSBridgeService implements JSBridgeService {
}

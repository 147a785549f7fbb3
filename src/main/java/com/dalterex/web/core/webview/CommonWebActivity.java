package com.dalterex.web.core.webview;

import android.app.Activity;

/** A screen of the web module's route table. */
public class CommonWebActivity extends Activity {
}

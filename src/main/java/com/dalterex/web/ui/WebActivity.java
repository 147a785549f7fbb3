package com.dalterex.web.ui;

import android.app.Activity;

/** A screen of the web module's route table. */
public class WebActivity extends Activity {
}

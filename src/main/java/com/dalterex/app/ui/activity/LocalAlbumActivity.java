package com.dalterex.app.ui.activity;

import android.app.Activity;

/** A screen of the app's route table. */
public class LocalAlbumActivity extends Activity {
}

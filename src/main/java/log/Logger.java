/*
 * Static wrappers over android.util.Log; error is an alias routed through e, so both write at
 * error level, while w writes at warning level.
 */
package log;

import android.util.Log;

/**
 * The app's log, over android.util.Log.
 */
public final class Logger {

    private Logger() {
    }

    public static void w(final String tag, final String msg) {
        Log.w(tag, msg);
    }

    public static void e(final String tag, final String msg) {
        Log.e(tag, msg);
    }

    public static void error(final String tag, final String msg) {
        e(tag, msg);
    }
}

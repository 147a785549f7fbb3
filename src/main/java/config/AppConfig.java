/*
 * Loads the function settings from the raw app_config resource on first request and keeps them as
 * a process-wide singleton. getInstance reads the whole resource, parses it as UTF-8 JSON and
 * builds a FuncConfig, which builds one PayConfig and one DeviceFunc per key of the deviceFunc
 * object. A missing object or flag reads as false throughout, so an empty JSON object gives a
 * config with every function off.
 */
package config;

import com.dalterex.app.R;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.camera.model.Device;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import streams.StreamsKt;

/**
 * The app's function settings, read once from res/raw/app_config.json.
 */
public final class AppConfig {

    /** The app mode a test tool picked, or null. */
    public static String testToolSelectAppMode;

    private static AppConfig instance;

    public final FuncConfig funcConfig;

    private AppConfig(final JSONObject json) {
        funcConfig = new FuncConfig(json);
    }

    /**
     * Synchronized so concurrent first calls parse only once; a read or parse failure throws
     * IllegalStateException and leaves instance null, so a later call tries again.
     */
    public static synchronized AppConfig getInstance() {
        if (instance == null) {
            // DalterexSDK.context must be set before the first call, since the resource is opened
            // through it.
            try (InputStream in = DalterexSDK.context.getResources().openRawResource(R.raw.app_config)) {
                final ByteArrayOutputStream out = new ByteArrayOutputStream();
                StreamsKt.copyTo(in, out, 4096);
                instance = new AppConfig(new JSONObject(out.toString("UTF-8")));
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("app_config.json can't be read", e);
            }
        }
        return instance;
    }

    /** The functions per device solution provider (sp), and payment. */
    public static final class FuncConfig {

        public final PayConfig payConfig;
        private final Map<String, DeviceFunc> deviceFuncs = new HashMap<>();

        FuncConfig(final JSONObject json) {
            payConfig = new PayConfig(json.optJSONObject("payConfig"));
            final JSONObject funcs = json.optJSONObject("deviceFunc");
            if (funcs != null) {
                // keys() gives an Iterator, so the method reference wraps it as an Iterable for
                // the loop; a key whose value isn't an object gets an all-false DeviceFunc.
                for (final String sp : (Iterable<String>) funcs::keys) {
                    deviceFuncs.put(sp, new DeviceFunc(funcs.optJSONObject(sp)));
                }
            }
        }

        /** The functions of the device's sp, else the default ones. */
        public DeviceFunc getDeviceFunc(final Device device) {
            // Example: a null sp, or sp HYT with no HYT key, falls to the default entry; with no
            // default entry either, a new all-false DeviceFunc is returned on each call.
            final DeviceFunc func = device.sp == null ? null : deviceFuncs.get(device.sp);
            if (func != null) {
                return func;
            }
            final DeviceFunc defaultFunc = deviceFuncs.get("default");
            return defaultFunc != null ? defaultFunc : new DeviceFunc(null);
        }
    }

    public static final class DeviceFunc {

        public final boolean lockVideo;
        private final boolean delete;

        DeviceFunc(final JSONObject json) {
            lockVideo = json != null && json.optBoolean("lockVideo");
            delete = json != null && json.optBoolean("delete");
        }

        public boolean canDelete() {
            return delete;
        }
    }

    public static final class PayConfig {

        private final boolean payEnabled;

        PayConfig(final JSONObject json) {
            payEnabled = json != null && json.optBoolean("payEnabled");
        }

        public boolean isPayEnabled() {
            return payEnabled;
        }
    }
}

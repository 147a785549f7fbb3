/*
 * Reads one app-wide switch from SP storage under KEY_USE_HW_DECODE, false when never stored, to
 * say whether streams are decoded in hardware.
 */
package decode;

import com.dalterex.app.core.modules.camera.model.Device;
import com.dalterex.app.core.fw.db.SP;

/**
 * Whether a device's stream is decoded in hardware: the user's decoding setting, off unless set.
 */
public final class HwDecodeUtils {

    public static final String KEY_USE_HW_DECODE = "USE_HW_DECODE_tagboolean";

    private HwDecodeUtils() {
    }

    public static boolean isUseHwDecode(final Device device) {
        return SP.get(KEY_USE_HW_DECODE, Boolean.FALSE);
    }
}

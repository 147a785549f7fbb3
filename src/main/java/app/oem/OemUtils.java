/*
 * Static helpers that decide which features, keys and limits the app uses, based on the global app
 * mode and on a Device's sp, brand, model, type and capability fields. The basic matchers near the
 * top (isModelIn, isSpIn, isBrandIn, isCurrentAppMode) are combined by every later check. When
 * given a null device, several AR checks fall back to the camera service's last connected device.
 * initArSupport must run its two init steps first: they set the PlateConfig flags and the
 * persisted plate-only preference, and other code reads those later.
 */
package app.oem;

import android.text.TextUtils;
import android.util.Pair;

import com.dalterex.app.core.AppMode;
import com.dalterex.app.core.fw.db.SP;
import com.dalterex.app.core.modules.account.model.VIPPermissionInfo;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.base.model.AppInfo;
import com.dalterex.app.core.modules.base.service.ConfigMgr;
import com.dalterex.app.core.modules.camera.model.Device;
import com.dalterex.app.core.modules.camera.model.DeviceParamInfo;
import com.dalterex.app.core.modules.camera.model.DeviceSdCard;
import com.dalterex.app.core.modules.camera.service.CameraService;
import com.dalterex.app.core.modules.netdev.fw.Func;
import com.dalterex.libs.video.VideoLib;
import config.AppConfig;
import decode.HwDecodeUtils;
import log.Logger;
import plate.PlateConfig;
import util.AppUtils;
import util.CollectionUtils;
import util.PlatformUtils;
import util.StringUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * OEM相关工具类
 */
public class OemUtils {

    /**
     * Log tag passed to Logger for the messages this class writes.
     */
    public static final String TAG = "OemUtils";

    // ************************************** 基础判断方法 *************************************** //

    /**
     * 判断设备型号是否存在
     */
    public static boolean isModelIn (final Device device, final String... models) {
        // A null device, an empty model or a null list all mean no match, so callers can pass an
        // unconnected device without a check.
        if (device == null
                || TextUtils.isEmpty(device.model)
                || models == null) {
            return false;
        }
        for (final String model : models) {
            // Matching ignores case but needs the whole string, so "a7" matches a model of "A7"
            // but "A7S" does not match "A7".
            if (model.equalsIgnoreCase(device.model)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断设备厂商是否存在
     */
    public static boolean isSpIn (final Device device, final String... sps) {
        // Works like isModelIn but on the sp field: a null device, an empty sp or a null list
        // gives false.
        if (device == null
                || TextUtils.isEmpty(device.sp)
                || sps == null) {
            return false;
        }
        for (final String sp : sps) {
            // Matching ignores case and needs the whole string, so a prefix or partial sp value
            // does not count.
            if (sp.equalsIgnoreCase(device.sp)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断当前的App是否是特定的APP Mode
     * @param appModes 数组.
     * @return true, 如果是
     */
    public static boolean isCurrentAppMode (final AppMode... appModes) {
        // AppMode values are enum constants, so identity comparison with the global mode is
        // enough; a null varargs array matches nothing.
        if (appModes == null) {
            return false;
        }
        for (final AppMode appMode : appModes) {
            if (DalterexSDK.appMode == appMode) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same rule as isSpIn on the brand field, except that an empty list is also rejected up front.
     */
    public static boolean isBrandIn (final Device device, final String... brands) {
        if (device == null
                || TextUtils.isEmpty(device.brand)
                || brands == null || brands.length == 0) {
            return false;
        }
        for (final String brand : brands) {
            if (brand.equalsIgnoreCase(device.brand)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否拥有指定的VIP功能
     */
    public static boolean hasVipFunc (final Func... funcs) {
        // In the mode checked by hasAuthorizedCarpotatoDevice, one authorized device in the list
        // grants every VIP function before the account permissions are read.
        if (hasAuthorizedCarpotatoDevice()) {
            return true;
        }
        final VIPPermissionInfo vipPermissionInfo = ConfigMgr.appInfo.vipPermissionInfo;
        // Needs a non-null request, a permission object and a non-empty code list. If any of these
        // is missing, the result is false.
        if (funcs != null && vipPermissionInfo != null && !CollectionUtils.isEmpty(vipPermissionInfo.func)) {
            // An alarm value of 1 denies every function, even ones listed in func.
            if (vipPermissionInfo.alarm == 1) {
                return false;
            }
            for (final Func func : funcs) {
                // Any one requested Func whose code is in the permission list is enough. For
                // example, hasVipFunc(Func.VIP_AR) is true when that code is present.
                if (vipPermissionInfo.func.contains(func.code)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Whether or not it supports AR function depend on device info.
     */
    public static boolean hasVipOrAr (final Device device) {
        // True if either AR preview path allows it. The second path also returns false when
        // hardware decoding is in use.
        return isArPreviewSupported(device) || isPreviewArSupported(device);
    }

    /**
     * HCXAI设备是否支持AR预览
     */
    public static boolean isArPreviewSupported (Device device) {
        // With no device given, the last device the camera service connected to is used. If that
        // service is missing, the result stays false.
        if (device == null) {
            final CameraService cameraService
                    = DalterexSDK.getModule(CameraService.class);
            if (cameraService != null) {
                device = cameraService.getLastConnectedDev();
            }
        }
        // Only one sp value qualifies. For it, two modes are allowed outright and a third mode
        // only in beta builds.
        if (device != null && "HCXAI".equalsIgnoreCase(device.sp)) {
            if (isCurrentAppMode(AppMode.camaster, AppMode.pasens)) {
                return true;
            }
            if (isCurrentAppMode(AppMode.Viidure_daping) && AppInfo.isBetaVersion()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 设备是否支持AR检测
     */
    public static boolean isArSupportedByDevice(Device device) {
        // Stays false unless the app runs in the single mode checked below and the resolved device
        // matches.
        boolean isSupportLTAR = false;
        if (device == null) {
            final CameraService cameraService
                    = DalterexSDK.getModule(CameraService.class);
            if (cameraService != null) {
                device = cameraService.getLastConnectedDev();
            }
        }
        if (device != null) {
            if (DalterexSDK.appMode == AppMode.Viidure) {
                // Two device patterns count, and both need a non-empty ak: a specific brand plus
                // sp pair, or one sp with any brand.
                isSupportLTAR = (
                        (isBrandIn(device, "TENGDA") && isSpIn(device, "LINGTUO") && !TextUtils.isEmpty(device.ak))
                        || (isSpIn(device, "HYT") && !TextUtils.isEmpty(device.ak)));
            }
        }

        return isSupportLTAR;
    }

    /**
     * Gets ssid prefixes.
     * @param device the device
     * @return the ssid prefixes
     */
    public static String[] getSsidPrefixes (final Device device) {
        final String[] prefixesByAppMode;
        // The app mode picks the list. The caller matches these prefixes against Wi-Fi SSIDs, so
        // the order and repeats in a list do not change which names qualify.
        switch (DalterexSDK.appMode) {
            case papago:
                prefixesByAppMode = new String[]{"F666_"
                        , "PAPAGO_"
                        , "P100pro_I6-"
                        , "S100pro_I6-"
                        , "P500pro_"
                        , "PPG_S60_"
                        , "P600_"
                        , "F888_"
                        , "GS970_"
                        , "S36-4K-"
                        , "PAPAGO-N291-"
                        , "PAPAGO-N291S-"
                        , "S200pro_"
                        , "RayP_"
                        , "PPG_S60-"
                        , "Ray9_"
                        , "P200pro-"
                        , "MotoOne-"
                        , "GS110-"
                        , "P5_"
                        , "F300_"
                        , "PAPAGO-Moto3-"
                        , "GS560WiFi-"
                        , "PPG_S60P_"
                        , "PAPAGO-Moto5-"
                        , "P6_"
                        , "P300P_"
                        ,"G360_"
                        ,"N200_"
                        ,"P200_"
                        ,"N200pro_"
                        ,"P100plus_"
                        ,"P200_"
                        ,"S100plus_"
                        ,"N200pro_"
                        ,"P100plus_"
                        ,"F222_"
                        ,"S200plus_"
                        ,"Ray500_"
                        ,"G640_"
                        ,"G620_"
                };
                break;
            case kycam2:
                // This mode builds one prefix from the device's own SSID instead of using a fixed
                // list. The SSID is read from the device, so a device is needed in this branch.
                final String ssid = device.ssid;
                if (StringUtils.isNotEmpty(ssid)) {
                    // Splits on the first underscore or hyphen. For example, "AB12_xyz" gives a
                    // first part "AB12" of 4 characters (10 or fewer), so the prefix is "AB12_"
                    // with the separator included.
                    final String[] splits = ssid.split("_|-");
                    if (splits.length > 1
                            && splits[0].length() <= 10) {
                        return new String[]{ ssid.substring(0, splits[0].length() + 1) };
                    }
                }
                // Used when the SSID is empty, has no separator, or has a first part longer than
                // 10 characters.
                return new String[]{"MT53_"};
            case fitcamx:
                // An empty array means no SSID prefix is accepted in this mode.
                prefixesByAppMode = new String[0];
                break;
            default:
                prefixesByAppMode = new String[]{
                        "DB-1_",
                        "WJC_",
                        "WJC-",
                        "hp_",
                        "NVT_",
                        "SAMEUO_",
                        "FISANG-",
                        "SUNLINK",
                        "CARDV-",
                        "CarDV_",
                        "XB",
                        "D1Plus-",
                        "GS560WiFi-",
                        "MT",
                        "CAR-",
                        "car-",
                        "car_",
                        "Lhd_",
                        "youpuda_",
                        "YPD_",
                        "CAR_",
                        "H6_",
                        "BDDVR_",
                        "HiDvr_",
                        "himc_",
                        "Playing_",
                        "car boy dvr",
                        "P5_",
                        "hp_",
                        "HALO ",
                        "CVR_",
                        "M-",
                        "D100_",
                        "BSJ_",
                        "X9_",
                        "H2930_",
                        "H2980_",
                        "R815_",
                        "SUNLINK",
                        "HimDvr_",
                        "LLHT301_",
                        "DY831_",
                        "D101_",
                        "Peztio_",
                        "NPD_",
                        "hp_",
                        "wifi_camera_ac54_",
                        "MATEGO-",
                        "Numbus-",
                        "Midland ",
                        "GPCVR_",
                        "GPLUSPRO",
                        "PILOT ",
                        "BD_",
                        "fvDvr_",
                        "GS970_",
                        "S36-4K-",
                        "RayP_",
                        "Ray9_",
                        "BSJ_S8PRO_",
                        "Onlook_",
                        "CC_"
                };
                break;
        }
        return prefixesByAppMode;
    }

    /**
     * 获取papago 专用的ssid前缀
     * @param device device
     * @return 前缀, 没有则为null
     */
    public static String getPapagoSsidPrefix(final Device device){
        // Returns null unless the SSID is non-empty and the app is in the matching mode.
        if (!TextUtils.isEmpty(device.ssid)) {
            if (DalterexSDK.appMode == AppMode.papago) {
                // The group captures the leading literal, a run of letters, digits and hyphens,
                // and the next underscore, and at least one character must follow. For example,
                // "PPG_S60_1234" gives "PPG_S60_", while "PPG_S60_" alone does not match.
                final Matcher matcher = Pattern.compile("^(PPG_[A-Za-z0-9-]+_).+").matcher(device.ssid);
                if (matcher.find()) {
                    final String papagoPrefix = matcher.group(1);
                    // The pattern is anchored with ^, so this startsWith check always agrees with
                    // the match. It keeps the returned value a true prefix of the SSID.
                    if (papagoPrefix != null && device.ssid.startsWith(papagoPrefix)) {
                        return papagoPrefix;
                    }
                }
            }
        }
        return null;
    }

    // ************************************** 功能开关方法 *************************************** //

    /**
     * 判断是否是 DSJ设备
     */
    public static boolean isDsjDevice(final Device device) {
        // In every other app mode, no device counts as this type.
        if (isCurrentAppMode(AppMode.aiguozhe)){
            return isSpIn(device,"DSJ");
        }
        return false;
    }

    /**
     * 初始化AR支持
     */
    public static boolean initArSupport() {
        // These init calls set PlateConfig flags and must run before callers read them, even
        // though their results are not part of the returned value.
        initPlateDetection();
        initCarPlateSupport(null);
        // With null, the AR checks resolve the last connected device. Two app modes get AR no
        // matter what device is connected.
        boolean isSupport = hasVipOrAr(null)||isArSupportedByDevice(null)
                || DalterexSDK.appMode == AppMode.papago
                || DalterexSDK.appMode == AppMode.gosafe;
        Logger.w(TAG,"support ar:"+isSupport);
        // Develop builds of this mode always report support. The log line above still shows the
        // computed value, which may be false.
        if (isCurrentAppMode(AppMode.Viidure)
                && AppInfo.isDevelopVersion()){
            return true;
        }
        return isSupport;
    }

    /**
     * 适用锁盘
     */
    public static boolean canLockVideo(final Device device) {
        // In one app mode, devices with use type 3 can never lock video, whatever their config
        // says.
        if (DalterexSDK.appMode == AppMode.papago) {
            if (device.getUseType() == 3) {
                return false;
            }
        }
        // Either the per-device function config or the device's own capacity flag (value 1) turns
        // locking on.
        return AppConfig.getInstance().funcConfig.getDeviceFunc(device).lockVideo
                || device.capacity.canLockVideo == 1;
    }

    /**
     * 麦克风打开,自动停止录像
     */
    public static boolean isStopRecWhenMicOn (final Device device) {
        // The device's capacity flag is checked first. Without it, no brand or sp rule can return
        // true.
        if (!device.capacity.isNeedStopRecWhenMicSwitch){
            return false;
        }
        if ("PAPAGO".equalsIgnoreCase(device.brand)) {
            // For this brand, only two model names qualify, compared without case.
            return "F666".equalsIgnoreCase(device.getModel()) ||
                    "p200pro".equalsIgnoreCase(device.getModel());
        }
        if ("ZHENXIANG".equalsIgnoreCase(device.sp)) {
                return true;
        }
        // Every path in this branch and after it returns false, so only the two checks above can
        // give true.
        if (device.devType == 2 || AppFlags.isNeoMe) {
            if ("LELIAN".equals(device.sp) || "LUKE".equals(device.sp)) {
                return false;
            }

            if ("JIMU".equals(device.sp)) {
                return false;
            }

            return false;
        }
        return false;
    }

    /**
     * 语音麦克风开关可用
     */
    public static boolean isVoiceMicSupported (final Device device) {
        // watch不支持
        if (device.getUseType() == 3) {
            return false;
        }
        // A voiceMicrophone value of -1 rules out the switch, and so do the four listed app modes.
        final boolean canSwitchByQuery
                = device.params.voiceMicrophone != -1
                && DalterexSDK.appMode != AppMode.honourrobot
                && DalterexSDK.appMode != AppMode.hpmizhi
                && DalterexSDK.appMode != AppMode.mufuvideo
                && DalterexSDK.appMode != AppMode.aiguozhe;
        // The isNeoMe flag also turns the switch off, whatever the device reports.
        return canSwitchByQuery
                && (!AppFlags.isNeoMe);
    }

    /**
     * 特殊设备模式
     */
    public static boolean isSpecialTypeDevice(Device device){
        boolean isSpecialDevice=false;
        // The do/while(false) is a block that break can leave. The first rule that matches sets
        // the flag and skips the rest.
        do{
            if (device.devType == 3){
                // For device type 3, one sp counts unless its model is one of the two excluded
                // models. Any sp other than the one named in the next check also counts.
                if (isSpIn(device, "FH")&& !isModelIn(device,"X1","2950")) {
                    isSpecialDevice = true;
                    break;
                }
                if (!isSpIn(device, "JUNTAIDA")){
                    isSpecialDevice = true;
                    break;
                }
            }

            if (device.devType == 1){
                // For device type 1, any sp outside the two listed ones makes the device special.
                if (!isSpIn(device, "Goke","GSHJ")){
                    isSpecialDevice = true;
                    break;
                }
            }

            // Device type 4 is always special, whatever its sp or model.
            if (device.devType == 4){
                isSpecialDevice = true;
                break;
            }

        }while(false);

        return isSpecialDevice;
    }

    /**
     * 设备参数 选项
     */
    public static boolean isCgiEnabled(final Device device) {
        // The device's cgiSwitch parameter must be on. Device types 1, 7 and 8 and two sp values
        // are then excluded.
        if (device.params.cgiSwitch) {
            final int devType = device.devType;
            if (devType != 1
                    && devType != 7
                    && devType != 8
                    && !"BOTAI".equalsIgnoreCase(device.sp)
                    && !"Yeestek".equalsIgnoreCase(device.sp)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isAsDv (final Device device) {
        // A model string of "NA" (any case) rules the device out before the app mode is checked.
        if ("NA".equalsIgnoreCase(device.model)) {
            return false;
        }
        if (isCurrentAppMode(AppMode.kycam2, AppMode.lenovo, AppMode.carpotato, AppMode.boult)) {
            return false;
        }
        if (isCurrentAppMode(AppMode.papago)) {
            // In this mode, three model names are excluded and every other model counts.
            return !isModelIn(device, "PPG_D88C", "PPG_D88T", "PPG_D88E");
        }
        return true;
    }

    /**
     * 按设备SP和品牌获取 public key
     */
    public static String getPublicKey (final Device device) {

        // The checks run in order and the first match returns its key. For example, a device with
        // the HYT sp and the brand checked at the second rule gets that rule's key, not the
        // HYT-only key further down.
        if (isSpIn(device, "HUAXIN")
                && isBrandIn(device, "pasens")) {
            return  "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAIqXJGbCsKic91EkpD6S058jPPmSMocyZT1s7YHVtqIOFU67c+3CT+yI3RbAkoFn8fgHh9KlU61/x+qgkxM0ccECAwEAAQ==";
        }

        // The sp accepts either of two values here and in the next rule. The brand picks which key
        // is returned.
        if (isSpIn(device, "ARK", "HYT")
                && isBrandIn(device, "HUANXIANG")) {
            return  "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAISr6jANC4Zz6fE5UgeefrDcQWZQTYpQ0TNWg+0EST4TKQf27xzZDrM6OK4GJXI9Z8gIGSjxTxMr1lTn+M5OHPMCAwEAAQ==";
        }

        if (isSpIn(device, "ARK", "HYT")
                && isBrandIn(device, "BAINUO")) {
            return  "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALapTarZdS75XGPJ8sDyL5sCcw15hbT0PaOj0qIeYub/KIUAdXWrtvUsnSbamyI7aO5l/DoWtu44SfryC5fMbb8CAwEAAQ==";

        }

        if (isSpIn(device, "LINGTUO")
                && isBrandIn(device, "TENGDA")) {
            return "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAKrlgEicH3c2lx2XE7EReBv942zEilpapwVi2qoJioRTKg/Dvk702P2qLO+lJHT/BeoQM/gw6iw6nHn7r8zQp4UCAwEAAQ==";
        }

        // Rules checking only the sp come after the brand rules, so they apply only when no
        // brand-specific rule matched.
        if (isSpIn(device, "HCXAI")) {

            return "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJ03MGP/ZwsdB/zwI4Zah7mEGl50Q+BEJGV74OWCk55fmlwDOEDPNCi4MFqve+sbznlT21p9Q1nRK3Kx/GusSC0CAwEAAQ==";
        }

        if (isSpIn(device, "HYT")) {

            return "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBAJd/TXW1pzR7D1CwNWS0zfL1oJxU2yMgfrbo6Xx02Tzmpc/Z2U4P4Aqq/XXwIAmaK/7VVf4i7TvWdiZ65sksBqkCAwEAAQ==";
        }

        // An empty string is returned when no sp/brand rule matches, and callers get it instead of
        // null.
        return "";
    }

    /**
     * ARK/BAINUO 设备的另一个 key
     */
    public static String getAltPublicKey (final Device device) {
        // Only this one sp and brand pair has a second key. Any other device gets an empty string.
        if (isSpIn(device, "ARK")
                && isBrandIn(device, "BAINUO")) {
            return "MFwwDQYJKoZIh121EBBQADSwAw12121J03MGP/ZwsdB/zwI4Zah7mEGl50Q+BEJGV74OWCk55fmlwDOEDPNCi4MFqve+sbznlT21p9Q1nRK3Kx/GusSC0CAwEAAQ==";
        }
        return "";
    }

    /**
     * ts及部分mov文件使用转码播放
     */
    public static boolean canConvertCodeC (final String fileName) {
        boolean isConvert = false;
        // The suffix check runs on the lowercased name, so "CLIP.TS" also qualifies.
        if (fileName.toLowerCase().endsWith("ts")) {
            isConvert = true;
        } else if (fileName.toLowerCase().endsWith("mov")) {
            // Mov files are converted only when the connected device has the one sp checked below.
            // A null current device leaves them unconverted.
            final Device device = DalterexSDK
                    .getModule(CameraService.class)
                    .curConnectedDevice;
            if (device != null && "HUAXIN".equalsIgnoreCase(device.sp)) {
                isConvert = true;
            }
        }
        // Even a qualifying name is converted only if the video library also reports that it can
        // convert this file while downloading.
        return isConvert && VideoLib.getInstance().isSupportConvertCodeCWhenDown(fileName);
    }

    public static Pair<Integer, Integer> getStreamRange (final Device device) {
        final Pair<Integer, Integer> streamRange;
        // Only the app mode decides the pair. Both modes share the same first value and differ
        // only in the second.
        if (DalterexSDK.appMode == AppMode.veecar) {
            streamRange = Pair.create(4, 16);
        } else {
            streamRange = Pair.create(4, 22);
        }
        return streamRange;
    }

    /**
     * @see #getStreamRange(Device)
     */
    public static Pair<Integer, Integer> getStreamRangeAlt (final Device device) {
        final Pair<Integer, Integer> streamRange;
        // Same mode split as getStreamRange, but the first value is 8 instead of 4. The second
        // values, 16 and 22, are the same.
        if (isCurrentAppMode(AppMode.veecar)) {
            streamRange = Pair.create(8, 16);
        } else {
            streamRange = Pair.create(8, 22);
        }
        return streamRange;
    }

    public static boolean isArkBainuo (final Device device) {
        if (device == null) {
            return false;
        }
        // Needs the matching app mode, one of two brands and one of two sp values, in any
        // combination. For example, a device with the second brand and the second sp qualifies.
        boolean isArkBainuo = isCurrentAppMode(AppMode.Viidure) && isBrandIn(device, "BAINUO", "HUANXIANG") && isSpIn(device, "ARK", "HYT");
        // A non-empty ak is also required, so a matching device without one is not counted.
        isArkBainuo = isArkBainuo && !TextUtils.isEmpty(device.ak);
        return isArkBainuo;
    }

    /**
     * 是否支持预览AR
     */
    public static boolean isPreviewArSupported (final Device device) {
        // The account's VIP AR permission is the first way in. In the matching mode, a specific
        // device pair with an ak is a second way.
        boolean isPreviewSupportAr = hasVipFunc(Func.VIP_AR);
        if (isCurrentAppMode(AppMode.Viidure)) {
            isPreviewSupportAr = isPreviewSupportAr || (isBrandIn(device, "TENGDA") && isSpIn(device, "LINGTUO") && !TextUtils.isEmpty(device.ak));
        }
        if (isPreviewSupportAr) {
            // Even when allowed, AR preview is turned off if the device uses hardware decoding.
            // The log records both values.
            isPreviewSupportAr = !HwDecodeUtils.isUseHwDecode(device);
            Logger.w(TAG, "preview is use hw decode:"+!isPreviewSupportAr+",so support ar:"+isPreviewSupportAr);
        }
        Logger.w(TAG, "isSupportPreviewArFromApp is:"+isPreviewSupportAr);
        return isPreviewSupportAr;
    }

    /**
     * 初始化是否仅支持显示车牌
     */
    public static void initCarPlateSupport(Device device) {
        // When AR preview is available, the plate-only mode is cleared and saved as false. This is
        // the only place here that resets the saved value.
        if (isPreviewArSupported(device)) {
            PlateConfig.isOnlySupportShowCarPlate = false;
            SP.put("ONLY_SUPPORT_SHOW_CAR_PLATE_tagboolean", false);
            return;
        }

        if (device == null) {
            final CameraService cameraService
                    = DalterexSDK.getModule(CameraService.class);
            if (cameraService != null) {
                device = cameraService.getLastConnectedDev();
            }
        }
        boolean isSupportLTAR = false;
        if (device != null) {
            if (DalterexSDK.appMode == AppMode.Viidure) {
                // The saved flag is only ever set to true here. So once a qualifying device has
                // been seen, plate-only mode stays on in later sessions until AR preview clears
                // it.
                isSupportLTAR = isSpIn(device, "HYT") && !TextUtils.isEmpty(device.ak);
            }
        }

        if (isSupportLTAR) {
            SP.put("ONLY_SUPPORT_SHOW_CAR_PLATE_tagboolean", true);
        }

        // The runtime flag always comes from the saved value, so it reflects both this call and
        // earlier ones.
        PlateConfig.isOnlySupportShowCarPlate = SP.get("ONLY_SUPPORT_SHOW_CAR_PLATE_tagboolean", false);
    }

    public static boolean isPasensHuaxin (final Device device) {
        if (device == null) {
            return false;
        }
        // Same pattern as isArkBainuo with a different mode, brand and sp. A non-empty ak is also
        // required.
        boolean isPasensHuaxin = isCurrentAppMode(AppMode.carpotato) && isBrandIn(device, "pasens") && isSpIn(device, "HUAXIN");
        isPasensHuaxin = isPasensHuaxin && !TextUtils.isEmpty(device.ak);
        return isPasensHuaxin;
    }

    /**
     * 车牌识别需要根据语言和国家决定是否支持
     */
    public static void initPlateDetection(){
        // True when the app is not overseas. In Viidure or carpotato mode, such builds enable
        // plate detection without any locale check.
        boolean isDomesticApp = !ConfigMgr.appInfo.isOverseas();
        final boolean isShowWithCountry;

        final boolean isPlateDetAppMode = isCurrentAppMode(AppMode.Viidure,AppMode.carpotato);
        final Locale userLocale = ConfigMgr.getSysDftLocal();
        // The locale is checked only for overseas builds. For domestic builds, isShowWithCountry
        // stays false and isDomesticApp decides instead.
        if (ConfigMgr.appInfo.isOverseas() && userLocale != null) {
            final String userLanguage = userLocale.getLanguage().toLowerCase();
            final String userCountry = userLocale.getCountry().toLowerCase();
            boolean isDefault = false;
            // Each language allows only the countries in its list. For example, language "en" with
            // country "gb" allows it, but "en" with "in" does not. Languages not listed give
            // false.
            switch (userLanguage) {
                case "en": {
                    final List<String> englishCountries = Arrays.asList("us", "ca", "gb", "au");
                    isDefault = englishCountries.contains(userCountry);
                }
                break;

                case "de": {
                    final List<String> germanCountries = Arrays.asList("de");
                    isDefault = germanCountries.contains(userCountry);
                }
                break;

                case "ms": {
                    final List<String> myCountries = Arrays.asList("my");
                    isDefault = myCountries.contains(userCountry);
                }
                break;

                case "fr": {
                    final List<String> frenchCountries = Arrays.asList("fr");
                    isDefault = frenchCountries.contains(userCountry);
                }
                break;

                default:
            }
            isShowWithCountry = isDefault;
        } else {
            isShowWithCountry = false;
        }

        // isPlateDetAppMode is true for Viidure or carpotato mode. No other mode gets plate
        // detection.
        PlateConfig.isSupportPlateDet = isPlateDetAppMode && (isShowWithCountry||isDomesticApp);
    }

    /**
     * 是否支持陀螺仪
     */
    public static final boolean isSupportGyro(final Device device) {
        // Three sp and device-type pairs support the gyro, and the third also needs the named
        // brand. The result is logged on every call.
        final boolean isSupport = ("HYT".equalsIgnoreCase(device.sp) && device.devType == 6)
                || ("ARK".equalsIgnoreCase(device.sp) && device.devType == 1)
                || ("HUAXIN".equalsIgnoreCase(device.sp) && device.devType == 10
                    && "PAPAGO".equalsIgnoreCase(device.brand));
        Logger.w(TAG, "isSupport gyro:" + isSupport);
        return isSupport;
    }

    /**
     * 是否可以由App回放
     */
    public static boolean isAppPlaybackSupported(final Device device) {
        if (device != null) {
            final int devApiType = device.devApiType;
            // Device API types 7 and 8, and any positive playbackType, mean the app does not play
            // back files itself.
            if (devApiType == 8 || devApiType == 7 || device.capacity.playbackType > 0) {
                return false;
            }
        }
        // With a null device, only the app mode decides. Four modes never allow app playback.
        return !isCurrentAppMode(AppMode.redtiger, AppMode.wolfbox, AppMode.asanicam, AppMode.veecar);
    }

    public static boolean isPapagoFamilyMode(){
        // True for any of the seven related app modes listed.
        return isCurrentAppMode(
                AppMode.papago,
                AppMode.gocam,
                AppMode.peztio,
                AppMode.navycrest,
                AppMode.gosafe,
                AppMode.vycol,
                AppMode.pelseedashcam
        );
    }

    /**
     * Check only Viidure APP with network.
     * @return True if only Viidure APP with network perms.
     */
    public static boolean isViidureWithNetwork() {
        // Needs the matching app mode and either a Wi-Fi or a mobile data connection.
        return isCurrentAppMode(AppMode.Viidure)
                && (PlatformUtils.isWifiConnected() || PlatformUtils.isMobileConnected());
    }

    public static boolean isSupportedUnconditionally () {
        // Always true, whatever the mode or device.
        return true;
    }

    public static boolean isEnabledUnconditionally () {
        // Always true, like isSupportedUnconditionally.
        return true;
    }

    public static boolean isHfkeyrAppMode(){
        // True only in the single mode named.
        return isCurrentAppMode(
            AppMode.hfkeyr
        );
    }

    public static boolean isGocamOrPapago () {
        // True in either of the two modes listed.
        return isCurrentAppMode(AppMode.gocam, AppMode.papago);
    }

    public static boolean isVeecarAppMode(){
        // True only in the single mode named.
        return isCurrentAppMode(
               AppMode.veecar
        );
    }

    public static boolean isRoadray(Device device){
        // The sp match here is exact and case-sensitive, unlike isSpIn.
        return "ROADRAY".equals(device.sp);
    }

    public static boolean isPelseedashcamOrVycol(){
        // True in either of the two modes listed.
        return isCurrentAppMode(
                AppMode.pelseedashcam,
                AppMode.vycol
        );
    }

    public static boolean isGkugoAppMode(){
        // True only in the single mode named.
        return isCurrentAppMode(
                AppMode.gkugo
        );
    }

    public static boolean isNotAvylet () {
        // Negated check: true in every mode except the one named.
        return !isCurrentAppMode(AppMode.avylet);
    }

    public static boolean isOnreal2AppMode(){
        // Gives the same result as isOnreal2.
        return isCurrentAppMode(
                AppMode.onreal2
        );
    }

    public static boolean isOnreal2(){
        // Gives the same result as isOnreal2AppMode.
        return isCurrentAppMode(AppMode.onreal2);
    }

    public static boolean isGeqimoOrFaninso(){
        // True in either of the two modes listed.
        return isCurrentAppMode(AppMode.geqimo
                ,AppMode.faninso);
    }

    public static boolean isAiguozheUser (final Device device) {
        // Devices with use type 3 count in any app mode. Other devices count only in the named
        // mode.
        if (device.getUseType() == 3) {
            return true;
        }
        return DalterexSDK
                .appMode == AppMode.aiguozhe;
    }

    public static boolean isAiguozheAppMode(Device device){
        // Only the app mode decides; the device argument is not read.
        return DalterexSDK
                .appMode == AppMode.aiguozhe;
    }

    public static boolean isStandaloneMode() {
        // An appType of 1 on the current mode marks standalone use. The same test appears in
        // isPreviewBlocked.
        return DalterexSDK.appMode.appType == 1;
    }

    public static boolean isSpecialBrandDevice(Device device) {
        if ("PAPAGO".equalsIgnoreCase(device.brand)) {
            // For this brand, only the listed device types qualify. The case order does not matter
            // because they all fall through to true.
            switch (device.devType) {
                case 2:
                case 1:
                case 6:
                case 9:
                case 10:
                case 3:
                case 8:
                case 11:
                    return true;
            }
            return false;
        } else {
            // For any other brand, device type 8 always qualifies. Otherwise the answer depends
            // only on whether the app is in one of the listed modes.
            if(8 == device.devType){
                return true;
            }
            return  isCurrentAppMode(AppMode.wolfbox,
                    AppMode.redtiger,
                    AppMode.km99,
                    AppMode.gkugo,
                    AppMode.pelseedashcam,
                    AppMode.vycol,
                    AppMode.boult,
                    AppMode.akeeyo);
        }
    }

    public static boolean isOsdDisplayed(final Device device) {
        // Both the live OSD and the video OSD parameters must equal 1.
        return device.params.displayLiveOSD == 1
                && device.params.videoOsd == 1;
    }

    public static boolean hasBleSupport(final Device device) {
        if (isCurrentAppMode(AppMode.Viidure) && device != null) {
            // In the matching mode, a type-1 device with non-empty BLE info, or the specific model
            // checked by isM20ProShunchi, supports BLE.
            if (device.devType == 1 && !TextUtils.isEmpty(device.bleInfo)) {
                return true;
            } else if (isM20ProShunchi(device)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 判断设备类型 M20ProShunchi
     */
    public static boolean isM20ProShunchi(final Device device) {
        // Needs the mode, one model, one brand and one sp all to match. Each compare ignores case.
        return isCurrentAppMode(AppMode.Viidure)
                && device != null
                && isModelIn(device, "M20PRO") && isBrandIn(device, "SHUNCHI") && isSpIn(device, "JINGUANG");
    }

    public static boolean isNicedvrFamily(Device device) {
        // Only the app mode decides. Any of the four listed modes counts, and the device argument
        // is not read.
        return isCurrentAppMode(AppMode.nicedvr,
                AppMode.gaadicam,
                AppMode.looking,
                AppMode.utour
        );
    }

    public static boolean hasBattery(Device device) {
        // One mode never shows a battery. Otherwise a capacity reading above 0 means a battery is
        // present.
        if (DalterexSDK.appMode == AppMode.looking) {
            return false;
        }
        return device.status.batteryCapactiy > 0;
    }

    /** SARGO A7/A13 型号. */
    public static boolean isJinguangA7Series(final Device device) {
        // Either of two sp values with the named brand, then the two model names, all compared
        // without case.
        if (device != null
                && isSpIn(device, "JGHT", "JINGUANG")
                && isBrandIn(device, "SARGO")) {

            return isModelIn(device, "A7", "A13");
        }
        return false;
    }

    /** SARGO G10/G10+/A11/G11 型号. */
    public static boolean isJinguangG10Series(final Device device) {
        // Same sp and brand rule as isJinguangA7Series, with four model names instead.
        if (device != null
                && isSpIn(device, "JGHT", "JINGUANG")
                && isBrandIn(device, "SARGO")) {

            return isModelIn(device, "G10","G10+","A11","G11");
        }
        return false;
    }

    public static boolean isSargoOrCapabilityModel(final Device device) {
        // The second check needs the device to report a specific capability string, which the
        // first does not.
        return isJinguangG10Series(device) || isCapabilityModel(device);
    }

    public static boolean isAppModeAllowed(){
        // Four modes are excluded; every other mode is allowed.
        return DalterexSDK.appMode != AppMode.zjty
                && DalterexSDK.appMode != AppMode.heaboli
                && DalterexSDK.appMode != AppMode.lincoln
                && DalterexSDK.appMode != AppMode.changma
                ;
    }

    public static boolean isPreviewBlocked(Device device) {
        // These modes block preview before any device check, so even the use-type 3 exemption
        // below does not apply to them.
        if(isNicedvrFamily(device))
            return true;

        if(isCurrentAppMode(AppMode.kycam2))
            return true;

        // watch
        if(device.getUseType() == 3){
            return false;
        }

        // Standalone modes (appType 1) and one named mode never block preview.
        if (DalterexSDK.appMode.appType == 1
                || DalterexSDK.appMode == AppMode.aiguozhe) {
            return false;
        }
        // 在预览上层显示录像
        if (device.devType == 7
                && isSpIn(device, "BSD")) {
            // As a side effect, this marks the device's record info to resume recording over the
            // preview. Callers that only want the boolean still change the device state.
            device.recordInfo.previewResumeRecord = true;
            return false;
        }
        // D900/D1000 在预览上层显示录像
        if (device.devType == 8
                && isCurrentAppMode(AppMode.gkugo)
                && isSpIn(device, "GKUVISION")
                && isModelIn(device, "D900", "D1000")) {
            // Same side effect, applied only for two models with a specific sp on device type 8 in
            // one mode.
            device.recordInfo.previewResumeRecord = true;
            return false;
        }
        return true;
    }

    /** 支持设备普通功能的App. */
    public static boolean isViewerAppMode() {
        // True in any of the ten modes listed.
        return isCurrentAppMode(
                AppMode.Viidure,
                AppMode.papago, AppMode.gosafe,
                AppMode.motocam, AppMode.aobenma,
                AppMode.youche,
                AppMode.hfkeyr,
                AppMode.finalcamx,
                AppMode.airide,
                AppMode.gkugo
        );
    }

    public static boolean isDebugSupported () {
        // Always true in every mode.
        return true;
    }

    public static boolean isCapabilityModel(final Device device) {
        // Two device families count here. The first compares sp and brand exactly and with case;
        // the second uses the case-insensitive helpers.
        boolean isMotocamM = "JGHT".equals(device.sp)&&"Motocam".equals(device.brand)&&isModelIn(device,"S2","S2+","S5","S5Pro");
        boolean isJingGuang =  OemUtils.isSpIn(device, "JGHT", "JINGUANG") &&
                OemUtils.isBrandIn(device, "SARGO") &&
                isModelIn(device, "A11", "G20","G20Pro","A9PRO","G21","A7","A13");
        // A matching family is not enough on its own. The device must also report the exact
        // capability string "0110".
        return (isMotocamM || isJingGuang) && "0110".equals(device.capacity.devCapabilityStr);
    }

    public static boolean isAnyArSupported(final Device device) {
        // True if any of the four AR checks passes. The first two resolve the last connected
        // device when given null.
        return OemUtils.isArPreviewSupported(device)
                || OemUtils.isArSupportedByDevice(device)
                || OemUtils.isArkBainuo(device)
                || OemUtils.isPasensHuaxin(device)
                ;
    }

    public static boolean isNeedPay(){
        // Payment is needed when the pay config is enabled or the build is not a full version.
        return AppConfig.getInstance().funcConfig.payConfig.isPayEnabled() || !AppUtils.isFullVersion();
    }

    /**
     * CZS以及衍生品是否支持AR功能
     */
    public static boolean isCzsDevice (final Device device){
        final boolean isCzs;
        // These modes count as this family no matter which device is connected. One other mode
        // never does, and all remaining modes go by the device's sp.
        if (isCurrentAppMode(AppMode.fitcamx
                ,AppMode.skycamm
                ,AppMode.motocam
                ,AppMode.gaadicam
                ,AppMode.pelseedashcam
                ,AppMode.vycol
                ,AppMode.gkugo)) {
            isCzs = true;
        } else if (DalterexSDK.appMode == AppMode.lenovo) {

            isCzs = false;
        } else {
            isCzs = isSpIn(device, "CZS", "DANHAI");
        }
        return isCzs;
    }

    public static boolean canDeleteFile(final Device device) {
        // A null device allows deletion. Otherwise the per-device function config decides.
        if(device != null){
            boolean result=AppConfig.getInstance().funcConfig.getDeviceFunc(device).canDelete();
            if(device.devType==7){
                // Device type 7 also needs the device's own status flag to allow deletion.
                return result && device.status.isCanDeleteFile;
            } else {
                return result;
            }
        }
        return true;
    }

    /**
     * 判断是否能复制
     */
    public static boolean canCopyFile (final Device device) {
        if (device == null) {
            return false;
        }
        final DeviceParamInfo params = device.params;
        // Copying needs either the params flag or a capacity value of 1. After that, the selected
        // storage entry must qualify.
        if (params.isCanCopy || device.capacity.copyFile == 1) {
            final List<DeviceSdCard> storageList = params.storageList;
            // params.sdcard indexes storageList; an index outside it allows no copy. Only storage
            // of type "0" allows copying.
            return storageList != null
                    && params.sdcard >= 0 && params.sdcard < storageList.size()
                    && storageList.get(params.sdcard).type.equals("0");
        }
        return false;
    }

    public static boolean hasAuthorizedCarpotatoDevice() {
        if (!isCurrentAppMode(AppMode.carpotato)) {
            return false;
        }
        final CameraService cameraService = DalterexSDK.getModule(CameraService.class);
        // A missing service or an empty device list means no authorized device.
        if (cameraService == null || CollectionUtils.isEmpty(cameraService.getDeviceList())) {
            return false;
        }
        // Every device in the list is checked, and a single authorized one is enough.
        final List<Device> authorizedDevices = CollectionUtils.filter(cameraService.getDeviceList(), device -> checkDeviceAuth(device));
        return !CollectionUtils.isEmpty(authorizedDevices);
    }

    public static boolean checkDeviceAuth(final Device device) {
        // Authorization needs the device to pass isPasensHuaxin, which includes the app mode and a
        // non-empty ak, and to have a non-empty UUID.
        if (!OemUtils.isPasensHuaxin(device)) {
            return false;
        }
        if (TextUtils.isEmpty(device.devUuid)) {
            return false;
        }

        final int ucode = device.uCode;
        // Only a uCode of 0 is accepted. Any other value, including the one checked separately, is
        // logged with the UUID and rejected.
        if (ucode == 0) {
            return true;
        } else if (ucode == 131332) {
            Logger.e(TAG, "设备认证失败1 " + device.devUuid);
            return false;
        } else {
            Logger.e(TAG, "设备认证失败1 " + device.devUuid);
            return false;
        }
    }

    public static boolean hasTestToolMode() {
        // A non-empty test-tool mode selection, or the dedicated test mode, turns this on.
        return !TextUtils.isEmpty(AppConfig.testToolSelectAppMode) || isCurrentAppMode(AppMode.sgktest);
    }

    public static boolean isPapagoB100Series(Device device) {
        // Needs the matching mode and one of the two model names, compared without case.
        return DalterexSDK.appMode == AppMode.papago
                && isModelIn(device, "B100", "B120");

    }
}

/*
 * Robolectric tests that pin down OemUtils' rules, which depend on DalterexSDK.appMode, a device's
 * sp, brand, model and other fields, the VIP info in ConfigMgr.appInfo, stored SP flags, billing
 * state, locale and network. Each test builds devices with the device helper, changes one input at
 * a time and asserts the answer before and after, so the order of steps inside a test matters.
 * tearDown restores only the full-version purchase and the default locale; mode, VIP info,
 * connected device and SP writes made in a test are not undone there.
 */
package app.oem;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.dalterex.app.core.AppMode;
import com.dalterex.app.core.fw.db.SP;
import com.dalterex.app.core.modules.account.model.VIPPermissionInfo;
import com.dalterex.app.core.modules.base.DalterexSDK;
import com.dalterex.app.core.modules.base.service.ConfigMgr;
import com.dalterex.app.core.modules.camera.model.Device;
import com.dalterex.app.core.modules.camera.model.DeviceSdCard;
import com.dalterex.app.core.modules.camera.service.CameraService;
import com.dalterex.app.core.modules.netdev.fw.Func;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

import billing.BillingClient;
import decode.HwDecodeUtils;
import plate.PlateConfig;
import util.AppUtils;

/** The OEM rules as the app calls them, after the start set the build's mode. */
@RunWith(RobolectricTestRunner.class)
public class OemUtilsTest {

    /**
     * The SP key under which initCarPlateSupport stores the plate-only flag, read back to check
     * that it persists.
     */
    private static final String PLATE_KEY = "ONLY_SUPPORT_SHOW_CAR_PLATE_tagboolean";
    /**
     * Captured when the test instance is built so tearDown can restore the locale that
     * plateDetectionByBuildAndLocale changes.
     */
    private final Locale defaultLocale = Locale.getDefault();

    @After
    public void tearDown() {
        // Marks the full version unbought so payIsNeededWhileUnpaid's first assertion holds
        // whatever ran before it.
        BillingClient.getInstance().setPurchasedForTest(AppUtils.SKU_FULL_VERSION, false);
        Locale.setDefault(defaultLocale);
    }

    /**
     * Builds a bare Device with only the three matched fields set; every other field keeps
     * Device's default.
     */
    private static Device device(final String sp, final String brand, final String model) {
        final Device device = new Device();
        device.sp = sp;
        device.brand = brand;
        device.model = model;
        return device;
    }

    /**
     * Replaces the account's VIP info: alarm set to 1 denies every function, and codes are the
     * function codes granted.
     */
    private static void grantVip(final int alarm, final Integer... codes) {
        ConfigMgr.appInfo.vipPermissionInfo = new VIPPermissionInfo();
        ConfigMgr.appInfo.vipPermissionInfo.alarm = alarm;
        ConfigMgr.appInfo.vipPermissionInfo.func = Arrays.asList(codes);
    }

    /**
     * A device that passes checkDeviceAuth in carpotato mode: sp HUAXIN, brand pasens, an ak and a
     * non-empty devUuid, with uCode left at its default, which authorizes.
     */
    private static Device authorizedPasensHuaxin() {
        final Device device = device("HUAXIN", "pasens", "P1");
        device.ak = "ak";
        device.devUuid = "uuid-1";
        return device;
    }

    @Test
    public void matchingIgnoresCaseAndNullIsFalse() {
        final Device device = device("hyt", "Papago", "F666");
        assertTrue(OemUtils.isModelIn(device, "x", "f666"));
        assertTrue(OemUtils.isSpIn(device, "HYT"));
        assertTrue(OemUtils.isBrandIn(device, "PAPAGO"));
        assertFalse(OemUtils.isModelIn(device, "F66"));
        assertFalse(OemUtils.isModelIn(null, "F666"));
        assertFalse(OemUtils.isSpIn(device, (String[]) null));
        assertFalse(OemUtils.isBrandIn(device));
        assertFalse(OemUtils.isModelIn(device("hyt", "Papago", ""), ""));
        assertTrue(OemUtils.isCurrentAppMode(AppMode.papago, AppMode.Viidure));
        assertFalse(OemUtils.isCurrentAppMode((AppMode[]) null));
    }

    @Test
    public void vipFunctionNeedsItsCodeAndNoAlarm() {
        assertFalse("unset: no account", OemUtils.hasVipFunc(Func.VIP_AR));
        grantVip(0, Func.VIP_AR.code);
        assertTrue(OemUtils.hasVipFunc(Func.VIP_AR));
        grantVip(0, Func.VIP_AR.code + 1);
        assertFalse(OemUtils.hasVipFunc(Func.VIP_AR));
        grantVip(1, Func.VIP_AR.code);
        assertFalse("alarm 1 denies every function", OemUtils.hasVipFunc(Func.VIP_AR));
    }

    @Test
    public void authorizedCarpotatoDeviceGrantsVipOverAlarm() {
        // In carpotato mode a saved authorized device outweighs alarm 1: with a nonzero uCode
        // there is no grant and alarm 1 denies, and with uCode 0 the device counts as authorized
        // and the grant wins.
        DalterexSDK.appMode = AppMode.carpotato;
        grantVip(1, Func.VIP_AR.code);
        final CameraService cameraService = DalterexSDK.getModule(CameraService.class);
        final Device device = authorizedPasensHuaxin();
        device.bssid = "00:11:22:33:44:55";
        device.uCode = 131332;
        cameraService.saveDevice(device, true);
        assertFalse(OemUtils.hasVipFunc(Func.VIP_AR));
        device.uCode = 0;
        assertTrue(OemUtils.hasAuthorizedCarpotatoDevice());
        assertTrue(OemUtils.hasVipFunc(Func.VIP_AR));
    }

    @Test
    public void onlyUCodeZeroOfAPasensHuaxinWithUuidAuthorizes() {
        // Authorization needs carpotato mode, uCode 0, a non-empty devUuid and a non-null ak; each
        // step breaks one of these and restores it before the next, so only one condition fails at
        // a time.
        DalterexSDK.appMode = AppMode.carpotato;
        final Device device = authorizedPasensHuaxin();
        assertTrue(OemUtils.checkDeviceAuth(device));
        device.uCode = 1;
        assertFalse(OemUtils.checkDeviceAuth(device));
        device.uCode = 0;
        device.devUuid = "";
        assertFalse(OemUtils.checkDeviceAuth(device));
        device.devUuid = "uuid-1";
        device.ak = null;
        assertFalse(OemUtils.checkDeviceAuth(device));
        // A fresh, otherwise valid device fails once the mode leaves carpotato.
        DalterexSDK.appMode = AppMode.Viidure;
        assertFalse(OemUtils.checkDeviceAuth(authorizedPasensHuaxin()));
    }

    @Test
    public void arSupportFollowsModeDeviceAndDecoding() {
        // A LINGTUO and TENGDA device needs an ak for device AR, and preview AR also needs
        // hardware decoding off, so the SP write has to come after the first preview check.
        final Device tengda = device("LINGTUO", "TENGDA", "T1");
        assertFalse(OemUtils.isArSupportedByDevice(tengda));
        tengda.ak = "ak";
        assertTrue(OemUtils.isArSupportedByDevice(tengda));
        assertTrue(OemUtils.isPreviewArSupported(tengda));
        SP.put(HwDecodeUtils.KEY_USE_HW_DECODE, Boolean.TRUE);
        assertFalse("hardware decoding rules out preview AR", OemUtils.isPreviewArSupported(tengda));

        // HCXAI gets preview AR only in camaster mode, and that same mode takes device AR away
        // from the TENGDA device; the SP write above is still in force from here on.
        final Device hcxai = device("HCXAI", "X", "Y");
        assertFalse(OemUtils.isArPreviewSupported(hcxai));
        DalterexSDK.appMode = AppMode.camaster;
        assertTrue(OemUtils.isArPreviewSupported(hcxai));
        assertFalse(OemUtils.isArSupportedByDevice(tengda));
        DalterexSDK.appMode = AppMode.papago;
        assertTrue("papago always supports AR", OemUtils.initArSupport());
    }

    @Test
    public void arFallsBackToTheLastConnectedDevice() {
        // With no device saved and the start mode, initArSupport is false; once an HYT device with
        // an ak is saved through CameraService, both initArSupport and isArSupportedByDevice with
        // a null device answer true from it.
        final Device hyt = device("HYT", "X", "Y");
        hyt.ak = "ak";
        assertFalse(OemUtils.initArSupport());
        DalterexSDK.getModule(CameraService.class).saveDevice(hyt, true);
        assertTrue(OemUtils.initArSupport());
        assertTrue(OemUtils.isArSupportedByDevice(null));
    }

    @Test
    public void plateFlagIsStoredAndClearedByPreviewAr() {
        // initCarPlateSupport sets the plate-only flag and its SP key for an HYT device with an
        // ak, a later HYT device without an ak doesn't clear it, and granting VIP AR clears both.
        final Device hyt = device("HYT", "X", "Y");
        hyt.ak = "ak";
        OemUtils.initCarPlateSupport(hyt);
        assertTrue(PlateConfig.isOnlySupportShowCarPlate);
        assertTrue(SP.get(PLATE_KEY, Boolean.FALSE));
        OemUtils.initCarPlateSupport(device("HYT", "X", "Y"));
        assertTrue("a stored true stays", PlateConfig.isOnlySupportShowCarPlate);
        grantVip(0, Func.VIP_AR.code);
        OemUtils.initCarPlateSupport(hyt);
        assertFalse(PlateConfig.isOnlySupportShowCarPlate);
        // Reading with default TRUE and getting false shows the key was written as false, not
        // removed.
        assertFalse(SP.get(PLATE_KEY, Boolean.TRUE));
    }

    @Test
    public void plateDetectionByBuildAndLocale() {
        // Each row is language, country and expected flag; once overseas is set the default locale
        // decides, and the pair matters, not the language alone: de_DE enables detection but de_AT
        // doesn't. Papago mode then disables it even for en_US.
        OemUtils.initPlateDetection();
        assertTrue("a home build enables it anywhere", PlateConfig.isSupportPlateDet);
        ConfigMgr.appInfo.overseas = true;
        final String[][] pairs = {{"en", "US", "true"}, {"en", "AU", "true"}, {"de", "DE", "true"},
                {"ms", "MY", "true"}, {"fr", "FR", "true"}, {"en", "IN", "false"}, {"de", "AT", "false"},
                {"ja", "JP", "false"}};
        for (final String[] pair : pairs) {
            Locale.setDefault(new Locale(pair[0], pair[1]));
            OemUtils.initPlateDetection();
            assertEquals(pair[0] + "_" + pair[1], Boolean.parseBoolean(pair[2]), PlateConfig.isSupportPlateDet);
        }
        Locale.setDefault(Locale.US);
        DalterexSDK.appMode = AppMode.papago;
        OemUtils.initPlateDetection();
        assertFalse(PlateConfig.isSupportPlateDet);
    }

    @Test
    public void ssidPrefixesByMode() {
        // A null device is accepted; the start mode's prefixes include CarDV_, papago's include
        // PPG_S60_, and fitcamx has none.
        assertTrue(Arrays.asList(OemUtils.getSsidPrefixes(null)).contains("CarDV_"));
        DalterexSDK.appMode = AppMode.papago;
        assertTrue(Arrays.asList(OemUtils.getSsidPrefixes(null)).contains("PPG_S60_"));
        DalterexSDK.appMode = AppMode.fitcamx;
        assertEquals(0, OemUtils.getSsidPrefixes(null).length);
    }

    @Test
    public void kycam2TakesThePrefixFromTheDevicesSsid() {
        // kycam2 returns the device SSID up to and including its _ or - separator as the only
        // prefix, and falls back to MT53_ with no separator, an empty SSID or a prefix that is too
        // long: ABCDEFGHIJ_ has 11 characters and is kept, while ABCDEFGHIJK_ has 12 and is not.
        DalterexSDK.appMode = AppMode.kycam2;
        final Device device = new Device();
        final String[][] cases = {{"K5_1a2b", "K5_"}, {"K5-1a2b", "K5-"}, {"ABCDEFGHIJ_1", "ABCDEFGHIJ_"},
                {"ABCDEFGHIJK_1", "MT53_"}, {"K51a2b", "MT53_"}, {"", "MT53_"}};
        for (final String[] c : cases) {
            device.ssid = c[0];
            assertArrayEquals(c[0], new String[]{c[1]}, OemUtils.getSsidPrefixes(device));
        }
    }

    @Test
    public void papagoSsidPrefixPattern() {
        // Only papago mode yields a prefix, and it needs an underscore right after PPG_S60 and at
        // least one character after that underscore, so PPG_S60-ab12 and a bare PPG_S60_ both give
        // null.
        final Device device = new Device();
        device.ssid = "PPG_S60_ab12";
        assertNull("papago mode only", OemUtils.getPapagoSsidPrefix(device));
        DalterexSDK.appMode = AppMode.papago;
        assertEquals("PPG_S60_", OemUtils.getPapagoSsidPrefix(device));
        device.ssid = "PPG_S60-ab12";
        assertNull(OemUtils.getPapagoSsidPrefix(device));
        device.ssid = "PPG_S60_";
        assertNull(OemUtils.getPapagoSsidPrefix(device));
    }

    @Test
    public void publicKeysBrandChecksWinOverSpOnlyKeys() {
        // An HYT device of any other brand gets a key with a fixed prefix, while brands huanxiang
        // and BAINUO get two other, distinct keys. BAINUO gets the same key under sp ARK, so the
        // brand decides before the sp; an unknown sp and brand give an empty string, and the
        // alternate key is filled only for ARK with BAINUO.
        final String hytKey = OemUtils.getPublicKey(device("HYT", "OTHER", "M"));
        assertTrue(hytKey.startsWith("MFwwDQYJ"));
        final String huanxiang = OemUtils.getPublicKey(device("HYT", "huanxiang", "M"));
        final String bainuo = OemUtils.getPublicKey(device("HYT", "BAINUO", "M"));
        assertFalse(hytKey.equals(huanxiang) || hytKey.equals(bainuo) || huanxiang.equals(bainuo));
        assertEquals(bainuo, OemUtils.getPublicKey(device("ARK", "BAINUO", "M")));
        assertEquals("", OemUtils.getPublicKey(device("NONE", "NONE", "M")));
        assertFalse(OemUtils.getAltPublicKey(device("ARK", "BAINUO", "M")).isEmpty());
        assertEquals("", OemUtils.getAltPublicKey(device("HYT", "BAINUO", "M")));
    }

    @Test
    public void fileActions() {
        // canLockVideo follows the device's capacity flag and stays true with useType 3 until the
        // mode changes to papago.
        final Device device = device("SP", "B", "M");
        device.capacity.canLockVideo = 1;
        assertTrue(OemUtils.canLockVideo(device));
        device.useType = 3;
        assertTrue(OemUtils.canLockVideo(device));
        DalterexSDK.appMode = AppMode.papago;
        assertFalse("papago never locks on a watch", OemUtils.canLockVideo(device));

        // Deletion is allowed for a null device and by default; devType 7 denies it unless the
        // device status says it can delete.
        assertTrue(OemUtils.canDeleteFile(null));
        assertTrue(OemUtils.canDeleteFile(device));
        device.devType = 7;
        assertFalse(OemUtils.canDeleteFile(device));
        device.status.isCanDeleteFile = true;
        assertTrue(OemUtils.canDeleteFile(device));

        // Copying needs a device, params.isCanCopy and a storage entry of type 0 at index
        // params.sdcard. The card is changed in place after going into the list, which holds that
        // same object; a type 1 card, an index past the list or an empty list all deny.
        assertFalse(OemUtils.canCopyFile(null));
        final DeviceSdCard card = new DeviceSdCard();
        card.type = "1";
        device.params.storageList = Collections.singletonList(card);
        assertFalse(OemUtils.canCopyFile(device));
        device.params.isCanCopy = true;
        assertFalse(OemUtils.canCopyFile(device));
        card.type = "0";
        assertTrue(OemUtils.canCopyFile(device));
        device.params.sdcard = 1;
        assertFalse("a card index past the list", OemUtils.canCopyFile(device));
        device.params.storageList = Collections.emptyList();
        device.params.sdcard = 0;
        assertFalse("no storage reported", OemUtils.canCopyFile(device));
    }

    @Test
    public void transcodingByContainerAndConnectedDevice() {
        // TS files can be converted with no device connected, while mov files can only after a
        // device with sp huaxin, in lower case here, is set as connected; mp4 is checked only with
        // no device.
        assertTrue(OemUtils.canConvertCodeC("2024_0101.TS"));
        assertFalse(OemUtils.canConvertCodeC("2024_0101.mp4"));
        assertFalse(OemUtils.canConvertCodeC("2024_0101.mov"));
        DalterexSDK.getModule(CameraService.class).curConnectedDevice = device("huaxin", "B", "M");
        assertTrue(OemUtils.canConvertCodeC("2024_0101.mov"));
    }

    @Test
    public void featureSwitches() {
        // In the start mode a plain device's preview is blocked, the app isn't standalone, and BLE
        // support comes from bleInfo with devType 1 or from the JINGUANG, SHUNCHI, m20pro match.
        // gkugo turns all three around, and in Viidure a devType 7 BSD device isn't blocked and
        // reads previewResumeRecord true afterwards.
        final Device device = device("SP", "B", "M");
        assertTrue(OemUtils.isPreviewBlocked(device));
        assertFalse(OemUtils.isStandaloneMode());
        device.bleInfo = "ble";
        device.devType = 1;
        assertTrue(OemUtils.hasBleSupport(device));
        assertTrue(OemUtils.hasBleSupport(device("JINGUANG", "SHUNCHI", "m20pro")));
        DalterexSDK.appMode = AppMode.gkugo;
        assertTrue(OemUtils.isStandaloneMode());
        assertFalse(OemUtils.isPreviewBlocked(device));
        assertFalse(OemUtils.hasBleSupport(device));
        DalterexSDK.appMode = AppMode.kycam2;
        device.useType = 3;
        assertTrue("kycam2 blocks even a watch", OemUtils.isPreviewBlocked(device));
        DalterexSDK.appMode = AppMode.Viidure;
        device.useType = 0;
        device.devType = 7;
        device.sp = "BSD";
        assertFalse(OemUtils.isPreviewBlocked(device));
        assertTrue(device.recordInfo.previewResumeRecord);
    }

    @Test
    public void payIsNeededWhileUnpaid() {
        // Unpaid after tearDown, so payment is needed in the start mode; marking the full version
        // bought removes the need.
        assertTrue(OemUtils.isNeedPay());
        BillingClient.getInstance().setPurchasedForTest(AppUtils.SKU_FULL_VERSION, true);
        assertFalse(OemUtils.isNeedPay());
    }

    @Test
    public void viidureNetworkCheck() {
        // Each case attaches a new NetworkCapabilities with the listed transports to the active
        // network through Robolectric's shadow: Wi-Fi or cellular gives true, none gives false.
        // The papago check runs with the last, transport-less capabilities still set.
        final ConnectivityManager manager = (ConnectivityManager) DalterexSDK.context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final int[][] transports = {{NetworkCapabilities.TRANSPORT_WIFI}, {NetworkCapabilities.TRANSPORT_CELLULAR}, {}};
        final boolean[] expected = {true, true, false};
        for (int i = 0; i < transports.length; i++) {
            final NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
            for (final int transport : transports[i]) {
                shadowOf(capabilities).addTransportType(transport);
            }
            shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), capabilities);
            assertEquals(expected[i], OemUtils.isViidureWithNetwork());
        }
        DalterexSDK.appMode = AppMode.papago;
        assertFalse(OemUtils.isViidureWithNetwork());
    }
}

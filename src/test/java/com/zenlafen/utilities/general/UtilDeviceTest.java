/*
 * Checks Util's device identifiers against values planted in Robolectric shadows: the telephony
 * device ID, the secure Android ID and the Wi-Fi MAC address. Each comes back null for a null
 * context, and the IMEI also comes back null once the phone-state permission is withdrawn. It also
 * checks that logMyHashKey logs a not-found entry while its package is absent. Once the package is
 * installed, it logs the Base64 of the SHA digest of that package's signature.
 */
package com.zenlafen.utilities.general;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * Util's device values, each null when it can't be read.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilDeviceTest
{
	private final Application app = RuntimeEnvironment.getApplication();

	@Test
	public void deviceIdIsReadOrNullWithoutItsPermission()
	{
		TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(telephony).setDeviceId("356938035643809");
		assertEquals("356938035643809", Util.getDeviceId(app));
		// With the permission withdrawn, the IMEI read gives null rather than a security
		// exception.
		shadowOf(telephony).setReadPhoneStatePermission(false);
		assertNull(Util.getImei(app));
		assertNull(Util.getImei(null));
	}

	@Test
	public void androidIdAndWifiAddressAreReadOrNull()
	{
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
		assertEquals("a1b2c3", Util.getAndroidId(app));
		assertNull(Util.getAndroidId(null));

		WifiInfo info = ShadowWifiInfo.newInstance();
		shadowOf(info).setMacAddress("02:00:00:aa:bb:cc");
		shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		assertEquals("02:00:00:aa:bb:cc", Util.getWifiMacAddress(app));
		assertNull(Util.getWifiMacAddress(null));
	}

	@Test
	public void hashKeyIsLoggedForTheSignedPackage() throws Exception
	{
		// The package the helper looks up is not installed yet, so exactly one not-found entry is
		// logged.
		Util.logMyHashKey(app);
		assertTrue(ShadowLog.getLogsForTag("HASH: name not found").size() == 1);

		PackageInfo info = new PackageInfo();
		info.packageName = "com.opentech.calcalist";
		info.signatures = new Signature[] { new Signature(new byte[] { 1, 2, 3 }) };
		// Installs that package with a single signature so the helper can read it.
		shadowOf(app.getPackageManager()).installPackage(info);
		Util.logMyHashKey(app);
		// The expected text is the SHA digest of the signature bytes, Base64-encoded with flag 0.
		String expected = new String(Base64.encode(MessageDigest.getInstance("SHA").digest(new byte[] { 1, 2, 3 }), 0));
		assertEquals(expected, ShadowLog.getLogsForTag("HASH: hash key").get(0).msg);
	}
}

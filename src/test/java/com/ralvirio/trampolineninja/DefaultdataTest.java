/*
 * Runs Defaultdata.store under Robolectric for different cid values and checks the rate and
 * more-games links it writes into GameConstants. The links are cleared before each test, so every
 * test sees only what store wrote. cid 105 builds the links from the package name, and 102 and 103
 * give other stores' links. cid 104 picks an app scheme or a web link depending on whether its
 * manager package is installed, and any other cid leaves the links unchanged.
 */
package com.ralvirio.trampolineninja;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.ralvirio.utility.GameConstants;

@RunWith(RobolectricTestRunner.class)
public class DefaultdataTest {

	private final Context context = RuntimeEnvironment.getApplication();

	@Before
	public void clearLinks() {
		GameConstants.defaultUrl = "";
		GameConstants.RateUrl = "";
	}

	@After
	public void playStore() {
		// cid is static, so it is set back to 105 so that no later test inherits this test's
		// value.
		Defaultdata.cid = 105;
	}

	private void store(int cid) {
		// store reads the static cid, so the cid has to be set first.
		Defaultdata.cid = cid;
		Defaultdata.store(context);
	}

	@Test
	public void playLinksCarryThePackageName() {
		store(105);
		assertEquals("https://play.google.com/store/apps/details?id=com.ralvirio.trampolineninja",
				GameConstants.RateUrl);
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer",
				GameConstants.defaultUrl);
	}

	@Test
	public void amazonAndSamsungLinks() {
		store(102);
		assertEquals("http://www.amazon.com/gp/mas/dl/android?p=com.ralvirio.trampolineninja",
				GameConstants.RateUrl);
		store(103);
		assertEquals("http://apps.samsung.com/appquery/appDetail.as?appId=com.ralvirio.trampolineninja",
				GameConstants.RateUrl);
		assertEquals("http://apps.samsung.com/appquery/sellerProductList.as?SellerID=SELLER_ID",
				GameConstants.defaultUrl);
	}

	@Test
	public void slideMeLinksGoToItsAppWhenInstalledAndToItsSiteOtherwise() {
		store(104);
		assertEquals("http://slideme.org/app/com.ralvirio.trampolineninja", GameConstants.RateUrl);
		assertEquals("http://slideme.org/user/SampleStudio", GameConstants.defaultUrl);

		// Installing the manager package in Robolectric's package manager switches cid 104 to its
		// app's scheme for both links.
		PackageInfo manager = new PackageInfo();
		manager.packageName = "com.slideme.sam.manager";
		shadowOf(context.getPackageManager()).installPackage(manager);
		store(104);
		assertEquals("sam://details?id=com.ralvirio.trampolineninja", GameConstants.RateUrl);
		assertEquals("sam://search?q=pub:SampleStudio", GameConstants.defaultUrl);
	}

	@Test
	public void otherCidsLeaveTheLinksAsTheyWere() {
		// Non-empty links, so an untouched value can be told apart from one that was cleared.
		GameConstants.defaultUrl = "more";
		GameConstants.RateUrl = "rate";
		store(101);
		assertEquals("more", GameConstants.defaultUrl);
		assertEquals("rate", GameConstants.RateUrl);
	}

	@Test
	public void aNullPackageNameIsNotInstalled() {
		// A null package name gives false without throwing.
		assertFalse(Defaultdata.isApplicationIstalledByPackageName(null, context));
	}
}

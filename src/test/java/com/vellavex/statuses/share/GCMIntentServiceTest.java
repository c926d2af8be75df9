package com.vellavex.statuses.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GCMIntentServiceTest
{
	Application app = RuntimeEnvironment.getApplication();

	/**
	 * Delivers a message as the push service would, then unlocks twice and returns what opened.
	 */
	Intent deliverAndUnlock(String type, String url)
	{
		Intent message = new Intent(app, GCMIntentService.class).putExtra("type", type).putExtra("url", url);
		Robolectric.buildService(GCMIntentService.class, message).create().get().onHandleIntent(message);
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertFalse(shadowOf(app).hasReceiverForIntent(new Intent(Intent.ACTION_USER_PRESENT)));
		app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
		shadowOf(Looper.getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());
		return opened;
	}

	@Test
	public void marketMessageOpensPlayStoreOnUnlock()
	{
		Intent opened = deliverAndUnlock("market", "market://details?id=com.example.app");
		assertEquals("market://details?id=com.example.app", opened.getDataString());
		assertEquals("com.android.vending.AssetBrowserActivity", opened.getComponent().getClassName());
	}

	@Test
	public void otherMessageOpensBrowserOnUnlock()
	{
		ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Browse");
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, filter);
		Intent opened = deliverAndUnlock("news", "http://localhost/page");
		assertEquals("http://localhost/page", opened.getDataString());
		assertEquals(browser, opened.getComponent());
	}
}

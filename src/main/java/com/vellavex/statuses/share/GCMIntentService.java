package com.vellavex.statuses.share;

import android.app.IntentService;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.net.Uri;

/**
 * Receives push messages, whose extras "url" and "type" are what the server sent. The link opens
 * once the user next unlocks the device: in the Play Store app for type "market", else in the
 * browser that views the url.
 */
public class GCMIntentService extends IntentService
{
	String browserPackage;
	String browserActivity;
	BroadcastReceiver userPresentReceiver;

	public GCMIntentService()
	{
		super("GCMIntentService");
	}

	@Override
	protected void onHandleIntent(Intent intent)
	{
		String url = intent.getStringExtra("url");
		Context context = getApplicationContext();
		if ("market".equals(intent.getStringExtra("type")))
		{
			userPresentReceiver = new OpenStoreReceiver(this, url, context);
		}
		else
		{
			ActivityInfo browser = getPackageManager().resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)), 0).activityInfo;
			browserPackage = browser.packageName;
			browserActivity = browser.name;
			userPresentReceiver = new OpenAppReceiver(this, url, context);
		}
		context.registerReceiver(userPresentReceiver, new IntentFilter(Intent.ACTION_USER_PRESENT));
	}
}

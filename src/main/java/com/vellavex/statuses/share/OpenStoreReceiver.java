package com.vellavex.statuses.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Fires once. It opens url in the Play Store app, then unregisters the service's
 * userPresentReceiver.
 */
class OpenStoreReceiver extends BroadcastReceiver {
    final GCMIntentService service;
    private final String url;
    private final Context context;

    OpenStoreReceiver(GCMIntentService gcmIntentService, String url,
            Context context) {
        this.service = gcmIntentService;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        System.out.println("Open Now!");

        Uri uri = Uri.parse(url);
        Intent openstore = new Intent(Intent.ACTION_VIEW, uri);
        openstore.setClassName("com.android.vending",
                "com.android.vending.AssetBrowserActivity");
        // NEW_TASK is required because the stored context need not be an Activity.
        openstore.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(openstore);
        // This must be the same context that registered the receiver, or unregistering fails.
        this.context.unregisterReceiver(service.userPresentReceiver);

    }
}

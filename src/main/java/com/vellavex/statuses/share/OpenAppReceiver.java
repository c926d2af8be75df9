package com.vellavex.statuses.share;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Fires once. It opens url in the browser the service names, then unregisters the service's
 * userPresentReceiver.
 */
class OpenAppReceiver extends BroadcastReceiver {
    final GCMIntentService service;
    private final String url;
    private final Context context;

    OpenAppReceiver(GCMIntentService gcmIntentService, String url,
            Context context) {
        this.service = gcmIntentService;
        this.url = url;
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        System.out.println("Open Now!");

        Uri uri = Uri.parse(url);
        Intent openBrowser = new Intent(Intent.ACTION_VIEW, uri);
        openBrowser.setClassName(service.browserPackage, service.browserActivity);
        // NEW_TASK is required because the stored context need not be an Activity.
        openBrowser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.context.startActivity(openBrowser);
        this.context.unregisterReceiver(service.userPresentReceiver);

    }
}

package com.vellavex.statuses.share.dialog;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * position indexes dialog.items directly, so items must not change while the grid is shown.
 */
class ShareItemClickListener implements OnItemClickListener
{
	final ShareDialog dialog;

	ShareItemClickListener(ShareDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		// The type comparison is case-sensitive, and a null type throws before either try block.
		if (((ShareItem) dialog.items.get(position)).getType().equals("market"))
		{
			// Any failure to start the activity, such as no Play Store app, is swallowed, and the
			// tap does nothing.
			try
			{
				Uri uri = Uri.parse(((ShareItem) dialog.items.get(position)).getUrl());
				String nativeMarketAddress = "com.android.vending.AssetBrowserActivity";
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				intent.setClassName("com.android.vending", nativeMarketAddress);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				dialog.context.startActivity(intent);
			}
			catch (Exception e)
			{

			}
		}
		else
		{
			try
			{
				// The suffix is appended as-is, so the item URL must already accept it.
				Uri uri = Uri.parse(((ShareItem) dialog.items.get(position)).getUrl() + ShareDialog.urlSuffix);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				dialog.context.startActivity(intent);
			}
			catch (Exception e)
			{

			}

		}
	}

}

package com.vellavex.statuses.share.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class RateButtonListener implements OnClickListener
{
	final ShareDialog dialog;

	RateButtonListener(ShareDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	/**
	 * Dismisses, then opens this app's own Play Store page.
	 */
	@Override
	public void onClick(View v)
	{
		dialog.dialog.dismiss();
		dialog.openMarketPage();
	}

}

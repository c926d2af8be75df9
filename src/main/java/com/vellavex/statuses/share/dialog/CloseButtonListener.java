package com.vellavex.statuses.share.dialog;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

class CloseButtonListener implements OnClickListener
{
	final ShareDialog dialog;

	CloseButtonListener(ShareDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	/**
	 * Also finishes the host, so the dialog's context must be an Activity or the cast throws.
	 */
	@Override
	public void onClick(View v)
	{
		dialog.dialog.dismiss();
		((Activity) dialog.context).finish();
	}

}

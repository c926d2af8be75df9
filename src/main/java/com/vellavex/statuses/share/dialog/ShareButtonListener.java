package com.vellavex.statuses.share.dialog;

import android.view.View;
import android.view.View.OnClickListener;

class ShareButtonListener implements OnClickListener
{
	final ShareDialog dialog;

	ShareButtonListener(ShareDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	/**
	 * Dismisses first, then opens the system share chooser with this app's store link.
	 */
	@Override
	public void onClick(View v)
	{
		dialog.dialog.dismiss();
		dialog.share();
	}

}

package com.vellavex.statuses.share.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.vellavex.statuses.share.R;

/**
 * Puts load results into the cell currently tagged with that position. If no cell holds that
 * position, the result is dropped.
 */
class GridImageCallback implements ImageCallback
{
	final GridAdapter adapter;

	GridImageCallback(GridAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}

	/**
	 * Restores the launcher icon in the cell for a failed load.
	 */
	@Override
	public void onImageFailed(Integer position)
	{
		View view = adapter.gridView.findViewWithTag(position);
		if (view != null)
		{
			ImageView icon = (ImageView) view.findViewById(R.id.sItemIcon);
			icon.setBackgroundResource(R.drawable.ic_launcher);
		}

	}

	@Override
	public void onImageLoaded(Integer position, Drawable drawable)
	{
		// Runs on the loader's handler thread, so touching views here is allowed.
		View view = adapter.gridView.findViewWithTag(position);
		if (view != null)
		{
			ImageView icon = (ImageView) view.findViewById(R.id.sItemIcon);
			icon.setBackgroundDrawable(drawable);
		}
	}

}

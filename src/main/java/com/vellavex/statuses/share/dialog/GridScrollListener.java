package com.vellavex.statuses.share.dialog;

import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;

/**
 * Pauses icon loading during drag or fling. When scrolling stops, it sets the visible range and
 * resumes.
 */
class GridScrollListener implements OnScrollListener
{
	final GridAdapter adapter;

	GridScrollListener(GridAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
	{

	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState)
	{
		switch (scrollState)
		{
		case OnScrollListener.SCROLL_STATE_IDLE:
			DebugLog.log("SCROLL_STATE_IDLE");
			adapter.updateVisibleImages();
			break;
		// Falls through, so a fling pauses loading as well.
		case OnScrollListener.SCROLL_STATE_FLING:
			DebugLog.log("SCROLL_STATE_FLING");
		case OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			adapter.imageLoader.pause();
			break;
		}
	}

}

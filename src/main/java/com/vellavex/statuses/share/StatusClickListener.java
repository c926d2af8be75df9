package com.vellavex.statuses.share;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

/**
 * A tapped category opens; a tapped search result shows the whole category at its line.
 */
class StatusClickListener implements OnItemClickListener
{
	final MainActivity activity;

	StatusClickListener(MainActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id)
	{
		Object item = parent.getItemAtPosition(position);
		if (item instanceof SearchResult)
		{
			activity.openCategory(activity.category);
			activity.listView.setSelection(((SearchResult) item).getPosition());
		}
		else if (activity.category == null)
		{
			activity.openCategory((String) item);
		}
	}

}

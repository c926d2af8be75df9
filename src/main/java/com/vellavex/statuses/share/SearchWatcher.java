package com.vellavex.statuses.share;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * While a category is open, lists the lines that match the search field.
 */
class SearchWatcher implements TextWatcher
{
	final MainActivity activity;

	SearchWatcher(MainActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{

	}

	@Override
	public void afterTextChanged(Editable s)
	{
		if (activity.category != null)
		{
			activity.show(activity.index.search(activity.category, s.toString()));
		}
	}

}

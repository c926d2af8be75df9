package com.vellavex.statuses.share;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.vellavex.statuses.share.dialog.ShareDialog;

import java.util.Arrays;
import java.util.List;

/**
 * Lists the status categories; a tapped category lists its statuses, which the search field
 * filters. Back on the category list shows the share dialog.
 */
public class MainActivity extends Activity
{
	StatusIndex index;
	ListView listView;
	/**
	 * The open category, or null while the categories are listed.
	 */
	String category;
	ShareDialog shareDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		index = StatusIndex.getInstance(this);
		listView = (ListView) findViewById(R.id.list);
		listView.setOnItemClickListener(new StatusClickListener(this));
		((EditText) findViewById(R.id.search)).addTextChangedListener(new SearchWatcher(this));
		showCategories();
		shareDialog = new ShareDialog(this, getString(R.string.list_url));
		shareDialog.loadItems();
	}

	void show(List lines)
	{
		listView.setAdapter(new ArrayAdapter(this, android.R.layout.simple_list_item_1, lines));
	}

	void showCategories()
	{
		category = null;
		show(Arrays.asList(index.getKeys()));
	}

	void openCategory(String name)
	{
		category = name;
		show(index.loadList(name));
	}

	@Override
	public void onBackPressed()
	{
		if (category != null)
		{
			showCategories();
		}
		else
		{
			shareDialog.showDialog();
		}
	}
}

package com.vellavex.statuses.share.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.vellavex.statuses.share.R;

import java.util.Vector;

/**
 * Grid adapter that loads item icons on worker threads and pauses loading while the grid scrolls.
 */
public class GridAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private Vector items = new Vector();
	ImageLoader imageLoader;
	private Context context;
	GridView gridView;
	ImageCallback callback = new GridImageCallback(this);

	AbsListView.OnScrollListener scrollListener = new GridScrollListener(this);

	public GridAdapter(Context context, GridView gridView)
	{
		inflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader();
		this.context = context;
		this.gridView = gridView;
		// Registering here replaces any scroll listener already set on the grid.
		this.gridView.setOnScrollListener(scrollListener);
	}

	public void clear()
	{
		items.clear();
	}

	public void addItem(String name, String description, String imageUrl, String points)
	{
		GridItem item = new GridItem();
		item.name = name;
		item.description = description;
		item.imageUrl = imageUrl;
		item.points = points;
		items.add(item);
	}

	public void updateVisibleImages()
	{
		int first = gridView.getFirstVisiblePosition();
		int last = gridView.getLastVisiblePosition();
		// Clamps to the last item. With 5 items and last visible 7, last becomes 4.
		if (last >= getCount())
			last = getCount() - 1;
		imageLoader.setVisibleRange(first, last);
		imageLoader.resume();
	}

	public int getCount()
	{
		return items.size();
	}

	public Object getItem(int position)
	{
		return ((position >= getCount()) ? null : items.get(position));
	}

	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Each call starts a new image thread, including when a recycled view is rebound.
	 */
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.jifen_book_item_adapter, null);
		}
		GridItem gridItem = (GridItem) items.elementAt(position);
		// The position tag is how image callbacks find this cell. After recycling, results for the
		// old position find no view.
		convertView.setTag(position);

		ImageView icon = (ImageView) convertView.findViewById(R.id.sItemIcon);
		// The launcher icon stays in place until the loaded image arrives.
		icon.setBackgroundResource(R.drawable.ic_launcher);

		imageLoader.requestImage(position, gridItem.imageUrl, callback);

		return convertView;
	}

}

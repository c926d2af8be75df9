package com.vellavex.statuses.share.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;

import com.vellavex.statuses.share.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Share/rate dialog whose grid shows items fetched from apiUrl that are not installed yet.
 */
public class ShareDialog
{
	Context context;
	Dialog dialog;

	/**
	 * This field is static, so every LoadItemsThread uses the URL of the most recently constructed
	 * dialog.
	 */
	static String apiUrl;
	List items = Collections.synchronizedList(new ArrayList());
	/**
	 * Appended to the URL of every non-market item when it is tapped.
	 */
	public static String urlSuffix = "";

	public ShareDialog(Context context, String apiurl)
	{
		super();
		this.context = context;
		apiUrl = apiurl;
	}

	final void share()
	{
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_SUBJECT, "Share");
		intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + context.getPackageName());
		context.startActivity(Intent.createChooser(intent, "Share"));
	}

	/**
	 * Creates the /Temp/ image cache directory, then fills items on a background thread.
	 * showDialog shows only what items holds at the moment it is called.
	 */
	public void loadItems()
	{
		File file = new File(Environment.getExternalStorageDirectory() + "/Temp/");
		if (!file.exists())
		{
			file.mkdir();
		}
		LoadItemsThread thread = new LoadItemsThread(this);
		thread.start();
	}

	/**
	 * Copies items into a new adapter. Items added later appear only when showDialog runs again.
	 */
	public void showDialog()
	{
		LayoutInflater factory = LayoutInflater.from(context);
		View dialogView = factory.inflate(R.layout.dialog, null);
		GridView gridView = (GridView) dialogView.findViewById(R.id.gridview);
		gridView.setOnItemClickListener(new ShareItemClickListener(this));
		GridAdapter adapter = new GridAdapter(context, gridView);

		gridView.setAdapter(adapter);
		adapter.clear();
		synchronized (items)
		{
			int count = items.size();
			for (int i = 0; i < count; i++)
			{
				adapter.addItem(((ShareItem) items.get(i)).getName(), ((ShareItem) items.get(i)).getDesc(),
						((ShareItem) items.get(i)).getImg(), ((ShareItem) items.get(i)).getJifen());
			}
		}
		adapter.notifyDataSetChanged();
		dialog = new Dialog(context, R.style.processDialog);
		Button shareButton = (Button) dialogView.findViewById(R.id.button4);
		shareButton.setOnClickListener(new ShareButtonListener(this));
		Button cancelButton = (Button) dialogView.findViewById(R.id.button1);
		cancelButton.setOnClickListener(new CloseButtonListener(this));
		Button rateButton = (Button) dialogView.findViewById(R.id.button3);
		rateButton.setOnClickListener(new RateButtonListener(this));
		dialog.setCancelable(false);
		dialog.setContentView(dialogView);
		dialog.setCancelable(true);
		dialog.show();
	}

	/**
	 * Opens this app's own Play Store page. This throws if the Play Store app is absent.
	 */
	public void openMarketPage()
	{
		Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
		String nativeMarketAddress = "com.android.vending.AssetBrowserActivity";
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.setClassName("com.android.vending", nativeMarketAddress);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}

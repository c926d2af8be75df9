package com.vellavex.statuses.share.dialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the item list from ShareDialog.apiUrl and keeps only items whose package is not
 * installed.
 */
class LoadItemsThread extends Thread
{
	final ShareDialog dialog;

	LoadItemsThread(ShareDialog dialog)
	{
		super();
		this.dialog = dialog;
	}

	@Override
	public void run()
	{
		try
		{
			Thread.sleep(50);
		}
		catch (InterruptedException e1)
		{
			e1.printStackTrace();
		}
		// Clearing first keeps repeated loads from duplicating entries.
		if (!dialog.items.isEmpty())
		{
			dialog.items.clear();
		}
		ListFetcher fetcher = new ListFetcher(ShareDialog.apiUrl);
		String result = fetcher.fetch();
		// A null result means a network failure. An empty result from a non-200 status fails JSON
		// parsing instead.
		if (result != null)
		{
			try
			{

				JSONArray array = new JSONArray(result);
				int length = array.length();
				int i = 0;
				PackageChecker checker = new PackageChecker();
				while (i < length)
				{
					JSONObject obj = array.getJSONObject(i);
					String url = obj.getString("url");
					// the id is the part of the url after the last '='
					String urlid = url.substring(url.lastIndexOf("=") + 1, url.length());
					// With no '=' the whole URL is used as the id, because lastIndexOf gives -1
					// and -1 + 1 is 0.
					if (!checker.isInstalled(urlid, dialog.context))
					{
						ShareItem si = new ShareItem();
						// Every key must be present. A missing one throws, ends the loop, and
						// keeps the items added so far.
						si.setName(obj.getString("name"));
						si.setImg(obj.getString("img"));
						si.setType(obj.getString("type"));
						si.setUrl(obj.getString("url"));
						si.setJifen(obj.getString("jifen"));
						si.setDesc(obj.getString("desc"));
						dialog.items.add(si);
						System.out.println(urlid);
					}
					System.out.println(obj.getString("name"));
					i++;
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}

	}

}

package com.vellavex.statuses.share.dialog;

class LoadImageRunnable implements Runnable
{
	final ImageLoader loader;
	private final String url;
	private final Integer position;
	private final ImageCallback callback;

	LoadImageRunnable(ImageLoader loader, String url, Integer position, ImageCallback callback)
	{
		this.loader = loader;
		this.url = url;
		this.position = position;
		this.callback = callback;
	}

	@Override
	public void run()
	{
		// While paused, blocks until resume wakes every waiting request.
		synchronized (loader.lock)
		{
			if (!loader.resumed)
			{
				DebugLog.log("prepare to load");
				try
				{
					loader.lock.wait();
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}

		// Before any pause, both flags are true and the image loads whatever its position.
		if (loader.resumed && loader.loadEnabled)
		{
			loader.loadImage(url, position, callback);
		}
		// After a pause, a position loads only while it lies inside the visible range last set.
		else if (loader.resumed)
		{
			if (position <= loader.lastVisible && position >= loader.firstVisible)
			{
				loader.loadImage(url, position, callback);
			}
		}
	}
}

package com.vellavex.statuses.share.dialog;

import android.graphics.drawable.Drawable;

/**
 * Delivers a memory-cached drawable on the handler thread. It is dropped if loading was paused
 * meanwhile.
 */
class ImageReadyRunnable implements Runnable
{
	final ImageLoader loader;
	private final ImageCallback callback;
	private final Integer position;
	private final Drawable image;

	ImageReadyRunnable(ImageLoader loader, ImageCallback callback, Integer position, Drawable image)
	{
		this.loader = loader;
		this.callback = callback;
		this.position = position;
		this.image = image;
	}

	@Override
	public void run()
	{
		if (loader.resumed)
		{
			callback.onImageLoaded(position, image);
		}
	}
}

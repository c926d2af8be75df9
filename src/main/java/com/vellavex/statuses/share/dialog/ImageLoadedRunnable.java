package com.vellavex.statuses.share.dialog;

import android.graphics.drawable.Drawable;

/**
 * Delivers a freshly loaded drawable, which may be null. It is dropped if loading was paused
 * meanwhile.
 */
class ImageLoadedRunnable implements Runnable
{
	final ImageLoader loader;
	private final ImageCallback callback;
	private final Integer position;
	private final Drawable image;

	ImageLoadedRunnable(ImageLoader loader, ImageCallback callback, Integer position, Drawable image)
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

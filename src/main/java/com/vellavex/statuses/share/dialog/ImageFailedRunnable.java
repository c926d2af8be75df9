package com.vellavex.statuses.share.dialog;

/**
 * Reports a failed load on the handler thread. It is delivered even while paused.
 */
class ImageFailedRunnable implements Runnable
{
	final ImageLoader loader;
	private final ImageCallback callback;
	private final Integer position;

	ImageFailedRunnable(ImageLoader loader, ImageCallback callback, Integer position)
	{
		this.loader = loader;
		this.callback = callback;
		this.position = position;
	}

	@Override
	public void run()
	{
		callback.onImageFailed(position);
	}
}

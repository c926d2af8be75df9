package com.vellavex.statuses.share.dialog;

import android.graphics.drawable.Drawable;

/**
 * Called on the loader's handler thread with a grid position. The drawable may be null when
 * decoding failed.
 */
public interface ImageCallback
{
	void onImageLoaded(Integer position, Drawable drawable);

	void onImageFailed(Integer position);
}

package com.vellavex.statuses.share.dialog;

import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Handler;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Loads icons on worker threads. Drawables are cached in memory by URL through soft references,
 * and files on disk under /Temp/.
 */
public class ImageLoader
{
	
	/**
	 * With storage mounted, the file is downloaded under a name from FileNameUtil.fromUrl and then
	 * decoded from disk. Without storage, it is decoded straight from the network each time.
	 */
	public static Drawable loadDrawable(String url) throws IOException
	{
		DebugLog.log(url);
		Drawable d = null;
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
		{
			File path = new File(Environment.getExternalStorageDirectory() + "/Temp/"+FileNameUtil.fromUrl(url));
			if (!path.exists())
			{
				InputStream is = (InputStream) new URL(url).getContent();
				// Each download writes its own file, which takes the cache name only once complete.
				File part = new File(path.getPath() + "." + Thread.currentThread().getId());
				try (DataInputStream inputStream = new DataInputStream( is);  
						FileOutputStream outStream = new FileOutputStream( part))
				{
                final byte buffer[] = new byte[1024];  
                int count;  
                while (true)
				{
                	if((count = inputStream.read( buffer ))!=-1){
                		outStream.write( buffer, 0, count );  
                	}else{
                		break;
                	}
				}
                inputStream.close();
                outStream.close();
				part.renameTo(path);
				}
				finally
				{
					part.delete();
				}
                Drawable.createFromStream(is, "src");
                // the file is cached now, so load it from there
                return loadDrawable(url);
			}
			else
			{
				try (InputStream is = new FileInputStream(path))
				{
					d = Drawable.createFromStream(is, "src");
				}
			}
		}
		else
		{
			try (InputStream is = (InputStream) new URL(url).getContent())
			{
				d = Drawable.createFromStream(is, "src");
			}
		}

		return d;
	}

	/**
	 * Paused request threads wait on this lock, and resume wakes all of them.
	 */
	Object lock = new Object();

	boolean resumed = true;
	boolean loadEnabled = true;

	int firstVisible = 0;
	int lastVisible = 0;

	/**
	 * Handler binds to the creating thread's looper, so the loader must be built on the UI thread
	 * for callbacks to reach views.
	 */
	final Handler handler = new Handler();

	/**
	 * Keys are URLs. Soft references let memory pressure reclaim a drawable, which is then
	 * reloaded.
	 */
	private Map cache = Collections.synchronizedMap(new HashMap());

	void loadImage(String url, Integer position, ImageCallback callback)
	{
		Drawable drawable = null;
		// A reclaimed entry keeps its key with a null referent, so it falls through to a reload.
		if (cache.containsKey(url))
		{
			SoftReference r = (SoftReference) cache.get(url);
			drawable = (Drawable) r.get();
			if (drawable != null)
			{
				handler.post(new ImageReadyRunnable(this, callback, position, drawable));
				return;
			}
		}

		try
		{
			drawable = loadDrawable(url);
			// An undecodable image is not cached but is still reported as loaded, with a null
			// drawable.
			if (drawable != null)
			{
				cache.put(url, new SoftReference(drawable));
			}
			handler.post(new ImageLoadedRunnable(this, callback, position, drawable));
			return;
		}
		catch (IOException e)
		{
			handler.post(new ImageFailedRunnable(this, callback, position));
			e.printStackTrace();
		}

	}

	/**
	 * resume resets only resumed. Once paused, loadEnabled stays false, and only requests inside
	 * the visible range load.
	 */
	public void pause()
	{
		resumed = false;
		loadEnabled = false;
	}

	/**
	 * Inverted ranges are ignored. An empty grid gives first 0 and last -1, so the old range is
	 * kept.
	 */
	public void setVisibleRange(int first, int last)
	{
		if (first <= last)
		{
			firstVisible = first;
			lastVisible = last;
		}
	}

	/**
	 * Starts one thread per request.
	 */
	public void requestImage(Integer position, String url, ImageCallback callback)
	{

		new Thread(new LoadImageRunnable(this, url, position, callback)).start();
	}

	public void resume()
	{
		synchronized (lock)
		{
			resumed = true;
			lock.notifyAll();
		}
	}

}

package com.vellavex.statuses.share.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.Looper;
import android.widget.AbsListView.OnScrollListener;
import android.widget.GridView;

import com.vellavex.statuses.share.MainActivity;
import com.vellavex.statuses.share.PostRequest;
import com.vellavex.statuses.share.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The promoted apps, as MainActivity joins the dialog package, against stubs/StubServer.java.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareDialogTest
{
	static final int RED = Color.rgb(198, 40, 40);
	static final int BLUE = Color.rgb(21, 101, 192);
	static final int LAUNCHER_GREEN = Color.rgb(46, 125, 50);
	static Process server;

	MainActivity activity;
	Dialog dialog;
	GridView grid;

	@BeforeClass
	public static void startServer() throws Exception
	{
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/StubServer.java").inheritIO().start();
		for (int i = 0; i < 300; i++)
		{
			try (Socket socket = new Socket("localhost", 8080))
			{
				return;
			}
			catch (Exception e)
			{
				Thread.sleep(100);
			}
		}
	}

	@AfterClass
	public static void stopServer()
	{
		server.destroy();
	}

	void launch() throws Exception
	{
		activity = Robolectric.setupActivity(MainActivity.class);
		for (Thread thread : Thread.getAllStackTraces().keySet())
		{
			if (thread instanceof LoadItemsThread)
			{
				thread.join(10000);
			}
		}
		activity.onBackPressed();
		dialog = ShadowDialog.getLatestDialog();
		grid = (GridView) dialog.findViewById(R.id.gridview);
		shadowOf(Looper.getMainLooper()).idle();
	}

	int iconColor(int position)
	{
		return color(grid.getChildAt(position).getBackground());
	}

	static int color(Drawable drawable)
	{
		BitmapDrawable icon = (BitmapDrawable) drawable;
		return icon.getBitmap().getPixel(icon.getBitmap().getWidth() / 2, icon.getBitmap().getHeight() / 2);
	}

	/**
	 * Answers one request with red.png as one chunk: its first bytes, then the rest once rest counts
	 * down, or a cut connection when rest is null.
	 */
	static void serveRed(ServerSocket server, int firstBytes, CountDownLatch rest)
	{
		new Thread(() -> {
			try (Socket socket = server.accept())
			{
				byte[] png = Files.readAllBytes(Path.of("stubs/files/red.png"));
				socket.getInputStream().read(new byte[4096]);
				OutputStream out = socket.getOutputStream();
				out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nTransfer-Encoding: chunked\r\n\r\n"
						+ Integer.toHexString(png.length) + "\r\n").getBytes());
				out.write(png, 0, Math.min(firstBytes, png.length));
				out.flush();
				if (rest != null)
				{
					rest.await();
					out.write(png, Math.min(firstBytes, png.length), Math.max(png.length - firstBytes, 0));
					out.write("\r\n0\r\n\r\n".getBytes());
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}).start();
	}

	static File cacheDir()
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File dir = new File(Environment.getExternalStorageDirectory() + "/Temp/");
		dir.mkdir();
		return dir;
	}

	void waitForIcons(int first, int second) throws InterruptedException
	{
		for (int i = 0; i < 200 && (iconColor(0) != first || iconColor(1) != second); i++)
		{
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(first, iconColor(0));
		assertEquals(second, iconColor(1));
	}

	Intent click(int button)
	{
		dialog.findViewById(button).performClick();
		assertFalse(dialog.isShowing());
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void itemsLoadWithoutInstalledPackage() throws Exception
	{
		launch();
		assertEquals(2, grid.getAdapter().getCount());
		assertEquals("Puzzle Blocks", ((GridItem) grid.getAdapter().getItem(0)).name);
		assertEquals("Daily News", ((GridItem) grid.getAdapter().getItem(1)).name);
	}

	@Test
	public void gridShowsIconsThroughDiskCache() throws Exception
	{
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		launch();
		waitForIcons(RED, BLUE);
		File cached = new File(Environment.getExternalStorageDirectory() + "/Temp/" + FileNameUtil.fromUrl("http://localhost:8080/blue.png"));
		assertTrue(cached.length() > 0);
	}

	@Test
	public void cutDownloadLeavesNoCachedIcon() throws Exception
	{
		File dir = cacheDir();
		ServerSocket server = new ServerSocket(0);
		String url = "http://localhost:" + server.getLocalPort() + "/red.png";
		serveRed(server, 40, null);
		try
		{
			ImageLoader.loadDrawable(url);
			fail();
		}
		catch (IOException e)
		{
			assertFalse(new File(dir, FileNameUtil.fromUrl(url)).exists());
		}
		serveRed(server, Integer.MAX_VALUE, new CountDownLatch(0));
		assertEquals(RED, color(ImageLoader.loadDrawable(url)));
	}

	@Test
	public void iconStillDownloadingIsNotReadHalfWritten() throws Exception
	{
		File dir = cacheDir();
		ServerSocket server = new ServerSocket(0);
		String url = "http://localhost:" + server.getLocalPort() + "/red.png";
		CountDownLatch rest = new CountDownLatch(1);
		serveRed(server, 40, rest);
		Future<Drawable> first = Executors.newSingleThreadExecutor().submit(() -> ImageLoader.loadDrawable(url));
		for (int i = 0; i < 200 && dir.listFiles((file) -> file.length() > 0).length == 0; i++)
		{
			Thread.sleep(20);
		}
		serveRed(server, Integer.MAX_VALUE, new CountDownLatch(0));
		assertEquals(RED, color(ImageLoader.loadDrawable(url)));
		rest.countDown();
		assertEquals(RED, color(first.get()));
	}

	@Test
	public void scrollingPausesLoadingAndIdleResumesVisibleCells() throws Exception
	{
		launch();
		waitForIcons(RED, BLUE);
		GridAdapter adapter = (GridAdapter) grid.getAdapter();
		adapter.scrollListener.onScrollStateChanged(grid, OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
		adapter.notifyDataSetChanged();
		shadowOf(Looper.getMainLooper()).idle();
		Thread.sleep(300);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(LAUNCHER_GREEN, iconColor(0));
		assertEquals(LAUNCHER_GREEN, iconColor(1));
		adapter.scrollListener.onScrollStateChanged(grid, OnScrollListener.SCROLL_STATE_IDLE);
		waitForIcons(RED, BLUE);
	}

	@Test
	public void failedLoadRestoresLauncherIconInItsCell() throws Exception
	{
		launch();
		waitForIcons(RED, BLUE);
		((GridAdapter) grid.getAdapter()).callback.onImageFailed(1);
		assertEquals(RED, iconColor(0));
		assertEquals(LAUNCHER_GREEN, iconColor(1));
	}

	@Test
	public void shareButtonSharesStoreLink() throws Exception
	{
		launch();
		Intent chooser = click(R.id.button4);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=com.vellavex.statuses.share", share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateButtonOpensOwnStorePage() throws Exception
	{
		launch();
		Intent rate = click(R.id.button3);
		assertEquals("market://details?id=com.vellavex.statuses.share", rate.getDataString());
		assertEquals("com.android.vending.AssetBrowserActivity", rate.getComponent().getClassName());
	}

	@Test
	public void closeButtonDismissesAndFinishes() throws Exception
	{
		launch();
		assertNull(click(R.id.button1));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void tappingItemsOpensStoreOrBrowser() throws Exception
	{
		launch();
		ShareDialog.urlSuffix = "&from=statuses";
		grid.performItemClick(grid.getChildAt(0), 0, 0);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.example.puzzleblocks", market.getDataString());
		assertEquals("com.android.vending", market.getComponent().getPackageName());
		grid.performItemClick(grid.getChildAt(1), 1, 1);
		Intent browser = shadowOf(activity).getNextStartedActivity();
		assertEquals("http://localhost:8080/news.html?id=com.example.dailynews&from=statuses", browser.getDataString());
		assertNull(browser.getComponent());
	}

	@Test
	public void postRequestGivesBodyEmptyOrNull() throws Exception
	{
		assertEquals(Files.readString(Path.of("stubs/files/list.json")), new PostRequest("http://localhost:8080/list.json").post());
		assertEquals("", new PostRequest("http://localhost:8080/missing.json").post());
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		assertNull(new PostRequest("http://localhost:" + closed.getLocalPort() + "/list.json").post());
	}
}

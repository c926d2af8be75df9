package com.vellavex.statuses.share.dialog;

import android.util.Log;

public class DebugLog
{
	/**
	 * Writes at debug level under the fixed tag "DebugUtil".
	 */
	public static void log(String message)
	{
		Log.d("DebugUtil", message);
	}
}

package com.vellavex.statuses.share.dialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Names the disk cache file of a URL: the URL encoded, so different URLs give different names and
 * no name holds a '/'.
 */
public class FileNameUtil
{
	public static String fromUrl(String url) throws UnsupportedEncodingException
	{
		return URLEncoder.encode(url, "UTF-8");
	}
}

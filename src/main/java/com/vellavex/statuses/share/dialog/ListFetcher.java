package com.vellavex.statuses.share.dialog;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Posts the fixed form "a=a" to the list URL and returns the response body as text.
 */
public class ListFetcher
{
	private String url = null;

	public ListFetcher(String url)
	{
		super();
		this.url = url;
	}

	/**
	 * Returns an empty string on any status other than 200, and null on any exception.
	 */
	public String fetch()
	{
		String result = new String();
		HttpParams httpParameters = new BasicHttpParams();
		// Socket and connect timeouts are 50,000 ms each, and this runs on LoadItemsThread.
		httpParameters.setIntParameter("http.socket.timeout", 50000).setIntParameter("http.connection.timeout", 50000)
				.setBooleanParameter("http.connection.stalecheck", true);
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost request = new HttpPost(url);
		client.setParams(httpParameters);
		try
		{

			byte[] data = "a=a".getBytes();
			ByteArrayEntity entity = new ByteArrayEntity(data);
			request.setHeader("Content-Type", "application/x-www-form-urlencoded");
			request.setEntity(entity);

			// Get the response
			HttpResponse response = client.execute(request);
			if (response.getStatusLine().getStatusCode() == 200)
			{
				result = EntityUtils.toString(response.getEntity());
			}

		}
		catch (ClientProtocolException e)
		{
			result = null;
		}
		catch (IOException e)
		{
			result = null;
		}
		catch (Exception e)
		{
			result = null;
		}
		finally
		{
			client.getConnectionManager().shutdown();
		}
		return result;
	}

}

package com.vellavex.statuses.share;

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
 * Sends a fixed form-encoded POST to one URL and returns the response body as text.
 */
public class PostRequest
{
	private String url = null;

	public PostRequest(String url)
	{
		super();
		this.url = url;
	}

	/**
	 * Returns an empty string on any status other than 200, and null on any exception.
	 */
	public String post()
	{
		String result = new String();
		HttpParams httpParameters = new BasicHttpParams();
		// Socket and connect timeouts are 50,000 ms each, so a dead server blocks the caller for
		// up to 50 seconds.
		httpParameters.setIntParameter("http.socket.timeout", 50000).setIntParameter("http.connection.timeout", 50000)
				.setBooleanParameter("http.connection.stalecheck", true);
		DefaultHttpClient client = new DefaultHttpClient();
		HttpPost request = new HttpPost(url);
		client.setParams(httpParameters);
		try
		{

			// The body is always the fixed form "a=a"; only the URL varies.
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

package com.vellavex.statuses.share;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.StreamCorruptedException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Process-wide index of status categories, read once from the DES-encrypted "indexmap" asset and
 * then kept in memory.
 */
public class StatusIndex
{
	private static StatusIndex instance = null;
	private Map indexMap = null;
	private Context context = null;
	private String[] keys = null;

	private StatusIndex(Context context)
	{
		super();
		this.context = context;
		loadIndex();
	}

	/**
	 * Only the context from the first call is kept; contexts passed on later calls are ignored.
	 */
	public static StatusIndex getInstance(Context context)
	{
		if (instance == null)
		{
			instance = new StatusIndex(context);
		}
		return instance;
	}

	/**
	 * The asset holds two serialized objects. The first is skipped, and the second must be a Map
	 * whose values are String arrays. On any failure the error is only printed, so indexMap and
	 * keys stay null.
	 */
	private void loadIndex()
	{
		try
		{
			byte[] key = getDesKey();
			DESKeySpec desKeySpec = new DESKeySpec(key);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
			Cipher desCipher = Cipher.getInstance("DES");
			desCipher.init(Cipher.DECRYPT_MODE, secretKey);
			InputStream in = context.getAssets().open("indexmap");
			CipherInputStream cipherIn = new CipherInputStream(in, desCipher);
			ObjectInputStream inputStream = new ObjectInputStream(cipherIn);
			inputStream.readObject();
			indexMap = (Map) inputStream.readObject();
			// A TreeSet sorts the keys, so getKeys returns them in natural String order.
			TreeSet set = new TreeSet();
			set.addAll(indexMap.keySet());
			keys = new String[set.size()];
			keys = (String[]) set.toArray(keys);
			inputStream.close();
		}
		catch (StreamCorruptedException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (InvalidKeySpecException e)
		{
			e.printStackTrace();
		}
		catch (InvalidKeyException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchPaddingException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Element 0 of the map value is the URL. A category that is not a key throws.
	 */
	public String getUrl(String category)
	{
		return ((String[]) indexMap.get(category))[0];
	}

	/**
	 * Case-insensitive substring match over the category's list. A blank query matches
	 * every line. Each hit keeps the line's index in the full list, not its index among the
	 * results.
	 */
	public List search(String category, String query)
	{
		query = query.toLowerCase();
		List list = loadList(category);
		List result = new ArrayList();
		int index = 0;
		for (String line : (List<String>) list)
		{
			int pos = 0;
			// Only the blank check trims. A non-blank query is matched with its spaces, so " ab"
			// needs a space before "ab".
			if (query.trim().length() > 0)
				pos = line.toLowerCase().indexOf(query);
			if (pos != -1)
			{
				SearchResult sr = new SearchResult();
				sr.setText(line);
				sr.setPosition(index);
				result.add(sr);
			}
			index++;
		}
		return result;
	}

	public String[] getKeys()
	{
		return keys;
	}

	/**
	 * Element 1 of the map value names the asset that holds the list, decrypted like the index.
	 * Returns null if reading fails.
	 */
	public List loadList(String category)
	{
		List list = null;
		String filelist = ((String[]) indexMap.get(category))[1];
		try
		{
			byte[] key = getDesKey();
			DESKeySpec desKeySpec = new DESKeySpec(key);
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(desKeySpec);
			Cipher desCipher = Cipher.getInstance("DES");
			desCipher.init(Cipher.DECRYPT_MODE, secretKey);
			InputStream in = context.getAssets().open(filelist);
			CipherInputStream cipherIn = new CipherInputStream(in, desCipher);
			ObjectInputStream inputStream = new ObjectInputStream(cipherIn);
			inputStream.readObject();
			list = (List) inputStream.readObject();
			inputStream.close();
		}
		catch (StreamCorruptedException e)
		{
			e.printStackTrace();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
		catch (ClassNotFoundException e)
		{
			e.printStackTrace();
		}
		catch (InvalidKeyException e)
		{
			e.printStackTrace();
		}
		catch (InvalidKeySpecException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchAlgorithmException e)
		{
			e.printStackTrace();
		}
		catch (NoSuchPaddingException e)
		{
			e.printStackTrace();
		}
		return list;
	}

	/**
	 * The same key serves the index and every list. DESKeySpec uses only the first 8 bytes and
	 * rejects fewer.
	 */
	public byte[] getDesKey()
	{
		return "DES_KEY_PLACEHOLDER".getBytes();

	}

}

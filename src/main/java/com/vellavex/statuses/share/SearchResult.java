package com.vellavex.statuses.share;

/**
 * One search hit: the matching line and its index in the loaded list. toString returns the line so
 * a list adapter can show it directly.
 */
public class SearchResult
{
	private int position = 0;
	private String text = null;

	public int getPosition()
	{
		return position;
	}

	public void setPosition(int position)
	{
		this.position = position;
	}

	public void setText(String text)
	{
		this.text = text;
	}
	public String toString(){
		return text;
	}

}

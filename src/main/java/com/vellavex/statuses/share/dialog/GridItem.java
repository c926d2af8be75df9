package com.vellavex.statuses.share.dialog;

/**
 * Display data for one grid cell. points carries the item's jifen value.
 */
public class GridItem {
	public String name = null;
	public String description = null;
	public String imageUrl = null;
	public String points = null;
}

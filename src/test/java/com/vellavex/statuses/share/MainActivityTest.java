package com.vellavex.statuses.share;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest
{
	MainActivity activity;
	ListView list;

	@Before
	public void start()
	{
		activity = Robolectric.setupActivity(MainActivity.class);
		list = (ListView) activity.findViewById(R.id.list);
	}

	List shown()
	{
		ListAdapter adapter = list.getAdapter();
		List lines = new ArrayList();
		for (int i = 0; i < adapter.getCount(); i++)
		{
			lines.add(adapter.getItem(i).toString());
		}
		return lines;
	}

	void tap(int position)
	{
		list.performItemClick(null, position, position);
	}

	void type(String query)
	{
		((EditText) activity.findViewById(R.id.search)).setText(query);
	}

	@Test
	public void startListsCategoriesSorted()
	{
		assertEquals(Arrays.asList("Attitude", "Friendship", "Love"), shown());
	}

	@Test
	public void tappingCategoryListsItsStatuses()
	{
		tap(1);
		assertEquals(4, shown().size());
		assertEquals("Friends are the family we choose.", shown().get(1));
		activity.onBackPressed();
		assertEquals(Arrays.asList("Attitude", "Friendship", "Love"), shown());
	}

	@Test
	public void searchListsMatchesAndTapShowsWholeListAtLine()
	{
		tap(1);
		type("fRiEnD i");
		assertEquals(Arrays.asList("A Friend is someone who knows all about you and still loves you.",
				"Walking with a FRIEND in the dark is better than walking alone in the light."), shown());
		tap(1);
		assertEquals(4, shown().size());
		assertEquals(3, list.getSelectedItemPosition());
		type(" ");
		assertEquals(4, shown().size());
	}

	@Test
	public void getUrlGivesElementZero()
	{
		assertEquals("https://statuses.example.com/love", StatusIndex.getInstance(activity).getUrl("Love"));
	}
}

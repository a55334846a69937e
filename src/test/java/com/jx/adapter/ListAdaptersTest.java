/*
 * Checks that three list adapters keep their entries when replaceItems is given the very list each
 * was built with, so replacing in place must not empty that shared list before copying from it.
 */
package com.jx.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

	@Test
	public void replacingWithTheListGivenFirstKeepsItsEntries() {
		Context context = RuntimeEnvironment.getApplication();
		ArrayList follows = new ArrayList(Arrays.asList("玄武湖畔", "紫金山庄"));
		FollowListAdapter followAdapter = new FollowListAdapter(follows, context);
		// The same list object as the constructor's, which is the case under test.
		followAdapter.replaceItems(follows);
		ArrayList calls = new ArrayList(Arrays.asList("王经理"));
		CallHistoryAdapter callAdapter = new CallHistoryAdapter(calls, context);
		callAdapter.replaceItems(calls);
		ArrayList houses = new ArrayList(Arrays.asList("玄武湖畔"));
		HouseListAdapter houseAdapter = new HouseListAdapter(houses, context);
		houseAdapter.replaceItems(houses);
		// The expected counts equal the sizes given: two follows, one call and one house. A count
		// of 0 would mean the list was cleared before its own entries were copied back.
		assertEquals(Arrays.asList(2, 1, 1),
				Arrays.asList(followAdapter.getCount(), callAdapter.getCount(), houseAdapter.getCount()));
	}
}

/*
 * Runs the helper's upgrade from version 1 to 2 on an open database, then checks that the call
 * history table is present and empty.
 */
package com.jx.db;

import static org.junit.Assert.assertEquals;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHelperTest {

	@Test
	public void anUpgradeLeavesACallTable() {
		DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
		SQLiteDatabase db = helper.getWritableDatabase();
		helper.onUpgrade(db, 1, 2);
		// queryNumEntries throws if the table is absent, so a result of 0 shows the table exists
		// and holds no rows.
		assertEquals(0, DatabaseUtils.queryNumEntries(db, "call_history_table"));
		helper.close();
	}
}

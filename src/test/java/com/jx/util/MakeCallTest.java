/*
 * Checks that AppUtils.makeCall starts a call intent for the number and saves one call record
 * through CallHistoryDao. The record is read back through a new DAO on the same activity.
 */
package com.jx.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jx.db.CallHistoryDao;
import com.jx.estate2.CallRecord;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MakeCallTest {

	@Test
	public void makeCallDialsAndStoresTheCall() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

		// The 1 passed here is the value that queryRecords(1) later finds the record under, and
		// the 42 comes back as the record's type id.
		AppUtils.makeCall(activity, "王经理", "02588888888", 1, 42);

		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, dial.getAction());
		assertEquals("tel:02588888888", dial.getDataString());
		ArrayList houses = new CallHistoryDao(activity).queryRecords(1);
		assertEquals(1, houses.size());
		CallRecord record = (CallRecord) houses.get(0);
		assertEquals("王经理", record.getName());
		assertEquals("02588888888", record.getTelephone());
		assertEquals(42, record.getTypeId());
		// queryRecords(0) stays empty, which shows that the record is stored only under the value
		// passed as 1.
		assertTrue(new CallHistoryDao(activity).queryRecords(0).isEmpty());
	}
}

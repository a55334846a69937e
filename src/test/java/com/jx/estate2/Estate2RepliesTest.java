/*
 * Checks three parsing rules: a call-list reply with no list leaves the stored calls untouched, a
 * refused community list keeps the server's message, and a parsed house detail holding follows
 * survives Java serialization.
 */
package com.jx.estate2;

import static org.junit.Assert.assertEquals;

import com.jx.db.CallHistoryDao;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class Estate2RepliesTest {

	@Test
	public void callListReplyWithoutAListKeepsTheStoredCalls() {
		// One call is stored in the app database before the reply is parsed.
		CallHistoryDao dao = new CallHistoryDao(RuntimeEnvironment.getApplication());
		CallRecord call = new CallRecord();
		call.setName("王经理");
		call.setTelephone("02588888888");
		dao.insert(call);
		try {
			// The reply has no list. Parsing may or may not throw JSONException; the test accepts
			// either, and only the stored count matters.
			CallRecord.parseCallRecords("{\"code\":0,\"msg\":\"\"}");
		} catch (JSONException expected) {
		}
		// One record must still be there, so a failed parse must not have cleared the table.
		assertEquals(1, dao.queryRecords(-1).size());
	}

	@Test
	public void aRefusedCommunityListKeepsTheServersMessage() {
		CommunityPage page = CommunityPage.parse("{\"code\":1,\"msg\":\"城市不存在\"}");
		assertEquals("城市不存在", page.getMsg());
	}

	@Test
	public void summaryWithFollowsCanBeSerialized() throws Exception {
		HouseDetail detail = HouseDetail.parseDetail("{\"code\":0,\"data\":{\"community\":{\"count\":1},"
				+ "\"house\":{\"count\":0},\"follow\":{\"count\":1,\"list\":[{\"community_id\":\"2\"}]}}}");
		// writeObject throws NotSerializableException if anything reachable from the detail, each
		// follow entry included, is not serializable.
		new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(detail);
		assertEquals(1, detail.getFollows().size());
	}
}

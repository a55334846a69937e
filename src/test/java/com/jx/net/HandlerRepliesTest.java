/*
 * Drives several reply handlers directly with replies they must treat as failures: empty bodies, a
 * refused list and a lost connection. Every key they pass to the shared callback is collected in
 * keys, and the test checks the keys in order.
 */
package com.jx.net;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.jx.api.ResultCallback;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Each reply must reach the caller as a result code: these are the failures a caller waits for.
 */
@RunWith(RobolectricTestRunner.class)
public class HandlerRepliesTest {

	private final List<Integer> keys = new ArrayList<>();
	/**
	 * The callback records only the key, in call order, so each assertion compares the whole
	 * sequence of keys from the handlers called before it in that test.
	 */
	private final ResultCallback callback = (key, result) -> keys.add(key);
	private final Looper looper = Looper.getMainLooper();

	@Test
	public void anEmptyBodyFailsTheCodeAndPasswordRequests() {
		ApiClient client = ApiClient.getInstance();
		new RegCodeHandler(client, looper, callback).onSuccess(200, null, "");
		new ForgetCodeHandler(client, looper, callback).onSuccess(200, null, "");
		new ResetPasswordHandler(client, looper, callback).onSuccess(200, null, "");
		// Each of the three handlers gets status 200 but an empty body, and each reports key 2.
		assertEquals(Arrays.asList(2, 2, 2), keys);
	}

	@Test
	public void aRefusedReviewListAndALostFollowReportTheirFailure() {
		ApiClient client = ApiClient.getInstance();
		new ReviewListHandler(client, looper, callback).onSuccess(200, null,
				"{\"code\":1,\"msg\":\"没有权限\",\"data\":{\"list\":[]}}");
		// FollowHandler is given 18 as its last argument, and the assertion expects that same 18
		// as the key after this simulated connection failure.
		new FollowHandler(client, looper, callback, 17, RuntimeEnvironment.getApplication(), 18)
				.onFailure(0, null, "", new IOException("Connection refused"));
		assertEquals(Arrays.asList(2, 18), keys);
	}
}

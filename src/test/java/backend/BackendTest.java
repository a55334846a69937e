package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jx.TestHost;
import com.jx.api.ApiClient;
import com.jx.estate2.City;
import com.jx.estate2.DataResponse;
import com.jx.kanlouqu.HLHAapplication;
import com.jx.util.CityStorage;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's own request code (com.jx.api.ApiClient) against the backend stand-in, in-process.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

	private final List<Message> results = new ArrayList<>();

	@BeforeClass
	public static void startServer() throws Exception {
		Backend.start();
		Backend.start();
	}

	private ApiClient client() {
		return new ApiClient(HLHAapplication.getInstance(), new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				results.add(Message.obtain(msg));
			}
		});
	}

	private Message next() throws Exception {
		TestHost.until(() -> !results.isEmpty());
		return results.remove(0);
	}

	@Test
	public void registerWithSmsCodeThenLogin() throws Exception {
		String mobile = "13800138000";
		client().sendSmsCode(mobile);
		assertEquals(6, next().what);
		String code = Accounts.codes.get("reg:" + mobile);

		client().register(mobile, "secret", "secret", code);
		assertEquals(1, next().what);

		client().login(mobile, "wrong");
		Message refused = next();
		assertEquals(2, refused.what);
		assertFalse(((DataResponse) refused.obj).isSuccess());

		client().login(mobile, "secret");
		Message login = next();
		assertEquals(7, login.what);
		DataResponse token = (DataResponse) login.obj;
		assertEquals(mobile, token.getTag());
		assertEquals(mobile, Accounts.byToken.get(token.getData()).mobile);
	}

	@Test
	public void cityListIsFetchedAndStored() throws Exception {
		client().loadCities();
		Message answer = next();
		assertEquals(4, answer.what);
		assertEquals(2, ((List) answer.obj).size());

		List<City> stored = CityStorage.loadCityList(HLHAapplication.getInstance());
		assertEquals(2, stored.size());
		assertEquals(1, stored.get(0).getCityId());
		assertEquals("南京", stored.get(0).getName());
		assertEquals("苏州", stored.get(1).getName());
	}
}

/*
 * Checks the Application singleton in two states. A fresh start has no token, user, cities or
 * current city. Running onCreate again after a login and a city choice were saved through
 * AuthPrefs and CityStorage restores them.
 */
package com.jx.kanlouqu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.jx.estate2.City;
import com.jx.util.AuthPrefs;
import com.jx.util.CityStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HLHAapplicationTest {

	@Test
	public void startsLoggedOutWithoutCities() {
		HLHAapplication app = (HLHAapplication) RuntimeEnvironment.getApplication();
		// getInstance returns the very object Robolectric created for the run.
		assertSame(app, HLHAapplication.getInstance());
		// A missing token reads as "", not null.
		assertEquals("", AuthPrefs.getAuthToken());
		assertNull(app.getUserInfo());
		assertNull(app.getCities());
		assertNull(app.getCurrentCity());
	}

	@Test
	public void restartRestoresSavedLoginAndCity() {
		HLHAapplication app = (HLHAapplication) RuntimeEnvironment.getApplication();
		AuthPrefs.saveAuthToken("token-1");
		AuthPrefs.saveUserFace("http://127.0.0.1:8765/face.png");
		AuthPrefs.saveUserName("13800000000");
		CityStorage.saveCityList(app, "[{\"city_id\":1,\"city\":\"南京\",\"letter\":\"N\"},"
				+ "{\"city_id\":2,\"city\":\"东莞\",\"letter\":\"D\"}]");
		CityStorage.saveSelectedCity(app, new City(2, "东莞", "D"));

		// onCreate is called again by hand to play a restart, reading back what was saved above.
		app.onCreate();

		// The user info carries the token as data, the face link as extra and the name as tag.
		assertEquals("token-1", app.getUserInfo().getData());
		assertEquals("http://127.0.0.1:8765/face.png", app.getUserInfo().getExtra());
		assertEquals("13800000000", app.getUserInfo().getTag());
		assertEquals(2, app.getCities().size());
		// Cities keep their saved order, so the first one in the saved JSON comes first.
		assertEquals("南京", ((City) app.getCities().get(0)).getName());
		// The saved selection wins over the first city in the list: city 2, not city 1.
		assertEquals(2, app.getCurrentCity().getCityId());
		assertEquals("东莞", app.getCurrentCity().getName());
	}
}

/*
 * Stand-in for android.support.v4.preference.PreferenceFragment (a support-library port of the
 * platform PreferenceFragment that no registry serves): a support Fragment that inflates a
 * preference XML into a PreferenceScreen and shows it in a ListView, where a tap on a preference
 * calls its OnPreferenceClickListener. The platform's PreferenceManager constructor and
 * inflateFromResource are hidden, so they are reached by reflection.
 */
package android.support.v4.preference;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import java.lang.reflect.Constructor;

public abstract class PreferenceFragment extends Fragment {

	private PreferenceManager manager;
	private PreferenceScreen screen;
	private ListView list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Constructor<PreferenceManager> c = PreferenceManager.class.getDeclaredConstructor(Activity.class, int.class);
			c.setAccessible(true);
			manager = c.newInstance(getActivity(), 100);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		list = new ListView(getActivity());
		if (screen != null) {
			screen.bind(list);
		}
		return list;
	}

	public void addPreferencesFromResource(int preferencesResId) {
		try {
			screen = (PreferenceScreen) PreferenceManager.class
					.getMethod("inflateFromResource", Context.class, int.class, PreferenceScreen.class)
					.invoke(manager, getActivity(), preferencesResId, screen);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		if (list != null) {
			screen.bind(list);
		}
	}

	public Preference findPreference(CharSequence key) {
		return screen == null ? null : screen.findPreference(key);
	}
}

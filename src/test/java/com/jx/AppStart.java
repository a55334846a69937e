package com.jx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;

/**
 * The app's start here, where Robolectric is its host (run: mvn -q test -Dtest=AppStart). With
 * the backend stand-in running, it launches the app as Android's launcher would, lets each screen
 * run for a while, follows every screen the app opens by itself and prints what each shows. The
 * app is launched twice, as a user would open it again: the first launch shows the guide, the
 * next one the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

	@Test
	public void start() throws Exception {
		Backend.start();
		try {
			for (int launch = 1; launch <= 2; launch++) {
				System.out.println("== launch " + launch);
				Application app = RuntimeEnvironment.getApplication();
				Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
				while (intent != null) {
					Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName())
							.asSubclass(Activity.class);
					Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
					for (int i = 0; i < 40; i++) {
						shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
						Thread.sleep(25);
					}
					System.out.println("-- " + screen.getSimpleName());
					print(activity.getWindow().getDecorView());
					intent = shadowOf(app).getNextStartedActivity();
				}
			}
		} finally {
			Backend.stop();
		}
	}

	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("   " + ((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i));
			}
		}
	}
}

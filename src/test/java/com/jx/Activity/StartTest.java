package com.jx.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.jx.Activity.GuideActivity.GuideActivity;
import com.jx.Activity.LoadingActivity.LoadingActivity;
import com.jx.Activity.MainActivityV2.MainActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	private String splashOpens() {
		LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(splash.isFinishing());
		return shadowOf(splash).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void splashOpensTheGuideOnTheFirstRunAndHomeAfter() {
		assertEquals(GuideActivity.class.getName(), splashOpens());
		assertEquals(MainActivityV2.class.getName(), splashOpens());
	}

	@Test
	public void guideButtonShowsOnTheLastPageAndOpensHome() {
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		guide.mViewPager.setCurrentItem(1);
		assertEquals(View.INVISIBLE, guide.mBtn.getVisibility());
		guide.mViewPager.setCurrentItem(2);
		assertEquals(View.VISIBLE, guide.mBtn.getVisibility());

		guide.mBtn.performClick();
		Intent next = shadowOf(guide).getNextStartedActivity();
		assertEquals(MainActivityV2.class.getName(), next.getComponent().getClassName());
		assertTrue(guide.isFinishing());
	}
}

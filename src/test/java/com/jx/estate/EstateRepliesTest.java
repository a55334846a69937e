/*
 * Feeds each reply string straight to a static parse method, with no network involved. The
 * assertions fix the fallback values: empty lists for missing arrays, an empty string for a
 * missing cover prefix, and success without a forced update when data is absent.
 */
package com.jx.estate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Replies of the home page, a buy-soon activity and the version check that leave a part out.
 */
@RunWith(RobolectricTestRunner.class)
public class EstateRepliesTest {

	@Test
	public void homePageWithoutSlidesActivitiesOrCoverShowsItsCommunities() {
		// community_id is a JSON string here and an integer in the buy-soon reply, so both forms
		// are exercised.
		HomePageResult page = HomePageResult.parse("{\"code\":0,\"msg\":\"\",\"data\":"
				+ "{\"community\":[{\"community_id\":\"2\",\"name\":\"玄武湖畔\"}]}}");
		assertTrue(page.getSlides().isEmpty());
		assertTrue(page.getBuyActivities().isEmpty());
		Community community = (Community) page.getCommunities().get(0);
		assertEquals("玄武湖畔", community.getName());
		// A community with no cover still yields a cover photo object, so getPrefix can be called
		// on it, and its prefix is "".
		assertEquals("", community.getCoverPhoto().getPrefix());
	}

	@Test
	public void buySoonCommunityWithoutCoverIsListed() throws Exception {
		BuySoonDetail detail = BuySoonDetail.parse("{\"code\":0,\"data\":{\"activity_id\":3,"
				+ "\"community\":[{\"community_id\":2,\"name\":\"玄武湖畔\"}]}}");
		BuySoonCommunity community = (BuySoonCommunity) detail.getCommunity().get(0);
		assertEquals("玄武湖畔", community.getName());
		// The buy-soon community exposes its cover prefix directly, and it is "" when no cover was
		// sent.
		assertEquals("", community.getCoverPrefix());
	}

	@Test
	public void versionReplyWithoutDataOffersNoUpdate() {
		// Code 0 alone counts as success, and a reply with no data never asks for a forced update.
		VersionCheckResult result = VersionCheckResult.parse("{\"code\":0,\"msg\":\"\"}");
		assertTrue(result.isSuccess());
		assertFalse(result.isForceUpdate());
	}
}

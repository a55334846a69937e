package com.jx.kanlouqu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;
import java.util.List;

/**
 * Opens PhotoCollectActivity at the tapped photo, passing the loaded photo list, the community id
 * and the title, with category id 5.
 */
class PhotoGridItemClickListener implements AdapterView.OnItemClickListener {
	final PhotoGridActivity activity;
	
	PhotoGridItemClickListener(PhotoGridActivity photoGridActivity) {
		this.activity = photoGridActivity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		List photos = activity.photoPage.getPhotos();
		Intent intent = new Intent(activity, PhotoCollectActivity.class);
		// Category id 5 selects the branch of PhotoPageChangeListener that counts against
		// photoList and shows a category label for each photo.
		intent.putExtra("extra_photo_category_id", 5);
		intent.putExtra("extra_photo_position", position);
		intent.putExtra("extra_community_id", activity.communityId);
		intent.putExtra("extra_community_title", activity.getString(R.string.all_photo));
		// The cast requires the runtime list to be Serializable, or it throws ClassCastException.
		intent.putExtra("extra_photo_list", (Serializable) photos);
		// Together these flags reuse an existing PhotoCollectActivity and remove any activities
		// above it.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}

package com.jx.kanlouqu;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jx.estate2.ReviewListResponse;

import java.util.ArrayList;

/**
 * Opens PicBrowser for a tapped photo of the current note. It passes the tapped position and a
 * list of full image addresses built from noteData's photos.
 */
class NoteItemClickListener implements AdapterView.OnItemClickListener {
	final MyNoteActivity activity;
	NoteItemClickListener(MyNoteActivity myNoteActivity) {
		this.activity = myNoteActivity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	Intent intent = new Intent(activity, PicBrowser.class);
    	intent.putExtra("position", position);
    	ArrayList<String> photoList = new ArrayList<String>(activity.noteData.getPhotos().size());
    	// Each string is the photo's prefix joined with its source, in the order of getPhotos(),
    	// so the tapped position has to index the same list.
    	for (ReviewListResponse.Review.ReviewPhoto p : (ArrayList<ReviewListResponse.Review.ReviewPhoto>) activity.noteData.getPhotos()) {
    		photoList.add(p.getPrefix() + p.getSource());
    	}
    	intent.putStringArrayListExtra("pic_list", photoList);
    	activity.startActivity(intent);
	}
}

/*
 * Grid of photo thumbnails for one community. loadPhotos shows the progress bar and requests
 * community photos with category 0 when "extra_is_new" is true, or house photos otherwise. Replies
 * come back through PhotoGridHandler into handleResult, which replaces the adapter's list on page
 * 0 and appends on later pages. Item clicks and scrolling are handled by listeners that hold this
 * activity.
 */
package com.jx.kanlouqu;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.jx.api.ApiClient;
import com.jx.estate2.PhotoListModel;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class PhotoGridActivity extends BaseActivity {

	private GridView photoGrid;

	private PhotoGridAdapter adapter;
	private ApiClient apiClient;
	PhotoListModel photoPage;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new PhotoGridHandler(this);
	/**
	 * Unlike the pager screen, there is no empty-page check: every later page updates the count
	 * and appends, even when it holds no photos.
	 */
	void handleResult(Message msg){
		PhotoListModel result = (PhotoListModel) msg.obj;
		if (page == 0) {
			photoPage = result;
			adapter.setPhotos(photoPage.getPhotos());
		} else {
			photoPage.setCount(result.getCount());
			adapter.addPhotos(result.getPhotos());
		}

	}

	String communityId;
	int page = 0;
	private int pageSize = 20;
	ProgressBar progressBar;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_grid);

		photoGrid = (GridView) findViewById(R.id.photo_grid);
		progressBar = (ProgressBar) findViewById(R.id.photo_grid_progress);
		communityId = getIntent().getStringExtra("extra_community_id");

		if(getIntent().hasExtra("extra_community_title")){
			String communityTitle = getIntent().getStringExtra("extra_community_title");
			setTitle(communityTitle);
		}

		adapter = new PhotoGridAdapter(null);
		photoGrid.setAdapter(adapter);
		apiClient = new ApiClient(this, handler);

		// Called after the adapter and apiClient exist, because handleResult writes to the
		// adapter.
		loadPhotos();

		photoGrid.setOnItemClickListener(new PhotoGridItemClickListener(this));
        photoGrid.setOnScrollListener(new PhotoGridScrollListener(this));
	}

	final void loadPhotos() {
		// Shown before each request; nothing in this method hides it.
		progressBar.setVisibility(View.VISIBLE);
		if (getIntent().getBooleanExtra("extra_is_new", false)) {
			apiClient.loadCommunityPhotos(communityId, 0, page, pageSize);
		} else {
			apiClient.loadHousePhotos(communityId, page, pageSize);
		}
	}

	private static class PhotoGridAdapter extends BaseAdapter {

		private List photos;
		private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true)
				.cacheOnDisc(true)
				.showImageForEmptyUri(R.drawable.loading)
				.showImageOnFail(R.drawable.loading)
				.showImageOnLoading(R.drawable.loading)
				.considerExifParams(true).build();

		public PhotoGridAdapter(List photos) {
			this.photos = photos;
		}

		public void setPhotos(List photos) {
			this.photos = photos;
			notifyDataSetChanged();
		}

		public void addPhotos(List photos) {
			if (this.photos == null) {
				this.photos = photos;
			} else {
				this.photos.addAll(photos);
			}
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return photos == null ? 0 : photos.size();
		}

		@Override
		public Object getItem(int position) {
			return getPhoto(position);
		}

		public PhotoListModel.Photo getPhoto(int position) {
			return (PhotoListModel.Photo) photos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Inflates a new row on every call and ignores convertView.
			View container = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.item_photo_grid, null);
			ImageView image = (ImageView) container.findViewById(R.id.image);
			// The thumbnail address is the photo's prefix joined to its W100 value.
			ImageLoader.getInstance().displayImage(
					getPhoto(position).getPrefix()
                            + getPhoto(position).getW100(), image,
					displayOptions);
			return container;
		}

	}
}

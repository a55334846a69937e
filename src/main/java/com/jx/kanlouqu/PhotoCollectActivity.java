/*
 * Full-screen pager over a community's photos, with three modes chosen by
 * "extra_photo_category_id": 0 loads house photos a page at a time, 5 shows a photo list passed in
 * the intent starting at a given position, and any other value shows a category spinner that loads
 * community photos in that category. Replies arrive through PhotoCollectHandler into handleResult,
 * which replaces the adapter's list on page 0 and appends later pages until one comes back empty,
 * which clears hasMore. The "全部" menu item opens PhotoGridActivity for the same community.
 * onNewIntent reruns initData with the new intent.
 */
package com.jx.kanlouqu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.jx.api.ApiClient;
import com.jx.estate2.PhotoListModel;
import com.jx.util.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Arrays;
import java.util.List;

import uk.co.senab.photoview.PhotoView;

public class PhotoCollectActivity extends BaseActivity {

    private static final String TAG = PhotoCollectActivity.class.getSimpleName()	;

	ViewPager pager;
	TextView countText;
	TextView descText;

	private Spinner categorySpinner;
	private ProgressBar progressBar;

	private ApiClient apiClient;

	private PhotoCollectPagerAdapter adapter;

    /**
     * Labels for the spinner, read from the photo_collect_category string array.
     */
    private List categoryNames;

    /**
     * -1 when the extra is missing; 0, 5 and other values pick the modes set up in initData.
     */
    int categoryId;
	private String communityId;
    private String communityTitle;

	/**
	 * Index of the page being requested; handleResult treats 0 as a fresh first page.
	 */
	int page = 0;
	private int pageSize = 20;

	/**
	 * The first page's model; later pages only update its count, and their photos go into the
	 * adapter.
	 */
	PhotoListModel photoPage;
	boolean hasMore = true;

    List photoList;

    @SuppressLint("HandlerLeak")
    private Handler handler = new PhotoCollectHandler(this);

    /**
     * On page 0 the result replaces everything and the pager jumps to the first photo; on a later
     * page with photos, the count is updated and they are appended; on an empty later page,
     * hasMore becomes false and the method returns before touching the counter text.
     */
    void handleResult(Message msg){
        PhotoListModel result = (PhotoListModel) msg.obj;
        if (page == 0) {
            photoPage = result;
            adapter.setPhotos(photoPage.getPhotos());
            pager.setCurrentItem(0, false);
        } else {
            if(result.getPhotos().size()>0){
                photoPage.setCount(result.getCount());
                adapter.addPhotos(result.getPhotos());
            }else{
                hasMore = false;
                return;
            }
        }

        // Reached with zero photos only on page 0, because an empty later page returned above.
        if(result.getPhotos().size()==0){
            countText.setText("0/0");
            pager.removeAllViews();
        }else{
            // The addition runs left to right, so the item index is incremented before the text is
            // joined: with item 0 and a count of 45, this shows "1/45".
            countText.setText(pager.getCurrentItem() + 1 + "/"
                    + photoPage.getCount());
        }

    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes initData read the new extras instead of the old ones.
        setIntent(intent);
        initData();
    }

    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_photo_collect);
		pager = (ViewPager) findViewById(R.id.pager);
		countText = (TextView) findViewById(R.id.photo_collect_count);
		categorySpinner = (Spinner) findViewById(R.id.photo_collect_spinner);
		progressBar = (ProgressBar) findViewById(R.id.photo_collect_progress);
        descText = (TextView) findViewById(R.id.photo_collect_desc);
        initData();
    }


    private void initData(){
        // Invalid when the category is missing, or when it is not 5 and there is no community id;
        // for example, category 3 without a community finishes, while category 5 without one goes
        // on.
        categoryId = getIntent().getIntExtra("extra_photo_category_id", -1);
        communityId = getIntent().getStringExtra("extra_community_id");

        if (categoryId == -1
                || (categoryId != 5 && communityId == null)) {
            Logger.error(TAG, "Photo category id or community id is invalid");
            finish();
            return;
        }
        if(getIntent().hasExtra("extra_community_title")){
            communityTitle = getIntent().getStringExtra("extra_community_title");
            setTitle(communityTitle);
        }
        // Each run of initData builds a new adapter and ApiClient, so a new intent starts from an
        // empty pager.
        adapter = new PhotoCollectPagerAdapter(null);
        pager.setAdapter(adapter);
        apiClient = new ApiClient(this, handler);

        // Only this branch calls loadPhotos directly; the spinner branch makes no request itself
        // and leaves the selection to PhotoCollectSelectListener.
        if (categoryId == 0) {
            categorySpinner.setVisibility(View.GONE);
            loadPhotos();
        } else if(categoryId!=5){
            categoryNames = Arrays
                    .asList(getResources().getStringArray(
                            R.array.photo_collect_category));
            categorySpinner.setAdapter(new ArrayAdapter(this,
                    android.R.layout.simple_list_item_1,
                    categoryNames));
            categorySpinner.setOnItemSelectedListener(new PhotoCollectSelectListener(this));
            // Category ids start at 1 while spinner positions start at 0, so id 1 selects the
            // first label.
            categorySpinner.setSelection(categoryId - 1);
        }else if(categoryId==5){
            categorySpinner.setVisibility(View.GONE);
            descText.setVisibility(View.VISIBLE);
            // Mode 5 requires "extra_photo_list"; with position 2 in a list of 10, the counter
            // shows "3/10".
            photoList = (List)getIntent().getSerializableExtra("extra_photo_list");
            adapter.setPhotos(photoList);
            int photoPosition =getIntent().getIntExtra("extra_photo_position",0);
            countText.setText(photoPosition+1+"/"+photoList.size());
            pager.setCurrentItem(photoPosition);
        }

        // Attached last, in all three modes.
        pager.setOnPageChangeListener(new PhotoPageChangeListener(this));
    }



    /**
     * Category 0 requests house photos; any other category requests community photos in that
     * category.
     */
    final void loadPhotos() {
        if (categoryId != 0) {
            apiClient.loadCommunityPhotos(communityId, categoryId, page, pageSize);
        } else {
            apiClient.loadHousePhotos(communityId, page, pageSize);
        }
    }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The item is added with the Menu.NONE id, which is the id onOptionsItemSelected matches.
		MenuItemCompat.setShowAsAction(
				menu.add(Menu.NONE, Menu.NONE, Menu.NONE, "全部"),
				MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case Menu.NONE:
			Intent intent = new Intent(this, PhotoGridActivity.class);
			intent.putExtra("extra_community_id", communityId);
			// True for any category other than 0; PhotoGridActivity then loads community photos
			// with category 0 instead of house photos.
			intent.putExtra("extra_is_new", categoryId != 0);
            intent.putExtra("extra_community_title", communityTitle);
			startActivity(intent);
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	final void showProgress() {
		progressBar.setVisibility(View.VISIBLE);
	}

	final void hideProgress() {
		progressBar.setVisibility(View.GONE);
	}

	private static class PhotoCollectPagerAdapter extends PagerAdapter {

		private List photos;
		private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.loading_large)
				.showImageOnFail(R.drawable.loading_large)
				.showImageOnLoading(R.drawable.loading_large)
				.cacheInMemory(true).cacheOnDisc(true).considerExifParams(true)
				.build();

		public PhotoCollectPagerAdapter(List photos) {
			this.photos = photos;
		}

		/**
		 * Keeps the given list itself, so addPhotos later appends into that same list, which in
		 * handleResult is also the list held by photoPage.
		 */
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
		public int getItemPosition(Object object) {
			// POSITION_NONE makes the pager drop and rebuild its pages on every
			// notifyDataSetChanged, so replaced or appended lists show at once.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return createPhotoView(container, position);
		}

		public View createPhotoView(ViewGroup container, int position) {
			PhotoView image = new PhotoView(container.getContext());
			// The image address is the photo's prefix joined to its W100 value.
			ImageLoader.getInstance().displayImage(
					((PhotoListModel.Photo) photos.get(position)).getPrefix()
							+ ((PhotoListModel.Photo) photos.get(position))
                            .getW100(), image, displayOptions);
			container.addView(image, ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT);
			return image;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}
}

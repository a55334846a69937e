/*
 * Swipeable viewer for pictures given as the "pic_list" string list, starting at the "position"
 * extra and showing an "n/total" counter that onPageSelected keeps current. Each page inflates a
 * layout with a progress bar and an image, wraps the image in a PhotoViewAttacher, and loads it
 * through ImageLoader with a PicLoadingListener that receives the attacher and the progress bar.
 * Each page is tagged with a map that holds its attacher and image view.
 */
package com.jx.kanlouqu;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

import uk.co.senab.photoview.HackyViewPager;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PicBrowser extends BaseActivity implements ViewPager.OnPageChangeListener {

	private HackyViewPager viewPager;
	private TextView indexText;

	private ArrayList picList;
	private int position;
    /**
     * Page views get the id position plus this base; for example, position 3 gets id 110.
     */
    private final int viewIdBase = 107;

	/**
	 * Keys of each page's tag map; they are autoboxed to Integer when stored.
	 */
	private final int attacherKey = 101;
	private final int imageViewKey = 102;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pic_browser_of_layout);
		initViews();
		initData();
	}

	void initData() {
		// Defaults to the first picture; "pic_list" must be present, because its size is read
		// right away.
		position = getIntent().getIntExtra("position", 0);
		picList = getIntent().getStringArrayListExtra("pic_list");
		viewPager.setAdapter(new PicPagerAdapter(picList));
		// Jumps without the scroll animation.
		viewPager.setCurrentItem(position, false);
		indexText.setText(position + 1 + "/" + picList.size());
	}

	void initViews() {
		viewPager = (HackyViewPager) findViewById(R.id.viewpager);
		indexText = (TextView) findViewById(R.id.tv_page_index);
		viewPager.setOnPageChangeListener(this);
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int index, float offset, int offsetPixels) {

	}

	@Override
	public void onPageSelected(int index) {
		indexText.setText(viewPager.getCurrentItem() + 1 + "/" + picList.size());
	}

	class PicPagerAdapter extends PagerAdapter {
		final PicBrowser browser = PicBrowser.this;
		ArrayList pictures;
		private DisplayImageOptions displayOptions;

		public PicPagerAdapter(ArrayList pics) {
			pictures = pics;
			displayOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true).cacheOnDisc(true)
					.considerExifParams(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
		}

		@Override
		public int getCount() {
			return pictures.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view.equals(object);
		}

		@Override
		public void destroyItem(View container, int position, Object object) {
			((ViewPager) container).removeView((View) object);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			String pic = (String) pictures.get(position);
			View picItem = LayoutInflater.from(PicBrowser.this).inflate(
					R.layout.pic_browser_of_item, null, false);
			final ProgressBar pb = (ProgressBar) picItem
					.findViewById(R.id.pb_image_load);
			pb.setVisibility(View.VISIBLE);
			ImageView imageView = (ImageView) picItem.findViewById(R.id.img_pic);

			final PhotoViewAttacher attacher = new PhotoViewAttacher(imageView);
			ImageLoader.getInstance().displayImage(
					pic.startsWith("http") ? pic : "file://" + pic, imageView,
					displayOptions,
					new PicLoadingListener(this, attacher, pb));
			attacher.setOnViewTapListener(new PicTapListener(this));

			container.addView(picItem, ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

			// Gives each page a predictable id derived from its position.
			picItem.setId(position + viewIdBase);
            HashMap tags = new HashMap();
			tags.put(attacherKey, attacher);
			tags.put(imageViewKey, imageView);
			picItem.setTag(tags);


			return picItem;
		}
	}
}

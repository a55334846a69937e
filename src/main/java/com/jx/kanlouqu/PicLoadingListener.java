package com.jx.kanlouqu;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Called for one image of the picture pager. When the bitmap arrives, it refreshes the zoom
 * attacher and hides that page's progress bar.
 */
class PicLoadingListener extends SimpleImageLoadingListener {
	final PicBrowser.PicPagerAdapter owner;
	final PhotoViewAttacher attacher;
	final ProgressBar progressBar;
	PicLoadingListener(PicBrowser.PicPagerAdapter picPagerAdapter, PhotoViewAttacher attacher, ProgressBar progressBar) {
		this.owner = picPagerAdapter;
		this.attacher = attacher;
		this.progressBar = progressBar;
	}
	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		super.onLoadingComplete(imageUri, view, loadedImage);
		// The attacher has to recompute its matrix for the new drawable's size, or zoom and fit
		// would use the old bounds.
		attacher.update();
		progressBar.setVisibility(View.GONE);
	}
}

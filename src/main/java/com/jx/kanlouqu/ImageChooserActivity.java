/*
 * Lets the user take or pick a photo and hands the result on. choose makes a fresh chooser for
 * each request and shows the progress view. onActivityResult passes a successful result with one
 * of the two request codes to that chooser, and the two a callbacks move the outcome onto the UI
 * thread.
 */
package com.jx.kanlouqu;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jx.api.ApiClient;

/**
 * Takes a photo or picks one from the album, shows it and uploads it. The chooser reports the
 * image or an error through the com.a.a.a.e callback.
 */
public class ImageChooserActivity extends BaseActivity implements com.a.a.a.e {

	View progressView;
	TextView urlView;
	TextView titleView;
	ImageView thumbView;
	ImageView largeView;

	ApiClient uploader;

	/**
	 * Replaced on every choose call, and onActivityResult uses whichever chooser was made last.
	 */
	private com.a.a.a.f chooser;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image_chooser);
		progressView = findViewById(R.id.image_chooser_progress);
		urlView = (TextView) findViewById(R.id.image_chooser_url);
		titleView = (TextView) findViewById(R.id.image_chooser_title);
		thumbView = (ImageView) findViewById(R.id.image_chooser_thumb);
		largeView = (ImageView) findViewById(R.id.image_chooser_large);
		findViewById(R.id.image_chooser_capture).setOnClickListener(new ImageChooserCaptureListener(this));
		findViewById(R.id.image_chooser_pick).setOnClickListener(new ImageChooserPickListener(this));
		uploader = new ApiClient(this, new ImageChooserHandler(this));
	}

	void captureImage() {
		choose(294);
	}

	void pickImage() {
		choose(291);
	}

	private void choose(int type) {
		chooser = new com.a.a.a.f(this, type, "myfolder", true);
		chooser.a(this);
		try {
			progressView.setVisibility(View.VISIBLE);
			chooser.b();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A result that is not RESULT_OK, or that carries another request code, hides the progress
		// view instead of reaching the chooser.
		if (resultCode == RESULT_OK && (requestCode == 291 || requestCode == 294)) {
			chooser.a(requestCode, data);
		} else {
			progressView.setVisibility(View.GONE);
		}
	}

	@Override
	public void a(com.a.a.a.b_2 image) {
		// runOnUiThread runs the runnable on the main thread, whatever thread the callback arrives
		// on.
		runOnUiThread(new ImageChooserUploadRunnable(this, image));
	}

	@Override
	public void a(String error) {
		runOnUiThread(new ImageChooserToastRunnable(this, error));
	}
}

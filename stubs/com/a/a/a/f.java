/*
 * Stand-in for the image chooser library's manager, com.a.a.a.f under its shrunk names (not
 * served by any registry). b() starts the system's picker (type 291) or camera (294, into a new
 * file in the folder, whose path it returns) for a result; a(String) gives back that path after
 * the activity was recreated. a(requestCode, data) takes the result: on a worker thread it copies
 * a picked image into the folder and makes a thumbnail when asked, then calls the listener on the
 * main thread.
 */
package com.a.a.a;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class f {

	private final Activity activity;
	private final int type;
	private final String folder;
	private final boolean thumbnails;
	private final Handler main = new Handler(Looper.getMainLooper());
	private e listener;
	private String capturePath;

	public f(Activity activity, int type, String folder, boolean thumbnails) {
		this.activity = activity;
		this.type = type;
		this.folder = folder;
		this.thumbnails = thumbnails;
	}

	public void a(e listener) {
		this.listener = listener;
	}

	public void a(String capturePath) {
		this.capturePath = capturePath;
	}

	public String b() throws Exception {
		if (listener == null) {
			throw new IllegalArgumentException("no listener set");
		}
		if (type == 291) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");
			activity.startActivityForResult(intent, type);
			return null;
		}
		File dir = new File(d.a(folder));
		dir.mkdirs();
		capturePath = new File(dir, System.currentTimeMillis() + ".jpg").getPath();
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(capturePath)));
		activity.startActivityForResult(intent, type);
		return capturePath;
	}

	public void a(final int requestCode, final Intent data) {
		new Thread() {
			@Override
			public void run() {
				try {
					final b_2 image = new b_2();
					image.path = requestCode == 294 ? capturePath : copy(data.getData());
					if (thumbnails) {
						image.thumbPath = thumbnail(image.path);
					}
					main.post(new Runnable() {
						@Override
						public void run() {
							listener.a(image);
						}
					});
				} catch (final Exception ex) {
					main.post(new Runnable() {
						@Override
						public void run() {
							listener.a(String.valueOf(ex.getMessage()));
						}
					});
				}
			}
		}.start();
	}

	private String copy(Uri uri) throws Exception {
		String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(activity.getContentResolver().getType(uri));
		File dir = new File(d.a(folder));
		dir.mkdirs();
		File file = new File(dir, System.currentTimeMillis() + "." + (ext != null ? ext : "jpg"));
		InputStream in = activity.getContentResolver().openInputStream(uri);
		OutputStream out = new FileOutputStream(file);
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
		} finally {
			out.close();
			in.close();
		}
		return file.getPath();
	}

	/** A copy at most 200 px on its long side beside the image, or null if it does not decode. */
	private String thumbnail(String path) throws Exception {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 200);
		options.inJustDecodeBounds = false;
		Bitmap bitmap = BitmapFactory.decodeFile(path, options);
		if (bitmap == null) {
			return null;
		}
		File file = new File(new File(path).getParent(), "thumb_" + new File(path).getName());
		OutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
		} finally {
			out.close();
		}
		return file.getPath();
	}
}

/*
 * Stand-in for com.qoocc.download_library.core.DownloadManager (a qoocc library no registry
 * serves): downloads a URL to a file under external storage on a worker thread and reports to
 * the caller's Handler with what = 51 started, 52 progress, 53 finished (obj the DownloadTask
 * each time) or 54 failed.
 */
package com.qoocc.download_library.core;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import com.qoocc.download_library.entity.DownloadTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {

	private final Handler handler;

	public DownloadManager(Context context, Handler handler) {
		this.handler = handler;
	}

	/**
	 * savePath is taken under the external storage directory. With resumable set, a file already
	 * there is continued from its end. The id and the last flag change nothing here.
	 */
	public void download(int id, final String url, String savePath, final boolean resumable, boolean flag) {
		final DownloadTask task = new DownloadTask(new File(Environment.getExternalStorageDirectory(), savePath));
		new Thread() {
			@Override
			public void run() {
				handler.obtainMessage(51, task).sendToTarget();
				try {
					fetch(url, task, resumable);
					handler.obtainMessage(53, task).sendToTarget();
				} catch (Exception e) {
					handler.obtainMessage(54, task).sendToTarget();
				}
			}
		}.start();
	}

	private void fetch(String url, DownloadTask task, boolean resumable) throws Exception {
		File file = task.getFile();
		file.getParentFile().mkdirs();
		long done = resumable && file.exists() ? file.length() : 0;
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		if (done > 0) {
			conn.setRequestProperty("Range", "bytes=" + done + "-");
		}
		int code = conn.getResponseCode();
		if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
			conn.disconnect();
			throw new Exception("HTTP " + code);
		}
		if (code == HttpURLConnection.HTTP_OK) {
			done = 0;
		}
		int length = conn.getContentLength();
		long total = length < 0 ? -1 : done + length;
		InputStream in = conn.getInputStream();
		OutputStream out = new FileOutputStream(file, done > 0);
		try {
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				done += n;
				int progress = total > 0 ? (int) (done * 100 / total) : 0;
				if (progress != task.getProgress()) {
					task.setProgress(progress);
					handler.obtainMessage(52, task).sendToTarget();
				}
			}
		} finally {
			out.close();
			in.close();
			conn.disconnect();
		}
		task.setProgress(100);
	}
}

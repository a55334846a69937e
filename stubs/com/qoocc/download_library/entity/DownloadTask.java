/*
 * Stand-in for com.qoocc.download_library.entity.DownloadTask (a qoocc library no registry
 * serves): one download, its target file and its progress in percent.
 */
package com.qoocc.download_library.entity;

import java.io.File;

public class DownloadTask {

	private final File file;
	private volatile int progress;

	public DownloadTask(File file) {
		this.file = file;
	}

	public File getFile() {
		return file;
	}

	public int getProgress() {
		return progress;
	}

	public void setProgress(int progress) {
		this.progress = progress;
	}
}

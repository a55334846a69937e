package com.jx.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

/**
 * Clears the app's caches: the image loader's memory and disc caches, the internal and external
 * cache directories, and any extra paths the caller names.
 */
public class CacheUtils {

	private CacheUtils() {
	}

	public static void clearCache(Context context, String[] extraPaths) {
		ImageLoader.getInstance().clearMemoryCache();
		ImageLoader.getInstance().clearDiscCache();
		deleteContents(context.getCacheDir());
		deleteContents(context.getExternalCacheDir());
		for (String path : extraPaths) {
			deleteContents(new File(path));
		}
	}

	/**
	 * Deletes everything below dir; dir itself stays. A null or missing dir is skipped.
	 */
	private static void deleteContents(File dir) {
		File[] files = dir == null ? null : dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			deleteContents(file);
			file.delete();
		}
	}
}

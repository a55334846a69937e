/*
 * Stand-in for the image chooser library's file helper, com.a.a.a.d under its shrunk name (not
 * served by any registry): a(folder) is the folder's path under external storage.
 */
package com.a.a.a;

import android.os.Environment;

import java.io.File;

public class d {
	public static String a(String folder) {
		return new File(Environment.getExternalStorageDirectory(), folder).getPath();
	}
}

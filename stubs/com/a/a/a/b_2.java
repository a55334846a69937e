/*
 * Stand-in for the image chooser library's chosen image, com.a.a.a.b_2 under its shrunk name (not
 * served by any registry); the code also names it ImageHelper. It holds the image's local path
 * or URL and its thumbnail; an empty one (no path) is the grid's "add" slot.
 */
package com.a.a.a;

import java.io.File;

public class b_2 {

	String path;
	String thumbPath;

	public String getPath() {
		return path;
	}

	/** The path, under the shrunk name WriteNoteActivity calls. */
	public String b() {
		return path;
	}

	public void setUrl(String url) {
		path = url;
	}

	public String getImagePath() {
		return path;
	}

	/** The thumbnail's path, or the image's own when no thumbnail was made. */
	public String getThumbPath() {
		return thumbPath != null ? thumbPath : path;
	}

	public String getTitle() {
		return path == null ? null : new File(path).getName();
	}
}

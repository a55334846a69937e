/*
 * Stand-in for the image chooser library's listener, com.a.a.a.e under its shrunk names (the
 * library is not served by any registry): a(b_2) gets the chosen image, a(String) an error.
 * f calls both on the main thread.
 */
package com.a.a.a;

public interface e {
	void a(b_2 image);

	void a(String error);
}

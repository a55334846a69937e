/*
 * Stand-in for an obfuscated analytics SDK (com.b.a.f; not served by any registry), started from
 * MainActivity with c(context) and a(true). There is no analytics service here: both do nothing.
 */
package com.b.a;

import android.content.Context;

public class f {

	public static void c(Context context) {
	}

	public static void a(boolean enabled) {
	}
}

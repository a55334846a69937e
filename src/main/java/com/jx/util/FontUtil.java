package com.jx.util;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Puts a font from the assets in place of one of the system default typefaces.
 */
public class FontUtil {

	private static final String TAG = FontUtil.class.getSimpleName();

	private FontUtil() {
	}

	/**
	 * staticTypefaceFieldName names a static Typeface field, e.g. "DEFAULT" or "SANS_SERIF". When
	 * the field cannot be set, the error is logged and the system font stays.
	 */
	public static void replaceFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
		Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontAssetName);
		try {
			Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
			field.setAccessible(true);
			field.set(null, typeface);
		} catch (NoSuchFieldException e) {
			Log.e(TAG, "replaceFont " + staticTypefaceFieldName, e);
		} catch (IllegalAccessException e) {
			Log.e(TAG, "replaceFont " + staticTypefaceFieldName, e);
		}
	}
}

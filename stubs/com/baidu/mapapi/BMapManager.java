/*
 * Stand-in for the Baidu map SDK's engine manager (not served by any registry). The map engine
 * is a renderer and is not rebuilt: this only keeps whether it was initialised.
 */
package com.baidu.mapapi;

import android.content.Context;

public class BMapManager {

	private final Context context;
	private boolean initialised;

	public BMapManager(Context context) {
		this.context = context;
	}

	public boolean init(MKGeneralListener listener) {
		initialised = context != null;
		return initialised;
	}

	public boolean start() {
		return initialised;
	}

	public boolean stop() {
		return true;
	}
}

/*
 * Stand-in for the Baidu map SDK's general listener (not served by any registry). The app
 * passes null for it.
 */
package com.baidu.mapapi;

public interface MKGeneralListener {

	void onGetNetworkState(int error);

	void onGetPermissionState(int error);
}

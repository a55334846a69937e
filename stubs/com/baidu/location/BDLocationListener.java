/*
 * Stand-in for the Baidu location SDK's BDLocationListener (not served by any registry). The
 * LocationClient stand-in calls onReceiveLocation only.
 */
package com.baidu.location;

public interface BDLocationListener {

	void onReceiveLocation(BDLocation location);

	void onReceivePoi(BDLocation location);
}

/*
 * Stand-in for the Baidu location SDK's LocationClientOption (not served by any registry):
 * whether a fix should carry its address (city).
 */
package com.baidu.location;

public class LocationClientOption {

	boolean needAddress;

	public void setIsNeedAddress(boolean needAddress) {
		this.needAddress = needAddress;
	}

	public void setOpenGps(boolean openGps) {
		// No device here: there is no GPS to open.
	}
}

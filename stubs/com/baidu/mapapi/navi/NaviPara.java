/*
 * Stand-in for the Baidu map SDK's NaviPara (not served by any registry): the start and end of a
 * route handed to the navigation app.
 */
package com.baidu.mapapi.navi;

import com.baidu.platform.comapi.basestruct.GeoPoint;

public class NaviPara {

	public GeoPoint startPoint;
	public String startName;
	public GeoPoint endPoint;
	public String endName;
}

/*
 * Stand-in for the Baidu map SDK's MapPoi (not served by any registry): a point of interest on
 * the map; nothing of it is read.
 */
package com.baidu.mapapi.map;

public class MapPoi {
}

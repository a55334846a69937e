/*
 * Stand-in for the Baidu map SDK's Overlay (not served by any registry): the element type of
 * MapView.getOverlays().
 */
package com.baidu.mapapi.map;

public abstract class Overlay {
}

// Stand-in for Baidu Map search (com.baidu.mapapi.search.poi.PoiIndoorResult): indoor result type; never delivered by the stand-in.
package com.baidu.mapapi.search.poi;

public class PoiIndoorResult {
}

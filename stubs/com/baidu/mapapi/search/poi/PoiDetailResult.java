// Stand-in for Baidu Map search (com.baidu.mapapi.search.poi.PoiDetailResult): the old detail result type; never delivered by the stand-in.
package com.baidu.mapapi.search.poi;

public class PoiDetailResult {
}

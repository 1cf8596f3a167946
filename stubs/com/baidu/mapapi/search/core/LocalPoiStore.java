// Stand-in for Baidu Map search data: a small local list of places that the POI, suggestion and location stand-ins search.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Results of PoiSearch and SuggestionSearch come only from these fixed rows, where the real SDK
 * queries Baidu's online search service.
 */
public final class LocalPoiStore {
    /** uid, name, tag, province, city, cityCode, district, adCode, street, number, lat, lng */
    private static final String[][] ROWS = {
            {"c1a0001", "武林社区卫生服务中心", "医疗;社区卫生服务中心", "浙江省", "杭州市", "179", "拱墅区", "330105", "体育场路", "120号", "30.2745", "120.1560"},
            {"c1a0002", "天水诊所", "医疗;诊所", "浙江省", "杭州市", "179", "拱墅区", "330105", "延安路", "380号", "30.2728", "120.1622"},
            {"c1a0003", "凤起门诊部", "医疗;门诊部", "浙江省", "杭州市", "179", "上城区", "330102", "凤起路", "212号", "30.2690", "120.1650"},
            {"c1a0004", "浙北口腔医院", "医疗;专科医院", "浙江省", "杭州市", "179", "拱墅区", "330105", "环城北路", "88号", "30.2802", "120.1633"},
            {"c1a0005", "朝晖卫生室", "医疗;卫生室", "浙江省", "杭州市", "179", "拱墅区", "330105", "朝晖路", "45号", "30.2891", "120.1702"},
            {"c1a0006", "保俶路诊所", "医疗;诊所", "浙江省", "杭州市", "179", "西湖区", "330106", "保俶路", "150号", "30.2705", "120.1482"},
            {"c1a0007", "西溪中医门诊部", "医疗;门诊部", "浙江省", "杭州市", "179", "西湖区", "330106", "西溪路", "56号", "30.2668", "120.1398"},
            {"c1a0008", "文三路药店", "购物;药店", "浙江省", "杭州市", "179", "西湖区", "330106", "文三路", "200号", "30.2801", "120.1421"},
            {"c1a0009", "湖滨大药房", "购物;药店", "浙江省", "杭州市", "179", "上城区", "330102", "东坡路", "19号", "30.2600", "120.1640"},
            {"c1a0010", "钱塘综合医院", "医疗;综合医院", "浙江省", "杭州市", "179", "上城区", "330102", "解放路", "300号", "30.2560", "120.1750"},
            {"c1a0011", "城西诊所", "医疗;诊所", "浙江省", "杭州市", "179", "西湖区", "330106", "古墩路", "300号", "30.2920", "120.1100"},
            {"c1a0012", "滨江康复诊所", "医疗;诊所", "浙江省", "杭州市", "179", "滨江区", "330108", "江南大道", "1000号", "30.2100", "120.2110"},
            {"c1a0013", "武林广场", "旅游景点;广场", "浙江省", "杭州市", "179", "拱墅区", "330105", "武林广场", "1号", "30.2735", "120.1637"},
            {"c1a0014", "杭州市体育馆", "运动健身;体育场馆", "浙江省", "杭州市", "179", "拱墅区", "330105", "体育场路", "210号", "30.2752", "120.1670"},
            {"c1a0015", "南京西路诊所", "医疗;诊所", "上海市", "上海市", "289", "静安区", "310106", "南京西路", "1266号", "31.2297", "121.4575"},
    };

    private LocalPoiStore() {
    }

    /** One place of the list; distance is metres from the point last searched around. */
    public static final class Place {
        public String uid, name, tag, province, city, cityCode, district, adCode, street, streetNumber;
        public LatLng location;
        public int distance;

        public String address() {
            return street + streetNumber;
        }

        public PoiDetailInfo toDetail() {
            PoiDetailInfo info = new PoiDetailInfo();
            info.uid = uid;
            info.name = name;
            info.tag = tag;
            info.address = address();
            info.province = province;
            info.city = city;
            info.area = district;
            info.streetId = uid + "-" + street;
            info.location = location;
            info.distance = distance;
            return info;
        }

        public PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.setUid(uid);
            info.setName(name);
            info.setTag(tag);
            info.setAddress(address());
            info.setProvince(province);
            info.setCity(city);
            info.setArea(district);
            info.setStreetId(uid + "-" + street);
            info.setLocation(location);
            info.setDetail(1);
            info.setDistance(distance);
            info.setPoiDetailInfo(toDetail());
            return info;
        }
    }

    public static List<Place> all() {
        List<Place> list = new ArrayList<>();
        for (String[] r : ROWS) {
            Place p = new Place();
            p.uid = r[0];
            p.name = r[1];
            p.tag = r[2];
            p.province = r[3];
            p.city = r[4];
            p.cityCode = r[5];
            p.district = r[6];
            p.adCode = r[7];
            p.street = r[8];
            p.streetNumber = r[9];
            p.location = new LatLng(Double.parseDouble(r[10]), Double.parseDouble(r[11]));
            list.add(p);
        }
        return list;
    }

    /** Great-circle distance in metres. */
    public static int distance(LatLng a, LatLng b) {
        double r = 6378137.0;
        double dLat = Math.toRadians(b.latitude - a.latitude);
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(a.latitude))
                * Math.cos(Math.toRadians(b.latitude)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return (int) Math.round(2 * r * Math.asin(Math.min(1.0, Math.sqrt(h))));
    }

    /**
     * Places matching any of the keyword's alternatives (split on '$' or '&') by name, tag or address,
     * within radius metres of center (radius <= 0: no limit; center null: no distance), nearest first.
     */
    public static List<Place> search(String keyword, LatLng center, int radius, String city) {
        List<String> words = new ArrayList<>();
        if (keyword != null) {
            for (String w : keyword.split("[$&]")) {
                if (!w.trim().isEmpty()) {
                    words.add(w.trim());
                }
            }
        }
        List<Place> hits = new ArrayList<>();
        if (words.isEmpty()) {
            return hits;
        }
        for (Place p : all()) {
            if (city != null && !city.isEmpty() && !p.city.startsWith(city) && !city.startsWith(p.city)) {
                continue;
            }
            boolean match = false;
            for (String w : words) {
                if (p.name.contains(w) || p.tag.contains(w) || p.address().contains(w) || p.district.contains(w)) {
                    match = true;
                    break;
                }
            }
            if (!match) {
                continue;
            }
            int d = center == null ? 0 : distance(center, p.location);
            if (center != null && radius > 0 && d > radius) {
                continue;
            }
            p.distance = d;
            hits.add(p);
        }
        Collections.sort(hits, (x, y) -> Integer.compare(x.distance, y.distance));
        return hits;
    }

    public static Place byUid(String uid) {
        for (Place p : all()) {
            if (p.uid.equals(uid)) {
                return p;
            }
        }
        return null;
    }

    /** The nearest place of any kind within maxMeters, or null. */
    public static Place nearest(double lat, double lng, int maxMeters) {
        LatLng here = new LatLng(lat, lng);
        Place best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (Place p : all()) {
            int d = distance(here, p.location);
            if (d <= maxMeters && d < bestDistance) {
                best = p;
                bestDistance = d;
            }
        }
        if (best != null) {
            best.distance = bestDistance;
        }
        return best;
    }
}

// Stand-in for the Baidu map/search/location SDKs (com.baidu.lbsyun:BaiduMapSDK_*, not served here): the small
// place list that the stand-in location client, geocoder, suggestion search and route search answer from.
package com.baidu.mapapi;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The places known to the stand-ins, with bd09ll coordinates. The first one is where the stand-in
 * location client puts the device unless a test sets another location.
 */
public final class StandInPlaces {

    public static final class Place {
        public final String name;
        public final String province;
        public final String city;
        public final String district;
        public final String street;
        public final double latitude;
        public final double longitude;

        Place(String name, String province, String city, String district, String street,
              double latitude, double longitude) {
            this.name = name;
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.latitude = latitude;
            this.longitude = longitude;
        }

        /** Province (left out when it is the city itself), city, district and street. */
        public String address() {
            return (province.equals(city) ? "" : province) + city + district + street;
        }

        @Override
        public String toString() {
            return name + " (" + address() + ")";
        }
    }

    private static final List<Place> PLACES = Collections.unmodifiableList(Arrays.asList(
            new Place("深圳湾公园", "广东省", "深圳市", "南山区", "滨海大道", 22.52300, 113.95500),
            new Place("南山科技园", "广东省", "深圳市", "南山区", "科苑路", 22.54600, 113.95300),
            new Place("世界之窗", "广东省", "深圳市", "南山区", "深南大道", 22.54100, 113.98000),
            new Place("华强北", "广东省", "深圳市", "福田区", "华强北路", 22.54800, 114.09300),
            new Place("深圳北站", "广东省", "深圳市", "龙华区", "致远中路", 22.61600, 114.03500),
            new Place("广州塔", "广东省", "广州市", "海珠区", "阅江西路", 23.11200, 113.33100),
            new Place("天河体育中心", "广东省", "广州市", "天河区", "天河路", 23.14300, 113.33200),
            new Place("北京路步行街", "广东省", "广州市", "越秀区", "北京路", 23.13000, 113.27600),
            new Place("广州南站", "广东省", "广州市", "番禺区", "南站北路", 22.99600, 113.27600),
            new Place("天安门广场", "北京市", "北京市", "东城区", "长安街", 39.90900, 116.40400),
            new Place("中关村", "北京市", "北京市", "海淀区", "中关村大街", 39.98900, 116.31600),
            new Place("北京西站", "北京市", "北京市", "丰台区", "莲花池东路", 39.90100, 116.32900)));

    private static final double EARTH_RADIUS_METRES = 6371008.8;

    private StandInPlaces() {
    }

    public static List<Place> all() {
        return PLACES;
    }

    /** The place the stand-in location client reports by default. */
    public static Place defaultPlace() {
        return PLACES.get(0);
    }

    /** True when no city is given, or when the names agree with or without the trailing "市". */
    public static boolean inCity(Place place, String city) {
        if (city == null || city.trim().isEmpty()) {
            return true;
        }
        String wanted = stripCitySuffix(city.trim());
        String own = stripCitySuffix(place.city);
        return !wanted.isEmpty() && (own.contains(wanted) || wanted.contains(own));
    }

    /** Substring match either way on the name, or the query found in the address. */
    public static boolean matches(Place place, String query) {
        if (query == null || query.trim().isEmpty()) {
            return false;
        }
        String q = query.trim();
        return place.name.contains(q) || q.contains(place.name) || place.address().contains(q);
    }

    /** The places of a city (every place when city is empty), nearest to the given point first. */
    public static List<Place> nearby(String city, final double latitude, final double longitude) {
        List<Place> result = new ArrayList<>();
        for (Place place : PLACES) {
            if (inCity(place, city)) {
                result.add(place);
            }
        }
        Collections.sort(result, new java.util.Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(latitude, longitude, a.latitude, a.longitude),
                        distance(latitude, longitude, b.latitude, b.longitude));
            }
        });
        return result;
    }

    /** Great-circle (haversine) distance in metres. */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * EARTH_RADIUS_METRES * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String stripCitySuffix(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }
}

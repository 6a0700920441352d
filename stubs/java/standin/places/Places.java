/*
 * The small list of places that the AMap location and search stand-ins (com.amap.api.location,
 * com.amap.api.services) use instead of AMap's servers: names, addresses, districts, cities and
 * coordinates (GCJ-02, as AMap gives them).
 */
package standin.places;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Places {

    public static class Place {
        public final String title;
        public final String snippet;
        public final String province;
        public final String city;
        public final String cityCode;
        public final String adName;
        public final double lat;
        public final double lng;

        Place(String title, String snippet, String province, String city, String cityCode, String adName,
              double lat, double lng) {
            this.title = title;
            this.snippet = snippet;
            this.province = province;
            this.city = city;
            this.cityCode = cityCode;
            this.adName = adName;
            this.lat = lat;
            this.lng = lng;
        }
    }

    private static final List<Place> PLACES;

    static {
        List<Place> list = new ArrayList<>();
        list.add(beijing("天安门广场", "东长安街", "东城区", 39.903740, 116.397827));
        list.add(beijing("中国国家博物馆", "东长安街16号", "东城区", 39.905100, 116.401300));
        list.add(beijing("人民大会堂", "西长安街", "西城区", 39.903300, 116.392900));
        list.add(beijing("天安门", "东长安街", "东城区", 39.908720, 116.397499));
        list.add(beijing("前门大街", "前门大街", "东城区", 39.896500, 116.397800));
        list.add(beijing("王府井百货大楼", "王府井大街255号", "东城区", 39.914357, 116.410876));
        list.add(beijing("北京站", "毛家湾胡同甲13号", "东城区", 39.902836, 116.427102));
        list.add(beijing("西单大悦城", "西单北大街131号", "西城区", 39.910890, 116.373410));
        list.add(beijing("三里屯太古里", "三里屯路19号", "朝阳区", 39.935567, 116.454720));
        list.add(beijing("国贸商城", "建国门外大街1号", "朝阳区", 39.909651, 116.459760));
        list.add(beijing("奥林匹克森林公园", "科荟路33号", "朝阳区", 40.017302, 116.392200));
        list.add(beijing("北京大学", "颐和园路5号", "海淀区", 39.992470, 116.310318));
        list.add(beijing("中关村广场", "中关村大街", "海淀区", 39.983424, 116.316469));
        list.add(beijing("北京南站", "永外大街车站路12号", "丰台区", 39.865246, 116.378517));
        list.add(shanghai("外滩", "中山东一路", "黄浦区", 31.240160, 121.490317));
        list.add(shanghai("人民广场", "人民大道", "黄浦区", 31.232126, 121.475487));
        list.add(shanghai("南京东路步行街", "南京东路", "黄浦区", 31.237926, 121.484690));
        list.add(shanghai("东方明珠", "世纪大道1号", "浦东新区", 31.239703, 121.499718));
        list.add(shanghai("静安寺", "南京西路1686号", "静安区", 31.223592, 121.445895));
        list.add(shanghai("徐家汇公园", "肇嘉浜路889号", "徐汇区", 31.196137, 121.443540));
        list.add(shanghai("上海虹桥站", "申贵路1500号", "闵行区", 31.194062, 121.320487));
        list.add(new Place("广州塔", "阅江西路222号", "广东省", "广州市", "020", "海珠区", 23.106500, 113.324520));
        list.add(new Place("北京路步行街", "北京路", "广东省", "广州市", "020", "越秀区", 23.125180, 113.269150));
        list.add(new Place("天河城", "天河路208号", "广东省", "广州市", "020", "天河区", 23.132190, 113.322780));
        PLACES = Collections.unmodifiableList(list);
    }

    private static Place beijing(String title, String snippet, String adName, double lat, double lng) {
        return new Place(title, snippet, "北京市", "北京市", "010", adName, lat, lng);
    }

    private static Place shanghai(String title, String snippet, String adName, double lat, double lng) {
        return new Place(title, snippet, "上海市", "上海市", "021", adName, lat, lng);
    }

    public static List<Place> all() {
        return PLACES;
    }

    /**
     * Only the fixed places above can be returned, so a point in any other city, or far from all
     * of them, still gets the closest of these 24, where AMap's servers would describe its real
     * surroundings; since the list is never empty, the null start value is always replaced.
     */
    public static Place nearest(double lat, double lng) {
        Place nearest = null;
        double best = Double.MAX_VALUE;
        for (Place place : PLACES) {
            double d = distance(lat, lng, place.lat, place.lng);
            if (d < best) {
                best = d;
                nearest = place;
            }
        }
        return nearest;
    }

    /**
     * Metres between two points on the earth's surface.
     */
    public static double distance(double lat1, double lng1, double lat2, double lng2) {
        double r = 6371000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2))
                * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}

/*
 * Lazily built static map from string keys to icon values. generate seeds it with bundled drawable
 * resource ids, and setResources adds or overwrites entries from a list of class beans keyed by
 * their prop name. Both entry points build the map first if it does not exist yet, so either may
 * be called first.
 */
package cn.melbelia.handshake.n_pic_r;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_dto.NMainClassDto;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ICON {

    private static Map<String, Object> iconMap = null;


    public static Map<String, Object> getInstance() {
        if (iconMap == null) {
            generate();
        }
        return iconMap;
    }

    /**
     * Each bean's catLogo replaces any built-in drawable id under the same key, so a value may be
     * an int or whatever getCatLogo returns; a null list throws.
     */
    public static void setResources(List<NMainClassDto.ClassListBean> classListBeen) {
        if (iconMap == null) {
            generate();
        }
        for (int i = 0; i < classListBeen.size(); i++) {
            iconMap.put(classListBeen.get(i).getPropName(), classListBeen.get(i).getCatLogo());
        }
    }

    private static void generate() {
        iconMap = new HashMap<>();
        iconMap.put("yuefan", R.drawable.yuefan);
        iconMap.put("dianying", R.drawable.dianying);
        iconMap.put("kge", R.drawable.kge);
        iconMap.put("yundong", R.drawable.yundong);
        iconMap.put("huwai", R.drawable.huwai);
        iconMap.put("zhuoyou", R.drawable.zhuoyou);
        iconMap.put("qitayule", R.drawable.qitarenwu);
        iconMap.put("zhuli", R.drawable.linshuzhuli);
        iconMap.put("daiban", R.drawable.daiban);
        iconMap.put("paotui", R.drawable.paotui);
        iconMap.put("jianzhi", R.drawable.jianzhi);
        iconMap.put("jiajiao", R.drawable.jiajiao);
        iconMap.put("xingxiang", R.drawable.xingxiang);
        iconMap.put("gongyi", R.drawable.gongyi);
        iconMap.put("qita", R.drawable.qitarenwu);
    }
}

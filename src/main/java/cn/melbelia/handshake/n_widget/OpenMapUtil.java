package cn.melbelia.handshake.n_widget;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import cn.melbelia.handshake.R;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图工具：在地图上放置圆形头像标记；调起手机上的地图应用导航到指定地点
 */
public class OpenMapUtil {

    private static final String AMAP_PACKAGE = "com.autonavi.minimap";
    private static final String BAIDU_PACKAGE = "com.baidu.BaiduMap";
    /**
     * 头像标记的边长(px)
     */
    private static final int AVATAR_SIZE = 100;

    /**
     * Picasso只弱引用Target，头像加载完成前由这里持有
     */
    private static final List<Target> sTargets = new ArrayList<>();

    /**
     * 在latLng处放一个以头像为图标的标记，头像加载完成前显示默认头像
     */
    public static void setMapAvatar(Context context, String avatarUrl, AMap aMap, LatLng latLng, String title) {
        Bitmap defaultAvatar = BitmapFactory.decodeResource(context.getResources(), R.drawable.ease_default_avatar);
        MarkerOptions options = new MarkerOptions()
                .position(latLng)
                .title(title)
                .anchor(0.5f, 0.5f);
        if (defaultAvatar != null) {
            options.icon(BitmapDescriptorFactory.fromBitmap(toCircle(defaultAvatar)));
        }
        final Marker marker = aMap.addMarker(options);
        if (TextUtils.isEmpty(avatarUrl) || marker == null) {
            return;
        }
        Target target = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                sTargets.remove(this);
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(toCircle(bitmap)));
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {
                sTargets.remove(this);
            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {
            }
        };
        sTargets.add(target);
        Picasso.with(context).load(avatarUrl).resize(AVATAR_SIZE, AVATAR_SIZE).centerCrop().into(target);
    }

    /**
     * 把头像裁成带白边的圆形
     */
    private static Bitmap toCircle(Bitmap source) {
        Bitmap scaled = Bitmap.createScaledBitmap(source, AVATAR_SIZE, AVATAR_SIZE, true);
        Bitmap output = Bitmap.createBitmap(AVATAR_SIZE, AVATAR_SIZE, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        float r = AVATAR_SIZE / 2f;
        Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        border.setColor(Color.WHITE);
        canvas.drawCircle(r, r, r, border);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(scaled, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.drawCircle(r, r, r - 4, paint);
        return output;
    }

    /**
     * 调起高德地图或百度地图步行导航到(lat, lng)，都没有安装时用浏览器打开高德网页导航
     */
    public static void openMap(Context context, double lat, double lng, String name) {
        String dname = name == null ? "" : Uri.encode(name);
        Intent intent;
        if (isInstalled(context, AMAP_PACKAGE)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("amapuri://route/plan/?sourceApplication="
                    + Uri.encode(context.getString(R.string.app_name))
                    + "&dlat=" + lat + "&dlon=" + lng + "&dname=" + dname + "&dev=0&t=2"));
            intent.setPackage(AMAP_PACKAGE);
        } else if (isInstalled(context, BAIDU_PACKAGE)) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("baidumap://map/direction?destination=latlng:"
                    + lat + "," + lng + "|name:" + dname + "&coord_type=gcj02&mode=walking"));
            intent.setPackage(BAIDU_PACKAGE);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://uri.amap.com/navigation?to="
                    + lng + "," + lat + "," + dname + "&mode=walk&callnative=0"));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开的地图应用", Toast.LENGTH_SHORT).show();
        }
    }

    private static boolean isInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

/*
 * Shows a passed location on an AMap map with a marker, its address text and its straight-line
 * distance from the user's last stored position. init uses the lat, lng and addr fields that
 * onGetBundle supplies to fill the text views. It then creates the map, turns on the my-location
 * dot and calls showUserLocation to place the marker and move the camera. The address may hold two
 * parts joined by "#": the short place name first, then the full address. onResume, onPause and
 * onDestroy pass each lifecycle step on to the MapView.
 */
package cn.melbelia.handshake.ui.n_home;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.n_widget.OpenMapUtil;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.library.activity.BaseActivity;
import com.orhanobut.hawk.Hawk;

/**
 * <p>
 * Class Desc:定位查看
 * </p>
 */
public class NLocationScanActivity extends BaseActivity {
	@Bind(R.id.mapView)
	MapView mapView;
	@Bind(R.id.floatingActionButton)
	View floatingActionButton;
	@Bind(R.id.location_full_addr)
	TextView fullAddr;
	@Bind(R.id.location_poi_addr)
	TextView poiAddr;
	@Bind(R.id.location_distance)
	TextView ltDistance;
	private AMap aMap;
	private String addr;
	/**
	 * Bundle.getDouble gives 0.0 when a key is absent.
	 */
	private double lat;
	private double lng;

	@OnClick(R.id.left)
	public void onClick(View view) {
		finish();
	}

	@Override
	protected void onGetBundle(Bundle bundle) {
		lat = bundle.getDouble("lat");
		lng = bundle.getDouble("lng");
		addr = bundle.getString("addr");
	}

	@Override
	protected int getViewId() {
		return R.layout.n_activity_location_scan;
	}

	@Override
	protected void init(Bundle savedInstanceState) {
		// The user's position comes from Hawk, defaulting to 0.0, 0.0 when none was stored; the
		// distance in metres is truncated to an int.
		int distance  = (int) AMapUtils.calculateLineDistance(new LatLng(lat, lng),
				new LatLng(Hawk.get("hawk_n_user_lat", 0.0),
						Hawk.get("hawk_n_user_lng", 0.0)));
		// Above 1000 m, integer division shows whole kilometres, so 1999 m reads "1km"; exactly
		// 1000 stays "1000m".
		if(distance>1000){
			ltDistance.setText(distance/1000+"km");
		}else{
			ltDistance.setText(distance+"m");
		}
		// For example, "Park#1 Main St" gives a place name of "Park" and a full address of "1 Main
		// St"; without "#" both views show the whole text. addrs[0] is also the name passed to the
		// map app.
		final String[] addrs =  addr.split("#");
		if(addrs.length>1) {
			poiAddr.setText(addrs[0]);
			fullAddr.setText(addrs[1]);
		}else{
			poiAddr.setText(addr);
			fullAddr.setText(addr);
		}
		floatingActionButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OpenMapUtil.openMap(NLocationScanActivity.this,lat,lng,addrs[0]);
			}
		});
		// MapView.onCreate runs before getMap and before the lifecycle forwarding below.
		NLocationScanActivity.this.mapView.onCreate(savedInstanceState);
		aMap = NLocationScanActivity.this.mapView.getMap();
		aMap.getUiSettings().setAllGesturesEnabled(true);
		MyLocationStyle myLocationStyle = new MyLocationStyle();
		// The user dot updates every 2000 ms and rotates with heading without recentring the
		// camera, so the view stays on the marker.
		myLocationStyle.interval(2000);
		myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER);
		aMap.setMyLocationStyle(myLocationStyle);
		aMap.setMyLocationEnabled(true);
		showUserLocation();
	}
	@Override
	public void onPointerCaptureChanged(boolean hasCapture) {

	}

	//在地址位置放置标记并移动镜头
	private void showUserLocation() {
		LatLng latLng = new LatLng(lat, lng);
		MarkerOptions markerOption = new MarkerOptions();
		markerOption.position(latLng);
		markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
				.decodeResource(getResources(), R.drawable.icon_mark_large)));

		// The "#" becomes a line break, so the two address parts sit on separate lines in the
		// marker's info window.
		aMap.addMarker(markerOption.title(addr.replace("#","\n")).snippet("定位信息"));
		// Centres on the passed point at zoom level 18.
		CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLng, 18);
		aMap.moveCamera(cameraUpdate);
		aMap.getUiSettings().setMyLocationButtonEnabled(true);
		aMap.getUiSettings().setZoomControlsEnabled(false);
		aMap.getUiSettings().setScaleControlsEnabled(false);
	}



	@Override
	public void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}


	@Override
	public void onDestroy() {
		// The MapView is torn down before the superclass's onDestroy.
		mapView.onDestroy();
		super.onDestroy();
	}
}

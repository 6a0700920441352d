/*
 * Lets the user pick an address on a map and returns it to the caller as result extras. Once
 * location permissions are granted, the device is located and the map is centred on it. A nearby
 * point-of-interest search within 1000 m then fills the list, with the current location as the
 * first row. Tapping the map reruns that nearby search around the tapped point. Pressing search on
 * the keyboard replaces the list with keyword matches headed by a synthesized entry. mData is the
 * list shared by the adapter and every search callback, and mPoiSearch marks the newest search so
 * that stale nearby results are dropped.
 */
package cn.melbelia.handshake.ui.task;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.melbelia.handshake.R;
import cn.melbelia.handshake.dto.AddressDto;
import cn.melbelia.handshake.ui.task.adapter.AddressAdapter;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.library.activity.BasePermissionActivity;
import com.library.utils.CheckUtil;
import com.library.utils.KeyBoardUtils;
import com.library.utils.map.AMapLocationUtil;

import java.util.ArrayList;
import java.util.List;

public class ChooseAddressActivity extends BasePermissionActivity {
    @Bind(R.id.map_al)
    MapView        mMapAl;

    private AddressAdapter      mAdapter;
    /**
     * Backing list of the address adapter. Every search callback rewrites it and must notify the
     * adapter afterwards, and list-view positions index straight into it.
     */
    private List<AddressDto>    mData;
    private       String mAddress;
    /**
     * Coordinates of the last located or tapped point. clickPosition places its marker here, and
     * an unbounded keyword search may use them as its centre.
     */
    private double mLat;
    private double mLng;
    /**
     * The most recently started search. Nearby-search callbacks compare themselves against it to
     * discard results from searches that were superseded.
     */
    private PoiSearch mPoiSearch;

    @Bind(R.id.fl_al_map)
    View        mFlAlMap;
    @Bind(R.id.lv_address)
    ListView    mLvAddress;
    @Bind(R.id.et_search)
    EditText    mEtSearch;

    @Override
    protected int getViewId() {
        return R.layout.activity_choose_address;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setTitle(getString(R.string.choose_address));
        mData = new ArrayList<>();
        // The adapter is given mData itself, so later changes to the list only need a notify call.
        mAdapter = new AddressAdapter(mContext, mData);
        mLvAddress.setAdapter(mAdapter);

        initListener();
        // MapView needs its lifecycle forwarded (onCreate here, then onResume, onPause and
        // onSaveInstanceState and onDestroy below), or the map will not render or restore.
        mMapAl.onCreate(savedInstanceState);
        // Zoom buttons are hidden; the camera is moved in code, to zoom level 18.
        mMapAl.getMap().getUiSettings().setZoomControlsEnabled(false);

        // Requests both location permissions. The located-device flow continues in
        // permissionsGranted.
        requiresPermission(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}, "need permission");
    }

    private void initListener() {
        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                AddressDto item = mData.get(position);
                intent.putExtra("latitude", item.getLat());
                intent.putExtra("longitude", item.getLng());
                intent.putExtra("address", item.getAddress());// 带省市区
                intent.putExtra("title", item.getAddress1());
                intent.putExtra("province", item.getProvince());
                intent.putExtra("city", item.getCity());
                intent.putExtra("ad", item.getAd());
                intent.putExtra("snippet", item.getSnippet());
                finishResult(intent);
            }
        });

        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; other editor actions return false so default
                // handling still runs. A query that is blank after trimming hides the keyboard but
                // starts no search.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardUtils.hideSoftKeyboard(mContext);
                    if (!CheckUtil.isNull(mEtSearch.getText().toString().trim())) {
                        searchRequest(mEtSearch.getText().toString().trim());
                    }
                    return true;
                }
                return false;
            }
        });

        mMapAl.getMap().setOnMapClickListener(new AMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // The tapped point becomes the centre for the marker and the nearby search.
                // isFirst false keeps the camera where the user left it.
                mLat = latLng.latitude;
                mLng = latLng.longitude;
                clickPosition(false, mLat, mLng);
            }
        });
    }

    /**
     * Keyword search that asks for up to 30 results from page 1 in the area given by
     * AMapLocationUtil's city code. On results it replaces mData, adds a leading synthesized entry
     * and moves the map to that entry.
     */
    private void searchRequest(String content) {
        showLoading();

        //第2个参数表示poi搜索类型，第3个表示poi搜索区域（空字符串代表全国）
        PoiSearch.Query query = new PoiSearch.Query(content, null, AMapLocationUtil.getInstance()
                .getCityCode());
        query.setPageSize(30);// 设置每页最多返回多少条poiitem
        query.setPageNum(1);//设置查询页码
        PoiSearch poiSearch = new PoiSearch(mContext, query);
        mPoiSearch = poiSearch;
        // When CheckUtil.isNull accepts the keyword, the search is limited to a 1000 m circle
        // around mLat/mLng; otherwise no bound is set.
        if(CheckUtil.isNull(content)){
            poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(mLat, mLng), 1000));
        }

        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // The loader is dismissed before the null check, so a failed search does not leave
                // it showing. Null results leave the current list untouched.
                dismissLoading();
                if (poiResult == null || poiResult.getPois() == null) {
                    return;
                }
                // Old rows are removed before the new ones are added.
                mData.clear();
                mAdapter.notifyDataSetChanged();
                for (PoiItem item : poiResult.getPois()) {
                    AddressDto addressDto = new AddressDto();
                    // address and address2 get the same concatenation of province, city, district
                    // and snippet: for example, A, B, C and D give "ABCD".
                    addressDto.setAddress(item.getProvinceName() + item.getCityName() + item
                            .getAdName()
                            + item.getSnippet());
                    addressDto.setAddress2(item.getProvinceName() + item.getCityName() + item
                            .getAdName()
                            + item.getSnippet());
                    addressDto.setAddress1(item.getTitle());
                    addressDto.setLat(item.getLatLonPoint().getLatitude());
                    addressDto.setLng(item.getLatLonPoint().getLongitude());
                    addressDto.setProvince(item.getProvinceName());
                    addressDto.setCity(item.getCityName());
                    addressDto.setAd(item.getAdName());
                    addressDto.setSnippet(item.getSnippet());

                    mData.add(addressDto);
                }

                // 添加一个自定义的搜索项
                if (mData.size() > 0) {
                    // A copy of the first result goes in at position 0 with the typed keyword
                    // appended to its address: for example, "ABCD" and keyword "K" give "ABCDK".
                    // With no results the list stays empty and the map stays unchanged.
                    AddressDto currentAddressDto = new AddressDto();
                    currentAddressDto.setProvince(mData.get(0).getProvince());
                    currentAddressDto.setCity(mData.get(0).getCity());
                    currentAddressDto.setAd(mData.get(0).getAd());
                    currentAddressDto.setSnippet(mData.get(0).getSnippet());
                    currentAddressDto.setAddress(mData.get(0).getAddress() + content);
                    currentAddressDto.setAddress2(mData.get(0).getAddress2());
                    currentAddressDto.setAddress1(mData.get(0).getAddress1());
                    currentAddressDto.setLat(mData.get(0).getLat());
                    currentAddressDto.setLng(mData.get(0).getLng());
                    mData.add(0, currentAddressDto);
                    mAdapter.notifyDataSetChanged();

                    // Clearing the map removes the earlier marker, so only one is shown. The
                    // camera then jumps to the new top entry at zoom 18.
                    mMapAl.getMap().clear();
                    MarkerOptions markerOption = new MarkerOptions();
                    markerOption.position(new LatLng(mData.get(0).getLat(), mData.get(0).getLng()));
                    markerOption.icon(BitmapDescriptorFactory.fromBitmap
                            (BitmapFactory.decodeResource(getResources(),
                                    R.drawable.icon_mark_large)));
                    mMapAl.getMap().addMarker(markerOption);

                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                            new LatLng(mData.get
                                    (0).getLat(), mData.get(0).getLng()), 18);
                    mMapAl.getMap().moveCamera(cameraUpdate);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();

    }

    /**
     * Locates the device through AMapLocationUtil. On success it stores the coordinates, shows the
     * map container and runs the first nearby search, which also centres the camera. On failure it
     * only dismisses the loader.
     */
    @Override
    protected void permissionsGranted(String[] perms) {
        showLoading();
        AMapLocationUtil.getInstance().startLocation(mContext, new AMapLocationUtil
                .AMapLocationCallback() {
            @Override
            public void onCallback(boolean isSuccess) {
                dismissLoading();
                if (isSuccess) {
                    mLat = AMapLocationUtil.getInstance().getGeoLat();
                    mLng = AMapLocationUtil.getInstance().getGeoLng();
                    mFlAlMap.setVisibility(View.VISIBLE);
                    clickPosition(true, mLat, mLng);
                }
            }
        });
    }

    /**
     * Redraws the single marker, recentres the camera when isFirst is true, and refills the list.
     * The device's current-location row is added at once, and the nearby results are appended when
     * the async search returns. Callers pass mLat and mLng, which the marker also reads.
     */
    private void clickPosition(boolean isFirst, double lat, double lng) {
        mMapAl.getMap().clear();
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(new LatLng(mLat, mLng));
        markerOption.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource
                (getResources(), R.drawable.icon_mark_large)));
        mMapAl.getMap().addMarker(markerOption);

        if (isFirst) {
            // Centres on the located device at zoom 18, only on the first call, so map taps do not
            // move the view.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                    new LatLng(AMapLocationUtil.getInstance()
                            .getGeoLat(), AMapLocationUtil.getInstance().getGeoLng()), 18);
            mMapAl.getMap().moveCamera(cameraUpdate);
        }

        // An empty keyword plus the 1000 m bound below makes this a nearby search around the given
        // point, with up to 30 results.
        PoiSearch.Query query = new PoiSearch.Query("", null, AMapLocationUtil.getInstance()
                .getCityCode());
        query.setPageSize(30);
        query.setPageNum(1);


        final PoiSearch poiSearch = new PoiSearch(mContext, query);
        // Recorded before the async call, so a later search replaces it and this search's callback
        // then sees itself as stale.
        mPoiSearch = poiSearch;
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(lat, lng), 1000));

        mData.clear();
        // The first row always describes the device's located address, with distance "0m", even
        // when the search is centred on a tapped point.
        AddressDto currentAddressDto = new AddressDto();
        AMapLocation aMapLocation = AMapLocationUtil.getInstance().getAMapLocation();
        currentAddressDto.setAddress(AMapLocationUtil.getInstance().getAddress());
        currentAddressDto.setAddress2(AMapLocationUtil.getInstance().getAddress());
        currentAddressDto.setAddress1(AMapLocationUtil.getInstance().getAddressTitle());
        currentAddressDto.setProvince(aMapLocation.getProvince());
        currentAddressDto.setCity(aMapLocation.getCity());
        currentAddressDto.setAd(aMapLocation.getDistrict());
        currentAddressDto.setSnippet(aMapLocation.getLocationDetail());
        currentAddressDto.setLat(AMapLocationUtil.getInstance().getGeoLat());
        currentAddressDto.setLng(AMapLocationUtil.getInstance().getGeoLng());
        currentAddressDto.setDistance("0m");
        mData.add(currentAddressDto);
        mAdapter.notifyDataSetChanged();

        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int i) {
                // Callbacks from a replaced search, or with null results, are ignored, which
                // leaves just the current-location row.
                if (poiSearch != mPoiSearch || poiResult == null || poiResult.getPois() == null) {
                    return;
                }
                // Results are appended after the current-location row rather than replacing it.
                for (PoiItem item : poiResult.getPois()) {
                    AddressDto addressDto = new AddressDto();
                    addressDto.setAddress(item.getProvinceName() + item.getCityName() + item
                            .getAdName()
                            + item.getSnippet());
                    addressDto.setAddress2(item.getProvinceName() + item.getCityName() + item
                            .getAdName()
                            + item.getSnippet());
                    addressDto.setAddress1(item.getTitle());
                    addressDto.setProvince(item.getProvinceName());
                    addressDto.setCity(item.getCityName());
                    addressDto.setAd(item.getAdName());
                    addressDto.setSnippet(item.getSnippet());
                    addressDto.setLat(item.getLatLonPoint().getLatitude());
                    addressDto.setLng(item.getLatLonPoint().getLongitude());
                    mData.add(addressDto);
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int i) {

            }
        });
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapAl.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapAl.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapAl.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map is released before the activity's own teardown.
        mMapAl.onDestroy();
        super.onDestroy();
    }

    /**
     * No incoming extras are read.
     */
    @Override
    protected void onGetBundle(Bundle bundle) {
    }

    /**
     * Re-requests both location permissions, the same entry point init uses, so the device is
     * located again through permissionsGranted.
     */
    @OnClick({R.id.iv_location})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_location:
                requiresPermission(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION, android.Manifest.permission.ACCESS_FINE_LOCATION}, "need permission");
                break;
        }
    }
}

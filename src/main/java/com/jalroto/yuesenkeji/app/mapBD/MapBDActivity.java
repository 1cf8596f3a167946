/*
 * Shows a Baidu map for picking a nearby place and returns the chosen one through EventBus.
 * initData reads the starting coordinates, wires the toolbar and search box, and calls initMap to
 * create the POI and suggestion searches before any search can run. It then requests location
 * permission. On success, a single location fix centres the map and triggers a nearby search.
 * Every finished map move repeats that search, and each result rebuilds poiList with its first
 * entry selected. Tapping a map POI fetches its details into selectedPoi, which the next nearby
 * result places at the top. The confirm button posts the selected item and closes the screen.
 */
package com.jalroto.yuesenkeji.app.mapBD;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiDetailInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchOption;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.baidu.mapapi.search.sug.SuggestionSearch;
import com.baidu.mapapi.search.sug.SuggestionSearchOption;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.utils.ArmsUtils;
import com.jess.arms.utils.PermissionUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.jalroto.yuesenkeji.R;
import com.jalroto.yuesenkeji.app.EventMessage;
import com.jalroto.yuesenkeji.app.view.CustomSearchView;
import com.jalroto.yuesenkeji.app.view.titlebar.TitleBar;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class MapBDActivity extends BaseActivity {

    @BindView(R.id.bmapView)
    MapView mapView;
    @BindView(R.id.public_toolbar)
    TitleBar publicToolbar;
    @BindView(R.id.rcvListAddress)
    RecyclerView rcvListAddress;
    @BindView(R.id.rcvListSearch)
    RecyclerView rcvListSearch;

    /**
     * Fallback centre used when the intent carries no coordinates. Each location fix overwrites
     * it, and it biases suggestion searches and centres the map when permission is refused.
     */
    double latitude = 39.909187;
    double longitude = 116.397451;

    /**
     * Both searches are created in initMap. Their result listeners fill poiList and
     * suggestionList.
     */
    PoiSearch poiSearch;
    SuggestionSearch suggestionSearch;
    /**
     * Detail of a tapped map POI. It is held only until the next nearby result inserts it first
     * and clears it.
     */
    PoiItem selectedPoi;

    LocationClient locationClient;
    private PoiAdapter poiAdapter;
    private SuggestionAdapter suggestionAdapter;
    /**
     * Backing lists are shared with the adapters and mutated in place, so each change needs a
     * notifyDataSetChanged call.
     */
    private List<PoiItem> poiList = new ArrayList<>();
    private List<SuggestionResult.SuggestionInfo> suggestionList = new ArrayList<>();

    @Override
    public void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_map_b_d;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        latitude = getIntent().getDoubleExtra("latitude",latitude);
        longitude = getIntent().getDoubleExtra("longitude",longitude);
        // 确定地址选择
        publicToolbar.getRightView().setText("确定");
        publicToolbar.getRightView().setTextColor(getResources().getColor(R.color.public_black));
        // Submits whichever address item is currently selected.
        publicToolbar.getRightView().setOnClickListener(v -> {
            this.confirmSelection();
        });
        publicToolbar.setTitleAutoCenter(false);

        // 搜索点，内容发生变化时触发事件
        CustomSearchView customSearchView = publicToolbar.getTitleCustomView().findViewById(R.id.customSearchView);
        customSearchView.setSearchHintText("请输入搜索关键字");
        // Each content change sends a suggestion query; the isClear flag is not consulted.
        customSearchView.setCustomSearchListener((content, isClear) -> {
            searchSuggestion(content);
        });
        customSearchView.getSearchEditView().setBackgroundResource(R.drawable.public_bg_search_edit_gray);

        // 地图初始化
        initMap();
        // 地址库初始化
        poiAdapter = new PoiAdapter(poiList);
        ArmsUtils.configRecyclerView(rcvListAddress,new LinearLayoutManager(this));
        rcvListAddress.setAdapter(poiAdapter);
        // Clears every flag before setting the tapped one, so exactly one item stays selected.
        poiAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < poiList.size(); i++) {
                poiList.get(i).setSelected(false);
            }
            poiList.get(position).setSelected(true);
            poiAdapter.notifyDataSetChanged();
        });
        // 搜索库初始化
        suggestionAdapter = new SuggestionAdapter(suggestionList);
        ArmsUtils.configRecyclerView(rcvListSearch,new LinearLayoutManager(this));
        rcvListSearch.setAdapter(suggestionAdapter);
        // Centres the map on the suggestion and searches around it at once, then hides the
        // suggestion list and the keyboard.
        suggestionAdapter.setOnItemClickListener((adapter, view, position) -> {
            LatLng pt = suggestionList.get(position).getPt();
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(pt));
            searchNearbyPoi(pt);
            rcvListSearch.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(MapBDActivity.this);
        });

        // Runs last, because the success path starts location, whose callback calls
        // searchNearbyPoi on the poiSearch built by initMap.
        this.requestLocationPermission();
    }


    /**
     * Results arrive asynchronously in onGetSuggestionResult and are biased toward the current
     * latitude and longitude.
     */
    private void searchSuggestion(String keyword) {
        suggestionSearch.requestSuggestion(
                new SuggestionSearchOption()
                        .location(new LatLng(latitude,longitude))
                        .city("")
                        .keyword(keyword)
        );
    }


    /**
     * 申请手机定位权限
     */
    private void requestLocationPermission() {
        // Three outcomes: granted starts location, plain denial offers a retry, and permanent
        // denial offers the app settings screen.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionFailureWithAskNeverAgain(List<String> deniedForever) {
                // Permanent denial cannot be asked again, so the positive button opens system
                // settings. Cancelling centres the map on the intent or default coordinates.
                MaterialDialog.Builder dialog = new MaterialDialog.Builder(MapBDActivity.this);
                dialog.content("该功能需要手机位置权限，请开启后重试！");
                dialog.positiveText("去设置");
                dialog.onPositive((materialDialog, which) -> {
                    AppUtils.launchAppDetailsSettings();
                });
                dialog.negativeText("取消");
                dialog.onNegative((materialDialog, which) -> {
                    mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude,longitude)));
                });
                dialog.build().show();
            }

            @Override
            public void onRequestPermissionFailure(List<String> denied) {
                // Ordinary denial: the positive button re-enters this method and asks again.
                MaterialDialog.Builder dialog = new MaterialDialog.Builder(MapBDActivity.this);
                dialog.content("该功能需要手机位置权限，请开启后重试！");
                dialog.positiveText("开启");
                dialog.onPositive((materialDialog, which) -> {
                    requestLocationPermission();
                });
                dialog.negativeText("取消");
                dialog.onNegative((materialDialog, which) -> {
                    mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(latitude,longitude)));
                });
                dialog.build().show();
            }

            @Override
            public void onRequestPermissionSuccess() {
                // Enables the my-location layer and its marker icon before any location data is
                // pushed to it.
                mapView.getMap().setMyLocationEnabled(true);
                MyLocationConfiguration config = new MyLocationConfiguration(
                        MyLocationConfiguration.LocationMode.NORMAL,
                        false,
                        BitmapDescriptorFactory.fromResource(R.drawable.img_input_clinic_location),
                        0xAAFFFF88,
                        0xAA00FF00
                );
                mapView.getMap().setMyLocationConfiguration(config);
                // 启动定位
                startLocation();
            }
        }, new RxPermissions(this), ArmsUtils.obtainAppComponentFromContext(this).rxErrorHandler(),
                "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * 百度定位
     **/
    private void startLocation() {

        // Kept in a field so onDestroy can stop it. Scan span 0 asks for a single fix, and
        // "bd09ll" coordinates match the map's coordinate system.
        locationClient = new LocationClient(this);
        LocationClientOption option = new LocationClientOption();

        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setScanSpan(0);

        locationClient.setLocOption(option);
        MyLocationListener myListener = new MyLocationListener();
        locationClient.registerLocationListener(myListener);
        locationClient.start();
    }

    /**
     * Moves the my-location marker, centres the map and searches nearby on each fix.
     */
    class MyLocationListener extends BDAbstractLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // mapView becomes null once the view binding's unbind runs, so late callbacks are
            // ignored.
            if (location == null || mapView == null) {
                return;
            }
            // Stores the fix so later suggestion searches are biased around it.
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(location.getDirection())
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mapView.getMap().setMyLocationData(locData);
            mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(),location.getLongitude())));
            searchNearbyPoi(new LatLng(location.getLatitude(),location.getLongitude()));
        }
    }

    /**
     * 地图初始化
     **/
    private void initMap() {
        UiSettings settings = mapView.getMap().getUiSettings();
        // Disables rotation, tilt and double-tap zoom, leaving pan and zoom to move the centre.
        settings.setRotateGesturesEnabled(false);
        settings.setOverlookingGesturesEnabled(false);
        settings.setEnlargeCenterWithDoubleClickEnable(false);

        // 隐藏比例尺控件
        mapView.showScaleControl(false);
        // 设置地图缩放按钮显示
        mapView.showZoomControls(true);
        MapStatus.Builder builder = new MapStatus.Builder();
        // Starts at zoom level 18.
        builder.zoom(18.0f);
        mapView.getMap().setMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

        mapView.getMap().setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Only the end of a move searches, so each pan or zoom refreshes poiList once, around
            // the new centre.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                searchNearbyPoi(mapStatus.target);
            }
        });
        // mapview 实现回调方法

        mapView.getMap().setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {

            }

            // Tapping a labelled POI requests its detail; the answer comes to the
            // PoiDetailSearchResult overload below.
            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
                poiSearch.searchPoiDetail(new PoiDetailSearchOption()
                        .poiUids(mapPoi.getUid())
                );
            }
        });

        // 初始化地址库
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // Rebuilds from scratch: a pending tapped POI goes first and is consumed, followed
                // by the nearby results.
                poiList.clear();
                if (selectedPoi != null) {
                    poiList.add(selectedPoi);
                    selectedPoi = null;
                }
                if (poiResult.getAllPoi() != null && poiResult.getAllPoi().size() > 0) {
                    for (int i = 0; i < poiResult.getAllPoi().size(); i++) {
                        PoiItem item = new PoiItem();
                        PoiInfo info = poiResult.getAllPoi().get(i);
                        item.setPoiInfo(info);
                        poiList.add(item);
                    }
                }
                // Preselects index 0. After a map POI tap, that is the tapped place; otherwise it
                // is the first nearby result.
                if (poiList.size() > 0) {
                    poiList.get(0).setSelected(true);
                }
                poiAdapter.notifyDataSetChanged();
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

            }

            // Uses only the first detail entry and copies its fields into a PoiInfo, so PoiAdapter
            // and confirmSelection treat it like a nearby result.
            @Override
            public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {
                if (poiDetailSearchResult.getPoiDetailInfoList() == null || poiDetailSearchResult.getPoiDetailInfoList().size() <= 0)
                    return;
                PoiDetailInfo detail = poiDetailSearchResult.getPoiDetailInfoList().get(0);
                PoiInfo info = new PoiInfo();
                info.setAddress(detail.getAddress());
                info.setArea(detail.getArea());
                info.setCity(detail.getCity());
                info.setDetail(detail.getDetail());
                info.setDistance(detail.getDistance());
                info.setLocation(detail.getLocation());
                info.setName(detail.getName());
                info.setPoiDetailInfo(detail);
                info.setProvince(detail.getProvince());
                info.setStreetId(detail.getStreetId());
                info.setTag(detail.getTag());
                info.setUid(detail.getUid());
                selectedPoi = new PoiItem();
                selectedPoi.setPoiInfo(info);
                // Centres the map on the tapped place; selectedPoi waits for the next nearby
                // result to be listed.
                mapView.getMap().setMapStatus(MapStatusUpdateFactory.newLatLng(info.getLocation()));
            }
        });

        // 初始化搜索库
        suggestionSearch = SuggestionSearch.newInstance();
        suggestionSearch.setOnGetSuggestionResultListener(new OnGetSuggestionResultListener() {
            @Override
            public void onGetSuggestionResult(SuggestionResult suggestionResult) {
                // Drops null entries and entries without an address. The list is shown only when
                // something remains.
                suggestionList.clear();
                if (suggestionResult.getAllSuggestions() != null) {
                    for (int i = 0; i < suggestionResult.getAllSuggestions().size(); i++) {
                        SuggestionResult.SuggestionInfo info = suggestionResult.getAllSuggestions().get(i);
                        if (info == null || TextUtils.isEmpty(info.address)) {
                            continue;
                        }
                        suggestionList.add(info);
                    }
                }
                suggestionAdapter.notifyDataSetChanged();
                if (suggestionList.size() > 0) {
                    rcvListSearch.setVisibility(View.VISIBLE);
                } else {
                    rcvListSearch.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Each suggestion row shows its key as the name and its address below.
     */
    class SuggestionAdapter extends BaseQuickAdapter<SuggestionResult.SuggestionInfo, BaseViewHolder> {
        public SuggestionAdapter(List<SuggestionResult.SuggestionInfo> data) {
            super(R.layout.gcy_adapter_amap_address_search_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, SuggestionResult.SuggestionInfo item) {
            helper.setText(R.id.tvName, item.getKey());
            helper.setText(R.id.tvIntro, item.getAddress());
        }
    }

    // 提交选中的地址
    private void confirmSelection() {
        // Takes the first selected item; the click handler keeps at most one selected.
        PoiItem result = null;
        for (int i = 0; i < poiList.size(); i++) {
            if (poiList.get(i).selected) {
                result = poiList.get(i);
                break;
            }
        }
        // Nothing is selected, for example before any nearby result arrives: shows a toast and
        // stays open.
        if (result == null) {
            ToastUtils.showShort("请选择地址");
            return;
        }
        // Posts the chosen PoiItem under the "app/mainPage" tag, then closes.
        EventMessage message = new EventMessage(10009);
        message.data = result;
        EventBus.getDefault().post(message, "app/mainPage");
        finish();
    }

    /**
     * Shows the name, the address and a checked or unchecked icon from each item's selected flag.
     */
    class PoiAdapter extends BaseQuickAdapter<PoiItem, BaseViewHolder> {
        public PoiAdapter(List<PoiItem> data) {
            super(R.layout.gcy_adapter_amap_poi_search_result_item, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PoiItem item) {
            helper.setText(R.id.tvPayName, item.getPoiInfo().getName());
            helper.setText(R.id.tvPayTitle, item.getPoiInfo().getAddress());
            helper.setImageResource(R.id.ivIsCheck, item.isSelected() ?
                    R.drawable.public_img_check :
                    R.drawable.public_img_check_not);
        }
    }

    @Override
    protected void onDestroy() {
        // Each object is checked for null because, for example, locationClient exists only after
        // permission was granted. The SDK objects are released before super.onDestroy.
        if (suggestionSearch != null) {
            suggestionSearch.destroy();
        }
        if (poiSearch != null) {
            poiSearch.destroy();
        }
        if (locationClient != null) {
            locationClient.stop();
        }
        if (mapView != null) {
            mapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // The MapView needs these lifecycle calls forwarded to pause and resume rendering.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    /**
     * Searches within 5000 metres for several "$"-separated keywords and asks for the first page
     * of up to 60 results; onGetPoiResult replaces poiList with them.
     */
    private void searchNearbyPoi(LatLng latLng) {
        poiSearch.searchNearby(new PoiNearbySearchOption()
                .location(latLng)
                .radius(5000)
                .keyword("诊所$门诊$医院$卫生室$药店")
                .pageNum(0)
                .pageCapacity(60));
    }
}

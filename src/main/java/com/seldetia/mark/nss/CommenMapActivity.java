/*
 * Shows a map of nearby users in one of two modes chosen by the launching intent: the
 * FarmMachinery pages when the "type" extra is 1, and the VegetablePrices pages otherwise. From
 * the map the viewer can open a user's details or web pages, or place a call. A Baidu
 * LocationClient feeds positions to MyLocationListenner, and the orientation sensor feeds headings
 * to onSensorChanged. Both callbacks rebuild MyLocationData from shared latitude, longitude,
 * accuracy and direction fields. The first fix centres the map and starts fetching markers for the
 * visible bounds through initOverlay, which runs again after every map render. Tapping a marker
 * fetches that user's profile and fills the info panel through one of the two takeview overloads.
 */
package com.seldetia.mark.nss;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.animation.Animation;
import com.baidu.mapapi.animation.Transformation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.seldetia.mark.nss.net.NetValues;
import com.seldetia.mark.nss.net.UserInfo;
import com.seldetia.mark.nss.net.UserInfob;
import com.seldetia.mark.nss.utils.CommonUtils;
import com.seldetia.mark.nss.utils.SPUtils;
import com.seldetia.mark.nss.volley.BaseVO;
import com.seldetia.mark.nss.volley.MyErrorListener;
import com.seldetia.mark.nss.volley.MyReponseListener;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class CommenMapActivity extends Activity implements SensorEventListener {

    /**
     * Request code that ties the CALL_PHONE request made in call to its answer in
     * onRequestPermissionsResult.
     */
    private static final int REQ_CALL_PERMISSION = 0x6F;
    // 定位相关
    LocationClient mLocClient;
    /**
     * Registered with mLocClient in onCreate; as an inner class it reads and writes this
     * activity's position fields and map.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;
    private static final int accuracyCircleFillColor = 0xAAFFFF88;
    private static final int accuracyCircleStrokeColor = 0xAA00FF00;
    private SensorManager mSensorManager;
    /**
     * Heading from the previous sensor event, compared with each new reading so that changes of
     * one degree or less are skipped.
     */
    private Double lastX = 0.0;
    /**
     * Latest heading and position; the sensor and location callbacks each write their own part and
     * read the other's when rebuilding MyLocationData, so the location dot keeps both.
     */
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    @BindView(R.id.bmapView)
    MapView mMapView;
    BaiduMap mBaiduMap;
    private MyLocationData locData;
    @BindView(R.id.return_iv)
    AutoRelativeLayout returnIv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.get_set)
    AutoRelativeLayout getSet;
    @BindView(R.id.btn_fabu)
    AutoRelativeLayout btnFabu;
    @BindView(R.id.rl_info)
    AutoLinearLayout rlInfo;
    @BindView(R.id.iv_header)
    CircleImageView ivHeader;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_role)
    ImageView ivRole;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.tv_hint1)
    TextView tvHint1;
    @BindView(R.id.tv_tip2)
    TextView tvTip2;
    @BindView(R.id.tv_hint2)
    TextView tvHint2;
    @BindView(R.id.tv_tip3)
    TextView tvTip3;
    @BindView(R.id.tv_hint3)
    TextView tvHint3;
    @BindView(R.id.ll_extr)
    AutoLinearLayout llExtr;
    @BindView(R.id.tv_details)
    TextView tvDetails;
    @BindView(R.id.ll_detail)
    AutoLinearLayout llDetail;
    @BindView(R.id.btn_care)
    TextView btnCare;
    @BindView(R.id.btn_call)
    TextView btnCall;
    @BindView(R.id.tv_fabu)
    TextView tvFabu;
     private Point mScreenCenterPoint;
     private float direction;
     Context context;
     /**
      * Cleared on the first fix so that centring, the first marker fetch and the render and touch
      * listeners are set up only once.
      */
     boolean isFirstLoc = true;

        @Override
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        public void onCreate(Bundle savedInstanceState) {
                super.onCreate(savedInstanceState);
                setContentView(R.layout.activity_location);
                // Binding must happen before the views are used below; it also attaches
                // onViewClicked to the ids listed on that method.
                ButterKnife.bind(this);
                context=this;
                mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);

        // 地图初始化

        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // NetValues is obtained here, before any profile or marker request can use it.
        netValues=NetValues.getInstance(this);
        // Missing extras give -1, so a launch without "type" takes the VegetablePrices branch, and
        // a launch without "role" takes the non-publisher branch of either mode.
        type=getIntent().getIntExtra("type",-1);
        role=getIntent().getIntExtra("role",-1);
        if (type==1){
       titleTv.setText("农机帮");
       if (role==1){
           btnFabu.setVisibility(View.VISIBLE);
           // Replaces the listener ButterKnife attached to btn_fabu, since a view holds a single
           // OnClickListener; the release page URL carries the token stored under "key".
           btnFabu.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {

                   CommonUtils.goToWeb(context,MainActivity.class,commenurl+"/index.php/Mobile/FarmMachinery/release_task/token/"+SPUtils.get(context,"key","")
                   );
               }
           });
       }else {
           btnFabu.setVisibility(View.GONE);
       }


        }else {
            titleTv.setText("菜价比对");
            Toast.makeText(context, "ROLE"+role, Toast.LENGTH_SHORT).show();
            if (role==1){
                tvFabu.setText("发布菜品");
                // Role 1 publishes through the farmer release page; any other role uses the seller
                // page below.
                btnFabu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                       CommonUtils.goToWeb(context,MainActivity.class,commenurl+"/index.php/Mobile/VegetablePrices/release_task_farmer/token/"+SPUtils.get(context,"key","")
                                );
                    }
                });
            }else {
                tvFabu.setText("发布需求");
                btnFabu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonUtils.goToWeb(context,MainActivity.class,commenurl+"/index.php/Mobile/VegetablePrices/release_task_seller/token/"+SPUtils.get(context,"key","")
                              );
                    }
                });
            }
        }
        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // 定位初始化
        mLocClient = new LocationClient(this);
        // The listener and options are set before start at the end of onCreate; a scan span of
        // 1000 asks for a fix every 1000 ms, in bd09ll coordinates.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setScanSpan(1000);
        mLocClient.setLocOption(option);
            mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {
                    rlInfo.setVisibility(View.GONE);
                    // The DataBean was stored under "BEAN" when initOverlay built this marker; the
                    // panel stays hidden until the profile request answers.
                    MapBean.DataBean listBean = (MapBean.DataBean) marker.getExtraInfo().getSerializable("BEAN");
                    netValues.get_user_info(listBean.getUser_id(),listBean.getRole(), type, SPUtils.get(CommenMapActivity.this,"key",""), new MyReponseListener() {
                        @Override
                        public void onResponse(BaseVO response) {
                            rlInfo.setVisibility(View.VISIBLE);
                            // The response class follows the type passed to the request: type 1
                            // yields UserInfo, any other value yields UserInfob, and only status 1
                            // fills the panel.
                            if (type==1){
                                UserInfo userInfo = (UserInfo) response;
                                if (userInfo.getStatus() == 1) {
                                    try {
                                         takeview(userInfo);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }else {
                                UserInfob userInfo = (UserInfob) response;
                                if (userInfo.getStatus() == 1) {
                                    try {
                                        takeview(userInfo);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                    }, new MyErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Toast.makeText(CommenMapActivity.this, "error" + error.getMessage(), Toast.LENGTH_SHORT).show();
                            // On failure the panel stays hidden, since it was hidden before the
                            // request was sent.
                            Log.d("err",""+error.getMessage());
                            super.onErrorResponse(error);
                        }
                    }
                    );
                    // Returning true consumes the tap so the map does not handle it further.
                    return true;
                }
            });
            mBaiduMap.getMarkersInBounds(mBaiduMap.getMapStatus().bound);
            // Fixes reach MyLocationListenner only after this call.
            mLocClient.start();


    }


    private int flag = 1;
    private String scid = "-1";
    int type=1;
    NetValues netValues;
    LatLng northeast;
    LatLng southwest;
    RadioGroup.OnCheckedChangeListener radioButtonListener;
    /**
     * The empty body ignores back presses; leaving the screen goes through return_iv in
     * onViewClicked.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return  false;
    }

    /**
     * Fills the panel from fm_info. role_id is compared as a string, so a value other than "1",
     * "2" or "3" leaves the role icon, labels and detail link from the previously shown marker.
     */
    private void takeview(UserInfo userInfo) {
        llExtr.setVisibility(View.VISIBLE);
        Glide.with(this).load(userInfo.getFm_info().getHead_pic()).into(ivHeader);
        tvName.setText(userInfo.getFm_info().getName());

        // Kept in a field so the permission callback can dial the same number once CALL_PHONE is
        // granted.
        currentel=userInfo.getFm_info().getPhone();
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call(currentel);
            }
        });
        switch (userInfo.getFm_info().getRole_id()){
            case "1":
                ivRole.setImageResource(R.mipmap.icon_employers);
                tvTip1.setText("需要机型");
                tvTip2.setText("工作地点");
                tvHint1.setText(userInfo.getFm_info().getTask_machine());
                tvHint2.setText(userInfo.getFm_info().getTask_address());
                // Role 1 shows only two rows, so the third-row container made visible at the top
                // of the method is hidden again.
                llExtr.setVisibility(View.GONE);
                tvDetails.setText(userInfo.getFm_info().getTask_remark());
                // Each role's detail page is opened with the id from fm_info; roles 2 and 3 use
                // their own pages in the same way.
                llDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonUtils.goToWeb(context,MainActivity.class,commenurl+"/index.php/Mobile/FarmMachinery/detail_employer/id/"+userInfo.getFm_info().getId()
                               );
                    }
                });
                break;
            case "2":
                ivRole.setImageResource(R.mipmap.icon_owner);
                tvTip1.setText("提供机型");
                tvTip2.setText("工作地点");
                tvTip3.setText("供应价格");
                tvHint1.setText(userInfo.getFm_info().getMachine());
                tvHint2.setText(userInfo.getFm_info().getWork_address());
                tvHint3.setText(userInfo.getFm_info().getWork_price());
                tvDetails.setText(userInfo.getFm_info().getRemark());
                llDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        CommonUtils.goToWeb(context,MainActivity.class,commenurl+"/index.php/Mobile/FarmMachinery/detail_machine_owner/id/"+userInfo.getFm_info().getId()
                               );
                    }
                });
                break;
            case "3":
                ivRole.setImageResource(R.mipmap.icon_am);
                tvTip1.setText("帮忙农活");
                tvTip2.setText("工作地点");
                tvTip3.setText("供应价格");
                tvHint1.setText(userInfo.getFm_info().getWork_type());
                tvHint2.setText(userInfo.getFm_info().getWork_address());
                tvHint3.setText(userInfo.getFm_info().getWork_price());
                tvDetails.setText(userInfo.getFm_info().getRemark());
                llDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonUtils.goToWeb(context,MainActivity.class,commenurl+"/index.php/Mobile/FarmMachinery/detail_farmer/id/"+userInfo.getFm_info().getId()
                              );
                    }
                });
                break;
        }
    }

    /**
     * Counterpart of the overload above, reading vp_info. The first hint holds the category for
     * both roles, and a role_id other than "1" or "2" leaves the labels and link from an earlier
     * marker.
     */
    private void takeview(UserInfob userInfo) {
        llExtr.setVisibility(View.VISIBLE);
        Toast.makeText(this, "type"+type, Toast.LENGTH_SHORT).show();
        Glide.with(this).load(userInfo.getVp_info().getHead_pic()).into(ivHeader);
        tvHint1.setText(userInfo.getVp_info().getVp_category());
        tvName.setText(userInfo.getVp_info().getName());
        currentel=userInfo.getVp_info().getPhone();
        btnCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                call(currentel);
            }
        });
        switch (userInfo.getVp_info().getRole_id()){
            case "1":
                ivRole.setImageResource(R.mipmap.icon_food);
                tvTip1.setText("供应菜品");
                tvTip2.setText("供应地点");
                tvTip3.setText("供应价格");
                tvHint2.setText(userInfo.getVp_info().getSupply_address());
                tvHint3.setText(userInfo.getVp_info().getVegetable_price());
                tvDetails.setText(userInfo.getVp_info().getSupply_remark());
                llDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CommonUtils.goToWeb(context,MainActivity.class,commenurl+"/index.php/Mobile/VegetablePrices/detail_farmer/id/"+userInfo.getVp_info().getId()
                        );
                    }
                });
                break;
            case "2":
                ivRole.setImageResource(R.mipmap.icon_greengrocer);
                tvTip1.setText("需求菜品");
                tvTip2.setText("需求地点");
                tvTip3.setText("需求数量");
                tvHint2.setText(userInfo.getVp_info().getDemand_address());
                tvHint3.setText(userInfo.getVp_info().getQuantity());
                tvDetails.setText(userInfo.getVp_info().getDemand_remark());
                llDetail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        CommonUtils.goToWeb(context,MainActivity.class,commenurl+"/index.php/Mobile/VegetablePrices/detail_seller/id/"+userInfo.getVp_info().getId()
                        );
                    }
                });
                break;

        }
    }
    String currentel;
    /**
     * Dials through ACTION_CALL when CommonUtils.checkNull accepts the number, and otherwise shows
     * a toast. Without CALL_PHONE it requests the permission and returns, leaving the call to
     * onRequestPermissionsResult.
     */
    private void call(String phone){
        if (CommonUtils.checkNull(phone)){
            Uri uri = Uri.parse("tel:"+phone);
            Intent intent = new Intent(Intent.ACTION_CALL, uri);
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(CommenMapActivity.this, new String[]{Manifest.permission.CALL_PHONE}, REQ_CALL_PERMISSION);
                return;
            }
            startActivity(intent);
        }else {
            Toast.makeText(context, "该用户暂未设置号码", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQ_CALL_PERMISSION) {
            // An empty grantResults, as happens when the request is interrupted, counts as
            // refused.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Uses currentel, which holds the number set by the last takeview call.
                Uri uri = Uri.parse("tel:"+currentel);
                Intent intent = new Intent(Intent.ACTION_CALL, uri);
                startActivity(intent);
            } else {
                Toast.makeText(this,"请先开启打电话权限",Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Azimuth in degrees from the orientation sensor registered in onResume.
        double x = sensorEvent.values[SensorManager.DATA_X];
        // Example: with lastX 10.0, a reading of 10.6 differs by 0.6, so nothing is updated; a
        // reading of 11.5 differs by 1.5, so direction becomes 11 because the int cast truncates.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        // Updated on every event, so the threshold compares successive readings, not the last
        // heading applied.
        lastX = x;
    }
    /**
     * Marker data currently drawn; initOverlay compares each new result with it and skips
     * redrawing when they are equal.
     */
    List<MapBean.DataBean> mapBeans = new ArrayList<>();
    /**
     * Receives each fix from mLocClient, stores it in the shared position fields and redraws the
     * location dot with the last sensor heading.
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                LatLng ll = new LatLng(location.getLatitude(),
                        location.getLongitude());
                MapStatus.Builder builder = new MapStatus.Builder();
                // Bounds are read right after the animation starts and again in the render
                // callback, so each finished render requests markers for what is on screen.
                builder.target(ll).zoom(16.5f);
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                northeast = mBaiduMap.getMapStatus().bound.northeast;
                southwest = mBaiduMap.getMapStatus().bound.southwest;
                // initOverlay takes each corner as "longitude,latitude"; a northeast corner at
                // longitude 116.41 and latitude 39.92 gives "116.41,39.92".
                initOverlay(northeast.longitude+","+northeast.latitude,southwest.longitude+","+southwest.latitude);
                // Runs after every render, so panning or zooming triggers a new fetch; list_equl
                // in initOverlay prevents clearing and redrawing when the result has not changed.
                mBaiduMap.setOnMapRenderCallbadk(new BaiduMap.OnMapRenderCallback() {
                    @Override
                    public void onMapRenderFinished() {
                        northeast = mBaiduMap.getMapStatus().bound.northeast;
                        southwest = mBaiduMap.getMapStatus().bound.southwest;
                        initOverlay(northeast.longitude+","+northeast.latitude,southwest.longitude+","+southwest.latitude);
                        Log.d("srgslocation","ne:"+northeast.latitude+"-----"+northeast.longitude);
                        Log.d("srgslocation","sw:"+southwest.latitude+"-----"+southwest.longitude);
                    }
                });
                mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
                    @Override
                    public void onTouch(MotionEvent motionEvent) {
                        // Dragging the map hides the info panel; taps alone leave it shown.
                        if (motionEvent.getAction()==MotionEvent.ACTION_MOVE){
                            rlInfo.setVisibility(View.GONE);
                        }

                    }
                });
            }
        }
        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    /**
     * Fetches users of the current type inside the box and redraws every marker. When a non-empty
     * current list equals the result element by element, the map is left untouched; otherwise
     * mBaiduMap.clear removes all overlays before the new markers are added.
     */
    public void initOverlay(String ne, String sw) {
        netValues.get_near_list(type,ne,sw, new MyReponseListener() {
            @Override
            public void onResponse(BaseVO response) {
                MapBean bean = (MapBean) response;
                if (bean.getStatus() == 1) {
                    if (mapBeans.size()>0){
                        // Skipped while mapBeans is empty, so an empty previous list always leads
                        // to a redraw.
                        if (list_equl(mapBeans,bean.getData())){
                            return;
                        }
                    }
                    mapBeans=bean.getData();
                    mBaiduMap.clear();
                   for (MapBean.DataBean item_bean:mapBeans){
                       LatLng latLng =new LatLng(item_bean.getLatitude(),item_bean.getLongitude());
                       Bundle bundle = new Bundle();
                       bundle.putSerializable("BEAN", item_bean);
                       // Each marker icon is a view inflated from item_bean and turned into a
                       // bitmap; the role picks the image, and a role without a case keeps
                       // whatever item_bean defines.
                       View view = View.inflate(getApplicationContext(), R.layout.item_bean, null);
                       ImageView markerIcon = view.findViewById(R.id.marker);
                       if (type==1){
                           switch (item_bean.getRole()){
                               case 1 : markerIcon.setImageResource(R.mipmap.nav_farmers);
                                   break;
                               case 2:markerIcon.setImageResource(R.mipmap.nav_machinery);
                                   break;
                               case 3:markerIcon.setImageResource(R.mipmap.nav_tools);
                                   break;
                           }
                       }else {
                           switch (item_bean.getRole()){
                               case 1 : markerIcon.setImageResource(R.mipmap.nav_food);
                                   break;
                               case 2:markerIcon.setImageResource(R.mipmap.nav_greengrocer);
                                   break;

                           }
                       }

                       final BitmapDescriptor mapMarker = BitmapDescriptorFactory.fromView(view);
                       OverlayOptions overlayOptions = new MarkerOptions()
                               .position(latLng)
                               .icon(mapMarker)
                               .extraInfo(bundle)
                               .zIndex(9).draggable(true);
                            // zIndex 9 and draggable apply to every marker; each new marker then
                            // gets the hop animation built by getTransformation.
                            Marker marker = (Marker) mBaiduMap.addOverlay(overlayOptions);
                            startTransformation(marker,latLng);
                   }
                }
            }
        }, new MyErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed fetch leaves the markers already drawn.
                super.onErrorResponse(error);
            }
        });
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
    /**
     * Errors from building or starting the animation are printed, and the marker stays in place
     * without it.
     */
    public void startTransformation(Marker marker, LatLng latLng) {
        try {

                marker.setAnimation(getTransformation(latLng));
                marker.startAnimation();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds a hop: the point 100 pixels above llC on screen is converted back to map coordinates,
     * and the marker moves from llC to that point and back within 500 ms, with a repeat count of
     * one in RESTART mode.
     */
    private Animation getTransformation(LatLng llC) {
        // The rise is fixed in screen pixels, so its height in degrees depends on the current
        // zoom.
        Point mPoint = mBaiduMap.getProjection().toScreenLocation(llC);
        LatLng llN = mBaiduMap.getProjection().fromScreenLocation(
                new Point(mPoint.x, mPoint.y - 100));
        Transformation mTransforma = new Transformation(llC, llN, llC);
        mTransforma.setDuration(500);
        mTransforma.setRepeatMode(Animation.RepeatMode.RESTART);
        mTransforma.setRepeatCount(1);

        // All four callbacks are empty, so nothing reacts to the animation's progress.
        Animation.AnimationListener animationListener = new Animation.AnimationListener() {

            @Override
            public void onAnimationStart() {
            }

            @Override
            public void onAnimationRepeat() {

            }

            @Override
            public void onAnimationEnd() {

            }

            @Override
            public void onAnimationCancel() {
            }
        };

        mTransforma.setAnimationListener(animationListener);

        return mTransforma;
    }


    /**
     * Returns true when both lists have the same size and each pair at the same index is equal by
     * equals; order matters, so the same items in another order count as different.
     */
    boolean  list_equl(List first, List second) {
        if (first.size()!=second.size()){
            return false;
        }
        for (int i=0; i<first.size(); i++){
            if (!(first.get(i).equals(second.get(i)))){
                return false;
            }
        }
        return true;
    }
    int role=0;
    String commenurl="https://www.agri-portal.example";
    /**
     * Only get_set and return_iv have cases here. btn_call and btn_fabu later receive their own
     * listeners, which replace this binding, and any other id does nothing here.
     */
    @OnClick({R.id.get_set, R.id.return_iv,R.id.btn_care, R.id.btn_call, R.id.btn_fabu})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.get_set:
                if (type==1){
                    // Opens the user page for the current mode, using the stored token and the
                    // role extra.
                    CommonUtils.goToWeb(context,MainActivity.class,commenurl+"/index.php/Mobile/FarmMachinery/user_info/token/"+SPUtils.get(context,"key","")+"/role/"+role);
                }else {
                    CommonUtils.goToWeb(context,MainActivity.class,commenurl+"/index.php/Mobile/VegetablePrices/user_info/token/"+SPUtils.get(context,"key","")+"/role/"+role);
                }

                break;
            case R.id.return_iv:
                Intent it = new Intent(context, MainActivity.class);
                it.putExtra("load_url",commenurl+"/index.php/mobile/index/index");
                // CLEAR_TOP with SINGLE_TOP returns to an existing MainActivity on the stack and
                // delivers the index URL to it instead of stacking a new instance; this activity
                // then finishes.
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                context.startActivity(it);
                finish();
                break;

        }
    }

    @Override
    protected void onPause() {
        // MapView的生命周期与Activity同步，当activity挂起时需调用MapView.onPause()
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // MapView的生命周期与Activity同步，当activity恢复时需调用MapView.onResume()
        mMapView.onResume();
        // Paired with the unregister in onStop; SENSOR_DELAY_UI sets the rate at which events
        // arrive.
        super.onResume();
        // 为系统的方向传感器注册监听器
        mSensorManager.registerListener(this,
                mSensorManager
                        .getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onStop() {
        // 取消注册传感器监听
        mSensorManager.unregisterListener(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        // Setting the field to null makes MyLocationListenner ignore any fix that still arrives.
        mMapView = null;
        super.onDestroy();
    }

}

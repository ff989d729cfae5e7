/*
 * Shows a menu screen: it hides the content behind a loading view and sends two Volley requests in
 * parallel, one for slider images for the cached project and one for a service record with indoor
 * and outdoor values and a phone number. The page is built only once both requests have finished,
 * whether they succeeded or failed. Two status fields shared by the request callbacks act as that
 * join, and a reconnect-login event re-runs only the requests that did not succeed. Menu taps open
 * booking screens, and a successful shower-room result is posted over EventBus before this screen
 * closes.
 */
package com.evritor.community.ework;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetHomeAd;
import com.evritor.community.download.HomeAdElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.ework.download.TablePMServiceElement;
import com.evritor.community.ework.ordermeeting.OrderMeetingRoomActivity;
import com.evritor.community.ework.ordershower.OrderShowerRoomActivity;
import com.evritor.community.ework.ordertable.OrderTableFilterActivity;
import com.evritor.community.ework.ordervisit.OrderVisitActivity;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.slider.SliderLayout;
import com.evritor.community.views.slider.SliderLayoutUtils;
import com.evritor.community.views.slider.SliderTypes.BaseSliderView;
import com.onecloudmall.wende.client.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class EWorkActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.btn_change_project) Button btn_service;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.layout_loading_status) LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container) PercentRelativeLayout container;
    @BindView(R.id.slider_ework) SliderLayout sliderLayout;
    @BindView(R.id.id_pm) View v_pm;
    @BindView(R.id.tv_pm) TextView tv_pm;

    private HomeAdElement mHomeAdElement;
    private TablePMServiceElement mTablePMServiceElement;  //查询物业服务接口
    /**
     * Filled from the ad response and handed to both the slider and the shower-room screen; it is
     * replaced only when a response carries at least one entry, so an empty list keeps the earlier
     * paths.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private BaseSliderView.OnSliderClickListener sliderClickListener;
    private String mPMIndoor;
    private String mPmOutdoor;
    private int mLoadAdStatus = 0 ;  //0 未加载 1 成功 2 失败
    /**
     * Uses the same values as mLoadAdStatus; each request callback checks the other status for
     * non-zero to learn that the other request has finished.
     */
    private int mLoadPMStatus = 0 ;
    /**
     * Set only by a successful service response; while it is null or empty, setService hides the
     * call button.
     */
    private String mServiceTel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ework);
        // Binding must come before initTitleBar, which writes to the bound views.
        ButterKnife.bind(this);
        initTitleBar();
        initView();
        // initEvent creates the slider click listener that initViewPage later passes to the
        // slider.
        initEvent();
        initData();
        // Registering lets onEvent receive HomeRefreshEvent until onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void initTitleBar() {
        tv_title.setText( R.string.ework_title);
        btn_service.setText(R.string.service);
        btn_service.setEnabled(true);
    }

    private void initData() {
        mHomeAdElement = new HomeAdElement();
        mTablePMServiceElement = new TablePMServiceElement();
        ViewUtil.visiable(mLoadStateView);
        ViewUtil.gone(container);
        // The content stays hidden until initViewPage swaps it in after both requests finish.
        mLoadStateView.loading();
        // Both requests are queued at once and may answer in either order.
        loadPropetyData();
        getPMService();
    }

    private void initView() {

    }

    /**
     * Retries only the requests whose status is not 1, resetting each to 0 first so that the join
     * check in the other callback waits for it again. Example: with ad status 2 and service status
     * 1, only the ads reload, and their callback then sees service status 1 and rebuilds the page.
     */
    public void onEvent(HomeRefreshEvent event){
        if(event.isLoginSuccessByNetwokrReconnect()){ //登陆
             if(mLoadAdStatus != 1){
                 if(mLoadPMStatus != 1){
                   //都未成功
                     mLoadAdStatus = 0;
                     mLoadPMStatus = 0;
                     loadPropetyData();
                     getPMService();
                 }else{
                     mLoadAdStatus = 0;
                     loadPropetyData();
                 }
             }else{
                 if(mLoadPMStatus != 1){
                     mLoadPMStatus = 0;
                     getPMService();
                 }
             }
        }
    }

    @OnClick(R.id.btn_back)
    public void back() {
        finish();
    }

    @OnClick(R.id.btn_change_project)
    public void service() {
        // Dials the number loaded by getPMService.
        Utils.callUp(this, mServiceTel);
    }

    @OnClick(R.id.id_order_table)
    public void orderTable() {
        // Utils.isFastDoubleClick screens out rapid repeat taps so a second copy of the target
        // screen is not started.
        if(!Utils.isFastDoubleClick()){
            Intent intent = new Intent(this,OrderTableFilterActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.id_order_meeting_room)
    public void orderMeetingRoom() {
        if(!Utils.isFastDoubleClick()){
            Intent intent = new Intent(this,OrderMeetingRoomActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.id_order_shower_room)
    public void orderShowerRoom() {
        if(!Utils.isFastDoubleClick()){
            Intent intent = new Intent(this,OrderShowerRoomActivity.class);
            // Passes the current slider paths; the list is empty if the ads have not loaded or
            // returned no entries.
            intent.putExtra("key_image_bath_room",imagePaths);
            // onActivityResult does not check request code 0, so it applies the same handling to
            // any result that arrives.
            startActivityForResult(intent,0);
        }
    }

    @OnClick(R.id.id_order_visit)
    public void orderVisit() {
        if(!Utils.isFastDoubleClick()){
            Intent intent = new Intent(this,OrderVisitActivity.class);
            startActivity(intent);
        }
    }
    private void initEvent() {
        // Reads an image index (default 0) and a paths string from the tapped slider's bundle and
        // forwards both to the picture viewer.
        sliderClickListener =  new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                Bundle bundle  = slider.getBundle();
                int index = bundle.getInt("key_image_index",0);
                String paths = bundle.getString("key_image_paths");
                Intent intent = new Intent(EWorkActivity.this, LookCommentPicActivity.class);
                intent.putExtra("key_image_path_comment", paths);
                intent.putExtra("key_image_index_comment", index);
                startActivity(intent);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering refresh events to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying a booking message posts the refresh event and closes this screen.
        // Other results leave it open.
        if(data != null && RESULT_OK == resultCode && data.hasExtra("result_book_success_message")){
            String orderId = data.getStringExtra("key_id_subscribe_detail");
            String messageBookSuccess = data.getStringExtra("result_book_success_message");
            // The order id and message travel in a HomeRefreshEvent tagged with the bath-room
            // booking type.
            HomeRefreshEvent event = new HomeRefreshEvent(orderId,"type_book_bath_room_success");
            event.setMessageBookSuccess(messageBookSuccess);
            EventBus.getDefault().post(event);
            finish();
        }
    }

    private void initViewPage(ArrayList<String> paths){
        // Runs from whichever request callback finishes second; it applies the slider, the call
        // button and the indoor/outdoor text from the shared fields.
        ViewUtil.gone(mLoadStateView);
        ViewUtil.visiable(container);
        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        SliderLayoutUtils.initTableSliderLayout(sliderLayout, paths, this, sliderClickListener);
        setService();
        setPM();
    }

    private void loadPropetyData(){
        // Requests ads for the cached project id under a fixed position code.
        mHomeAdElement.setParams(CacheUtils.getProjectId(), "ADP004");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mHomeAdElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The status is set to 1 before parsing, so a response that fails to parse still
                // counts as a success and is not retried on reconnect.
                mLoadAdStatus = 1;
                try {
                    RetHomeAd retHomeAd = mHomeAdElement.parseListResponse(response);
                    if(!retHomeAd.getList().isEmpty()){
                        if(!imagePaths.isEmpty()){
                            imagePaths.clear();
                        }
                        int size = retHomeAd.getList().size();
                        for (int i = 0; i < size; i++) {
                            String imgPath = retHomeAd.getList().get(i).getAdvertisingImg();
                            imagePaths.add(imgPath);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //两个请求都结束后再初始化页面
                if(mLoadPMStatus != 0){
                    initViewPage(imagePaths);
                }
            }}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A failure still counts as finished, and the page is built with whatever paths
                // remain, possibly none.
                mLoadAdStatus = 2;
                //两个请求都结束后再初始化页面
                if(mLoadPMStatus != 0) {
                    initViewPage(imagePaths);
                }
            }}));
    }

    private void getPMService(){
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mTablePMServiceElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The fields are read from the parsed result before the status is set, so
                // initViewPage sees them.
                mTablePMServiceElement.parseResponseData(response);
                mPMIndoor  = mTablePMServiceElement.getRet().getIndoor();
                mPmOutdoor = mTablePMServiceElement.getRet().getOutdoor();
                mServiceTel = mTablePMServiceElement.getRet().getServicetel();
                // Example: if the ads already finished with status 2, this call sees a non-zero
                // status and builds the page now; if the ads are still at 0, the ad callback
                // builds it later.
                mLoadPMStatus = 1;
                if(mLoadAdStatus != 0){
                    initViewPage(imagePaths);
                }
            }}, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the number and the indoor/outdoor fields keep their earlier values,
                // which are null on the first load, so both related views are hidden.
                mLoadPMStatus = 2;
                if(mLoadAdStatus != 0){
                    initViewPage(imagePaths);
                }
            }}));
    }

    private void setService(){
        if(mServiceTel == null ||  mServiceTel.equals("")){
            ViewUtil.gone(btn_service);
        }else{
            ViewUtil.visiable(btn_service);
        }
    }

    private void setPM(){
        // Both values must be present; if either is null or empty, the whole block is hidden.
        if((mPMIndoor == null ||  mPMIndoor.equals(""))
                || (mPmOutdoor == null ||  mPmOutdoor.equals(""))){
            ViewUtil.gone(v_pm);
        }else{
            ViewUtil.visiable(v_pm);
            // Outdoor fills the first placeholder of pm_str and indoor the second.
            tv_pm.setText(String.format(getString(R.string.pm_str), mPmOutdoor,mPMIndoor));
        }
    }
}

/*
 * Shows a screen whose content appears only after two network requests finish: a slider
 * advertisement list and a property info record. initData starts both requests at once behind a
 * loading view. Each callback records its own status (0 pending, 1 response, 2 error), and calls
 * initViewPage if the other status is already non-zero. That reveals the slider, the service
 * button and the info views. After a reconnect login, a HomeRefreshEvent re-issues only the
 * requests that have not succeeded, and a successful booking result is re-posted on the EventBus
 * before the screen closes.
 */
package com.evritor.community.ework2;

import android.app.Activity;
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
import com.evritor.community.ework2.data.HousePMBean;
import com.evritor.community.ework2.download.HousePMInfoElement;
import com.evritor.community.ework2.shop.ShopActivity;
import com.evritor.community.ework2.site.SiteActivity;
import com.evritor.community.ework2.station.StationActivity;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.meetingroom.MeetingRoomActivity;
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

public class EWork2Activity extends BaseSwipBackAppCompatActivity{
    @BindView(R.id.btn_change_project)
    Button btn_service;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.layout_ui_container)
    PercentRelativeLayout container;
    @BindView(R.id.slider_ework)
    SliderLayout sliderLayout;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.id_pm)
    View v_pm;
    @BindView(R.id.tv_pm)
    TextView tv_pm;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_addr)
    TextView tv_addr;

    /**
     * Built in initEvent during onCreate and handed to the slider in initViewPage, so slider
     * clicks open the full-size picture screen.
     */
    private BaseSliderView.OnSliderClickListener sliderClickListener;
    /**
     * Image URLs taken from the advertisement response; the list is kept across reloads and passed
     * to the slider once both requests have reported.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private HomeAdElement mHomeAdElement;
    private HousePMInfoElement mHousePMInfoElement;
    private TablePMServiceElement mTablePMServiceElement;

    /**
     * Advertisement request status: 0 pending, 1 a response arrived, 2 a network error. The info
     * callbacks read it to learn whether they finish last.
     */
    private int mLoadAdStatus = 0;
    /**
     * Property info request status, with the same encoding as mLoadAdStatus.
     */
    private int mLoadPMStatus = 0;
    private String mPMIndoor;
    private String mPmOutdoor;
    /**
     * Number dialled by the service button; it becomes "" when the info response parses to null,
     * and setService hides the button in that case.
     */
    private String mServiceTel;
    private HousePMBean mHousePMBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ework2);
        ButterKnife.bind(this);
        initTitleBar();
        initView();
        //初始化监听事件
        initEvent();
        //初始化数据
        initData();
        // Registration comes after initData, so a HomeRefreshEvent can only arrive once the
        // request elements exist. onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    private void initTitleBar(){
        tv_title.setText(R.string.ework2_title);
        btn_service.setText(R.string.service);
        btn_service.setEnabled(true);
    }


    /**
     * 初始化数据
     */
    private void initData() {
        //1.初始化请求

        mHomeAdElement = new HomeAdElement();
        mTablePMServiceElement = new TablePMServiceElement();
        mHousePMInfoElement = new HousePMInfoElement();
        // The loading view stays up and the content container stays hidden until initViewPage runs
        // after both requests report back.
        ViewUtil.visiable(mLoadStateView);
        ViewUtil.gone(container);
        mLoadStateView.loading();
        //2.执行首页广告请求，并在回调中初始化viewpage
        loadPropetyData();
        // Sent without waiting for the advertisement request, so the two responses may arrive in
        // either order.
        getPMService();

    }

    private void initView() {
    }

    /**
     * 网络重连登录完成后的刷新
     */
    public void onEvent(HomeRefreshEvent event) {
        // Only a login after a network reconnect triggers reloading; any other HomeRefreshEvent is
        // ignored here.
        if (event.isLoginSuccessByNetwokrReconnect()) {
            // Re-issues each request whose status is not 1, first resetting that status to 0 so
            // the join waits for the fresh result. Example: ad = 2 and PM = 1 resets and reloads
            // only the ad; its callback then sees PM = 1 and calls initViewPage again. If both are
            // 1, nothing is sent.
            if (mLoadAdStatus != 1) {
                if (mLoadPMStatus != 1) {
                    mLoadAdStatus = 0;
                    mLoadPMStatus = 0;
                    loadPropetyData();
                    getPMService();
                } else {
                    mLoadAdStatus = 0;
                    loadPropetyData();
                }
            } else {
                if (mLoadPMStatus != 1) {
                    mLoadPMStatus = 0;
                    getPMService();
                }
            }
        }
    }

    @OnClick(R.id.btn_back)
    public void back(){
        finish();
    }
    @OnClick(R.id.btn_change_project)
    public void service(){
        // Dials mServiceTel, which only the property info response fills in.
        Utils.callUp(this,mServiceTel);
    }
    @OnClick(R.id.id_order_table)
    public void orderTable(){
        // The station screen opens only when Utils.isFastDoubleClick returns false; the other
        // three booking buttons below use the same check.
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(EWork2Activity.this, StationActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.id_order_meeting_room)
    public void orderMeetingRoom() {
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(EWork2Activity.this, MeetingRoomActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.id_order_shower_room)
    public void orderShowerRoom() {
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(EWork2Activity.this, SiteActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.id_order_visit)
    public void orderVisit() {
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(EWork2Activity.this, ShopActivity.class);
            startActivity(intent);
        }
    }
    private void initEvent() {
        //轮播图点击监听
        sliderClickListener = new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                //跳转大图
                Bundle bundle = slider.getBundle();
                // The index falls back to 0 when the slider's bundle lacks it; index and paths are
                // forwarded unchanged under the "_comment" keys.
                int index = bundle.getInt("key_image_index", 0);
                String paths = bundle.getString("key_image_paths");
                Intent intent = new Intent(EWork2Activity.this, LookCommentPicActivity.class);
                intent.putExtra("key_image_path_comment", paths);
                intent.putExtra("key_image_index_comment", index);
                EWork2Activity.this.startActivity(intent);
            }
        };
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on an OK result that carries a booking success message. The order id and
        // message go into a HomeRefreshEvent of type "type_book_bath_room_success", which is
        // posted before this screen finishes.
        if (data != null&&Activity.RESULT_OK == resultCode) {
            if (data.hasExtra("result_book_success_message")) {
                String orderId = data.getStringExtra("key_id_subscribe_detail");
                String messageBookSuccess = data.getStringExtra("result_book_success_message");
                HomeRefreshEvent event = new HomeRefreshEvent(orderId, "type_book_bath_room_success");
                event.setMessageBookSuccess(messageBookSuccess);
                EventBus.getDefault().post(event);
                finish();
            }
        }
    }

    /**
     * Called by whichever request callback reports second. After a reconnect reload it runs again
     * and calls initTableSliderLayout with the current paths.
     */
    private void initViewPage(ArrayList<String> paths){
        ViewUtil.gone(mLoadStateView);
        ViewUtil.visiable(container);

        sliderLayout.setPresetIndicator(SliderLayout.PresetIndicators.Right_Bottom);
        SliderLayoutUtils.initTableSliderLayout(sliderLayout, paths, EWork2Activity.this, sliderClickListener);
        // setService and setPM read the fields the info callback fills in; after an info error
        // they find null and hide their views.
        setService();
        setPM();
    }

    /**
     * 加载首页广告数据
     */
    private void loadPropetyData() {
        // The request parameters are the cached project id and the fixed code "ADP006".
        mHomeAdElement.setParams(CacheUtils.getProjectId(), "ADP006");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mHomeAdElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The status is set to 1 before parsing, so a parse exception still counts as a
                // finished request and the join proceeds with the paths already held.
                mLoadAdStatus = 1;
                try {
                    RetHomeAd retHomeAd = mHomeAdElement.parseListResponse(s);
                    // An empty list leaves the previous paths in place, while a non-empty one
                    // replaces them; two ads leave imagePaths holding exactly their two image
                    // URLs.
                    if (!retHomeAd.getList().isEmpty()) {

                        //判断imagePaths，不为空需要清空
                        if (!imagePaths.isEmpty()) {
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
                //viewpage初始化
                if(mLoadPMStatus!=0){
                    initViewPage(imagePaths);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // An error also counts as finished (2), so the page still opens, with the slider
                // fed whatever imagePaths holds, possibly nothing.
                mLoadAdStatus = 2;
                if(mLoadPMStatus!=0){
                    initViewPage(imagePaths);
                }
            }
        }));
    }

    private void getPMService(){
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mHousePMInfoElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                // parseResponseData may yield null; the tel then falls back to "", which
                // setService treats as no number.
                mHousePMBean = mHousePMInfoElement.parseResponseData(response);
                mServiceTel = (mHousePMBean != null) ? mHousePMBean.getTel() : "";
                // The status changes only after the fields are filled, so initViewPage, whether
                // called here or from the ad callback later, sees the parsed bean.
                mLoadPMStatus = 1;
                if(mLoadAdStatus!=0){
                    initViewPage(imagePaths);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mLoadPMStatus = 2;
                if(mLoadAdStatus!=0){
                    initViewPage(imagePaths);
                }
            }
        }));
    }
    private void setService(){
        // The service button is shown only for a non-null, non-empty number.
        if(mServiceTel!=null&&!mServiceTel.equals("")){
            ViewUtil.visiable(btn_service);
        }else {
            ViewUtil.gone(btn_service);
        }
    }
    private void setPM(){
        // The PM view needs a non-empty value, but name and address are set whenever a bean
        // exists, even if the PM view is hidden.
        if(mHousePMBean!=null && mHousePMBean.getPmvalue()!=null&&!mHousePMBean.getPmvalue().equals("")){
            ViewUtil.visiable(v_pm);
            tv_pm.setText(mHousePMBean.getPmvalue());
        }else {
            ViewUtil.gone(v_pm);
        }
        if(mHousePMBean!=null){
            tv_name.setText(mHousePMBean.getProjectName());
            tv_addr.setText(mHousePMBean.getAddress());
        }
    }

}

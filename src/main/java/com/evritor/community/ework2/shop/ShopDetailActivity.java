/*
 * Shows one house's details, loaded by the id in the launching intent, as a three-row list. From
 * there the user can call the contact, view pictures, open a map, a web page or the booking form.
 * onCreate shows the loading view, hides the content and requests the house. A reply fills
 * mDetailBean and the adapter and swaps the views; a null or failed reply leaves the loading view
 * in its failed state, which can be tapped to retry. Actions that need the house check mDetailBean
 * first, so they do nothing before it loads. A RESULT_OK from a started page closes this one too.
 */
package com.evritor.community.ework2.shop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.ework2.MapGuidanceActivity;
import com.evritor.community.ework2.adapter.ShopDetailRecyclerAdapter;
import com.evritor.community.ework2.data.HouseBean;
import com.evritor.community.ework2.download.HouseDetailElement;
import com.evritor.community.ework2.site.SiteWebDetailActivity;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.slider.SliderTypes.BaseSliderView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitle;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoadingStatus;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;

    @BindView(R.id.tv_contact_service)
    TextView tv_contact_service;

    /**
     * Read from "key_house_id" and sent unchanged in every detail request, including retries.
     */
    private String mId;
    private HouseDetailElement mDetailElement;
    private ShopDetailRecyclerAdapter mAdapter;
    /**
     * Stays null until a non-null reply arrives. Each guard below tests it before using the house.
     */
    private HouseBean mDetailBean;//                            详情网络实体


    @OnClick({R.id.img_back_action_bar_top, R.id.layout_loading_status, R.id.tv_contact_service, R.id.tv_apply_check_in})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.layout_loading_status:// 失败重新请求数据
                // Skips the retry while a request is already running, so repeated taps on the
                // status view do not stack requests.
                if (!mLayoutLoadingStatus.isLoading()) {
                    getWelfareFlatDetail();
                }
                break;
            case R.id.tv_contact_service:// 联系客服(打电话到客服)
                // Nothing happens when the house is not loaded or has no contact mobile.
                if (mDetailBean != null && !TextUtils.isEmpty(mDetailBean.getContactMobile())) {
                    Utils.callUp(ShopDetailActivity.this, mDetailBean.getContactMobile());
                }
                break;
            case R.id.tv_apply_check_in:// 预约入驻
                if (mDetailBean != null) {
                    // 处理入驻项目,跳转预约界面
                    Intent intent = new Intent(ShopDetailActivity.this, ShopBookActivity.class);
                    intent.putExtra("key_house_info", mDetailBean);
                    // Request code 0 is shared with the web-detail page; onActivityResult looks
                    // only at the result code.
                    startActivityForResult(intent, 0);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_detail);
        ButterKnife.bind(this);
        // initData must run before getWelfareFlatDetail, which sends mId. initView must create
        // mAdapter before initEvent registers listeners on it.
        initData(getIntent());
        initView();
        initEvent();
        // 显示加载图片
        ViewUtil.visiable(mLayoutLoadingStatus);
        ViewUtil.gone(mUiContainer);
        mLayoutLoadingStatus.loading();
        getWelfareFlatDetail();
    }

    private void initData(Intent intent) {
        mId = intent.getStringExtra("key_house_id");
        mDetailElement = new HouseDetailElement();
    }

    private void initView() {
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitle.setText(getString(R.string.title_shop_detail));
        // 重新设置布局管理类
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerview.setLayoutManager(linearLayoutManager);


        // 设置适配器
        mAdapter = new ShopDetailRecyclerAdapter(this);
        mRecyclerview.setAdapter(mAdapter);
    }

    private void initEvent() {
        // 预览图片监听
        mAdapter.setSliderClickListener(new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                Bundle bundle = slider.getBundle();
                // The index defaults to 0 when the slider's bundle lacks it. paths is passed on as
                // the single string the picture viewer receives.
                int index = bundle.getInt("key_image_index", 0);
                String paths = bundle.getString("key_image_paths");
                Intent intent = new Intent(ShopDetailActivity.this, LookCommentPicActivity.class);
                intent.putExtra("key_image_path_comment", paths);
                intent.putExtra("key_image_index_comment", index);
                ShopDetailActivity.this.startActivity(intent);
            }
        });
        // 预览图片
        mAdapter.setLookRoomPicListener(new LookCommentPicActivity.ILookCommentPicListener() {
            @Override
            public void onLookPic(String paths, int index) {
                // Unlike the slider listener above, this path is guarded against fast double
                // clicks.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(ShopDetailActivity.this, LookCommentPicActivity.class);
                    intent.putExtra("key_image_path_comment", paths);
                    intent.putExtra("key_image_index_comment", index);
                    ShopDetailActivity.this.startActivity(intent);
                }
            }
        });

        // 地图位置
        mAdapter.setMapGuideClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {

                    if(mDetailBean != null){
                        Intent intent = new Intent(ShopDetailActivity.this, MapGuidanceActivity.class);
                        // Latitude and longitude pass through Utils.getDouble before they are put
                        // in the intent for MapGuidanceActivity.
                        intent.putExtra("key_house_latitude", Utils.getDouble(mDetailBean.getLatitude()));
                        intent.putExtra("key_house_longitude", Utils.getDouble(mDetailBean.getLongitude()));
                        intent.putExtra("key_house_addr", mDetailBean.getHouseAddr());
                        ShopDetailActivity.this.startActivity(intent);
                    }

                }
            }
        });

        // 网页详情
        mAdapter.setWebDetailClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {

                    if(mDetailBean != null) {
                        Intent intent = new Intent(ShopDetailActivity.this, SiteWebDetailActivity.class);
                        intent.putExtra("key_house_info", mDetailBean);
                        // Started for a result like the booking page, so a RESULT_OK from this
                        // page also closes the detail view.
                        startActivityForResult(intent, 0);
                    }

                }
            }
        });

        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    linearManager.findFirstVisibleItemPosition();

                    // 判断是否滚动到底部
                    if (lastItemPosition == mAdapter.getItemCount() - 1) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            mAdapter.onResume();
                        }
                    }
                }
            }
        });
    }

    // 获取详情
    private void getWelfareFlatDetail() {
        // Resets the status view to loading on every call, including retries from its failed
        // state.
        mLayoutLoadingStatus.loading();
        mDetailElement.setParams(mId, "");
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<HouseBean>(mDetailElement, HouseBean.class, new Response.Listener<HouseBean>() {
            @Override
            public void onResponse(HouseBean houseBean) {
                // A null parse result is treated like a network error: the status view shows
                // failure and the content stays hidden.
                if (houseBean == null) {
                    mLayoutLoadingStatus.loadDataFail();
                } else {
                    mDetailBean = houseBean;
                    // 设置数据
                    List<HouseBean> list = new ArrayList<>();
                    // The adapter gets three copies of the same house, made by clone(2), clone(0)
                    // and clone(1) in that order. The clone argument decides each copy, and this
                    // order decides the row order.
                    list.add(houseBean.clone(2));
                    list.add(houseBean.clone(0));
                    list.add(houseBean.clone(1));
                    mAdapter.setList(list);

                    //客服
                    tv_contact_service.setText(mDetailBean.getContactMobile());

                    // Only a successful reply hides the status view and shows the content.
                    ViewUtil.gone(mLayoutLoadingStatus);
                    ViewUtil.visiable(mUiContainer);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mLayoutLoadingStatus.loadDataFail();
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any child that returns RESULT_OK, whether booking or web detail, makes this page pass
        // RESULT_OK up and finish. Other results leave it open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null checks guard the adapter's lifecycle calls in case they arrive before initView
        // has created it.
        if (mAdapter != null) {
            mAdapter.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.onDestroy();
        }
        // Asks the shared application queue, which outlives this activity, to cancel requests made
        // with mDetailElement.
        MyApplication.getInstance().cancelPendingRequests(mDetailElement);
    }
}

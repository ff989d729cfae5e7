/*
 * Shows the detail screen for one house: it reads a house id from the launching intent, hides the
 * content behind a loading view, and requests the detail through the Volley queue. A successful
 * response is kept as mDetailBean and cloned three times into the list the recycler adapter
 * renders. The contact, booking, map and web-detail actions all read from that bean. Booking and
 * web detail are started for a result, and a RESULT_OK from either is passed back before this
 * screen closes. The adapter's pause, resume and destroy follow the activity's, and the pending
 * request is cancelled on destroy.
 */
package com.evritor.community.ework2.site;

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
import com.evritor.community.ework2.adapter.SiteDetailRecyclerAdapter;
import com.evritor.community.ework2.data.HouseBean;
import com.evritor.community.ework2.download.HouseDetailElement;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.slider.SliderTypes.BaseSliderView;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：福利房详情
 */
public class SiteDetailActivity extends BaseSwipBackAppCompatActivity {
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
     * Created in initView; initEvent registers its listeners on it, so initView must run first.
     */
    private SiteDetailRecyclerAdapter mAdapter;
    /**
     * One request element is reused for every load and retry, and it is also the object handed to
     * cancelPendingRequests in onDestroy.
     */
    private HouseDetailElement mDetailElement;
    /**
     * Null until the first successful response; the booking, map and web-detail handlers check for
     * null before using it.
     */
    private HouseBean mDetailBean;

    /**
     * Null if the launching intent carries no "key_house_id" extra.
     */
    private String mId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_site_detail);
        ButterKnife.bind(this);

        // The order matters: initData creates the request element that getWelfareFlatDetail needs,
        // and initEvent needs the adapter that initView creates.
        initData(getIntent());
        initView();
        initEvent();

        // The loading view is shown and the content container stays hidden until a successful
        // response swaps them.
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
        mTvTitle.setText(getString(R.string.title_site_detail));
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SiteDetailRecyclerAdapter(this);
        mRecyclerview.setAdapter(mAdapter);
    }

    @OnClick({R.id.img_back_action_bar_top, R.id.layout_loading_status, R.id.tv_contact_service, R.id.tv_apply_check_in})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back_action_bar_top://返回键
                finish();
                break;
            case R.id.layout_loading_status://重新加载
                // Taps on the loading view are ignored while a load is running, so retries from
                // the failure state do not queue duplicate requests.
                if (!mLayoutLoadingStatus.isLoading()) {
                    getWelfareFlatDetail();
                }
                break;
            case R.id.tv_contact_service://联系客服
                if (!TextUtils.isEmpty(mDetailBean.getContactMobile())) {
                    Utils.callUp(this, mDetailBean.getContactMobile());
                }
                break;
            case R.id.tv_apply_check_in:
                // The fast-double-click guard stops repeated taps from opening several booking
                // screens, and the null check blocks booking before any detail has loaded.
                if (!Utils.isFastDoubleClick() && mDetailBean != null) {
                    Intent intent = new Intent(this, SiteBookActivity.class);
                    intent.putExtra("key_house_info", mDetailBean);
                    // Request code 0 is shared with the web-detail screen; onActivityResult looks
                    // only at the result code.
                    startActivityForResult(intent, 0);
                }
                break;

        }
    }

    private void initEvent() {
        mAdapter.setSliderClickListener(new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                Bundle bundle = slider.getBundle();
                // The index defaults to 0 when the slider's bundle has no "key_image_index", so
                // the viewer opens at the first image.
                int index = bundle.getInt("key_image_index", 0);
                String paths = bundle.getString("key_image_paths");
                Intent intent = new Intent(SiteDetailActivity.this, LookCommentPicActivity.class);
                intent.putExtra("key_image_path_comment", paths);
                intent.putExtra("key_image_index_comment", index);
                startActivity(intent);
            }
        });
        mAdapter.setLookRoomPicListener(new LookCommentPicActivity.ILookCommentPicListener() {
            @Override
            public void onLookPic(String paths, int index) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(SiteDetailActivity.this, LookCommentPicActivity.class);
                    intent.putExtra("key_image_path_comment", paths);
                    intent.putExtra("key_image_index_comment", index);
                    startActivity(intent);
                }
            }
        });
        mAdapter.setMapGuideClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick() && mDetailBean != null) {
                    Intent intent = new Intent(SiteDetailActivity.this, MapGuidanceActivity.class);

                    intent.putExtra("key_house_latitude", Utils.getDouble(mDetailBean.getLatitude()));
                    intent.putExtra("key_house_longitude", Utils.getDouble(mDetailBean.getLongitude()));
                    intent.putExtra("key_house_addr", mDetailBean.getHouseAddr());
                    startActivity(intent);
                }
            }
        });
        mAdapter.setWebDetailClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick() && mDetailBean != null) {
                    Intent intent = new Intent(SiteDetailActivity.this, SiteWebDetailActivity.class);
                    intent.putExtra("key_house_info", mDetailBean);
                    startActivityForResult(intent, 0);
                }
            }
        });

        // When the list comes to rest with its last item visible, the adapter is resumed.
        mRecyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动到最后一项并停止时恢复适配器
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {//如果是线性布局
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearManager.findLastVisibleItemPosition();
                    linearManager.findFirstVisibleItemPosition();
                    // With the three-item list built in getWelfareFlatDetail, this matches when
                    // the last visible position is 2.
                    if (lastItemPosition == mAdapter.getItemCount() - 1) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {//表示滑动停止
                            mAdapter.onResume();
                        }
                    }
                }
            }
        });
    }

    private void getWelfareFlatDetail() {
        // Loading is set again here because a retry starts from the failure state rather than from
        // onCreate.
        mLayoutLoadingStatus.loading();
        mDetailElement.setParams(mId, "");
        GsonRequest<HouseBean> requst = new GsonRequest<>(mDetailElement, HouseBean.class, new Response.Listener<HouseBean>() {

            @Override
            public void onResponse(HouseBean data) {
                if (data == null) {
                    mLayoutLoadingStatus.loadDataFail();
                } else {
                    mDetailBean = data;
                    List<HouseBean> list = new ArrayList<>();
                    // The adapter shows items in list order, so the order of the clone arguments
                    // (2, then 0, then 1) sets the order of the sections on screen.
                    list.add(data.clone(2));
                    list.add(data.clone(0));

                    list.add(data.clone(1));

                    mAdapter.setList(list);
                    tv_contact_service.setText(mDetailBean.getContactMobile());

                    ViewUtil.gone(mLayoutLoadingStatus);
                    ViewUtil.visiable(mUiContainer);
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // This leaves the failure view showing; tapping it retries through onClick.
                mLayoutLoadingStatus.loadDataFail();
            }
        });
        MyApplication.getInstance().addToRequestQueue(requst);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK from either child screen is forwarded and this screen finishes, so the
        // screen that opened it also sees success.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers the case where the adapter was never created.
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
        // This cancels requests queued with mDetailElement, so a late response does not update
        // views after the activity is destroyed.
        MyApplication.getInstance().cancelPendingRequests(mDetailElement);
    }
}

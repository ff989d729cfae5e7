/*
 * Shows the detail of one welfare flat. The list item passed in the intent supplies the id, a
 * GsonRequest built from a reused WelfareFlatDetailElement fetches the detail, and the result
 * feeds WelfareFlatDetailAdapter in a RecyclerView. While the request runs, the LoadStateView
 * shows loading; a null response or a network error switches it to a failed state that can be
 * tapped to retry. mDetailBean is assigned only when a response succeeds, and the contact,
 * check-in and map-guide actions all read it. The activity forwards its pause, resume and destroy
 * callbacks to the adapter and cancels the pending request when destroyed.
 */
package com.evritor.community.goodwelfare.flat;

import android.app.Activity;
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
import com.evritor.community.adapter.WelfareFlatDetailAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.WelfareFlatDetailBean;
import com.evritor.community.data.WelfareFlatListBean;
import com.evritor.community.data.WelfareFlatRoomBean;
import com.evritor.community.download.WelfareFlatDetailElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.personal.LookCommentPicActivity;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.slider.SliderTypes.BaseSliderView;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class WelfareFlatDetailActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitle;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoadingStatus;

    /**
     * Item from the flat list, read from the intent extra; only its id is used, to build the
     * detail request.
     */
    private WelfareFlatListBean mWelfareFlatListBean;
    private WelfareFlatDetailAdapter mAdapter;
    private WelfareFlatDetailBean mDetailBean;
    /**
     * Request description reused for every load and retry; onDestroy also passes it to
     * cancelPendingRequests.
     */
    private WelfareFlatDetailElement mDetailElement;

    /**
     * Room currently flagged as selected. The selection listener keeps at most one room flagged by
     * clearing this one before flagging the new one. It stays null when the loaded room list is
     * empty.
     */
    private WelfareFlatRoomBean selectRoomBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welfate_flat_detail);
        ButterKnife.bind(this);
        // Order matters: initData reads the list item and creates mDetailElement, which
        // getWelfareFlatDetail needs, and initView creates mAdapter before initEvent attaches
        // listeners to it.
        initData(getIntent());
        initView();
        initEvent();

        getWelfareFlatDetail();
    }

    private void initData(Intent intent) {
        mWelfareFlatListBean = intent.getParcelableExtra("key_welfare_flat_detail");
        mDetailElement = new WelfareFlatDetailElement();
    }

    private void initView() {
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitle.setText(getString(R.string.title_welfare_flat_detail));

        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new WelfareFlatDetailAdapter(this);
        mRecyclerview.setAdapter(mAdapter);
    }

    @OnClick({R.id.img_back_action_bar_top, R.id.layout_loading_status, R.id.tv_contact_service, R.id.tv_apply_check_in})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();
                break;
            case R.id.layout_loading_status:
                // Taps while a request is in flight are ignored, so a retry never sends a second
                // overlapping request.
                if (!mLayoutLoadingStatus.isLoading()) {
                    getWelfareFlatDetail();
                }
                break;
            case R.id.tv_contact_service:
                // Dialing is skipped when the contact number is null or empty, since
                // TextUtils.isEmpty covers both cases.
                if (!TextUtils.isEmpty(mDetailBean.getContactMobile())) {
                    Utils.callUp(WelfareFlatDetailActivity.this, mDetailBean.getContactMobile());
                }
                break;
            case R.id.tv_apply_check_in:
                Intent intent1 = new Intent(this, WelfareFlatCheckInActivity.class);
                intent1.putExtra("key_welfare_flat_check_in", mDetailBean);
                // Request code 0; onActivityResult closes this screen as well when the check-in
                // screen returns RESULT_OK.
                startActivityForResult(intent1, 0);
                break;

        }
    }


    private void initEvent() {
        // Banner taps: the slider's bundle carries the image paths string and the tapped index
        // (default 0), and both are forwarded unchanged to LookCommentPicActivity.
        mAdapter.setSliderClickListener(new BaseSliderView.OnSliderClickListener() {
            @Override
            public void onSliderClick(BaseSliderView slider) {
                Bundle bundle = slider.getBundle();
                int index = bundle.getInt("key_image_index", 0);
                String paths = bundle.getString("key_image_paths");

                Intent intent = new Intent(WelfareFlatDetailActivity.this, LookCommentPicActivity.class);
                intent.putExtra("key_image_path_comment", paths);
                intent.putExtra("key_image_index_comment", index);
                startActivity(intent);
            }
        });

        mAdapter.setLookRoomPicListener(new LookCommentPicActivity.ILookCommentPicListener() {
            @Override
            public void onLookPic(String paths, int index) {
                // Room pictures open the same viewer, but only when Utils.isFastDoubleClick
                // returns false, so a rapid second tap does not start it twice.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(WelfareFlatDetailActivity.this, LookCommentPicActivity.class);
                    intent.putExtra("key_image_path_comment", paths);
                    intent.putExtra("key_image_index_comment", index);
                    startActivity(intent);
                }
            }
        });

        mAdapter.setSelectRoomClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each room row stores its WelfareFlatRoomBean as the view tag, and a view without
                // one is ignored. Example: with room A selected, tapping B clears A, flags B and
                // redraws the whole list through notifyDataSetChanged.
                WelfareFlatRoomBean roomBean = (WelfareFlatRoomBean) v.getTag();
                if (roomBean != null) {
                    if (selectRoomBean != null)
                        selectRoomBean.setSelect(false);
                    roomBean.setSelect(true);
                    selectRoomBean = roomBean;
                    mAdapter.notifyDataSetChanged();
                }

            }
        });

        mAdapter.setMapGuideClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WelfareFlatDetailActivity.this, WelfareFlatGuidanceActivity.class);
                // The whole detail bean is passed; the guidance screen reads its address, latitude
                // and longitude.
                intent.putExtra("key_welfare_flat_latlng", mDetailBean);
                startActivity(intent);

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
                    // The adapter's onResume runs only when the list comes to rest with its last
                    // item visible. Example: with 5 items, findLastVisibleItemPosition must return
                    // 4 while newState is SCROLL_STATE_IDLE.
                    if (lastItemPosition == mAdapter.getItemCount() - 1
                            && newState == RecyclerView.SCROLL_STATE_IDLE) {
                        mAdapter.onResume();
                    }
                }


            }
        });

    }


    private void getWelfareFlatDetail() {
        // Each call resets the view to loading and sends the request again for the same id.
        mLayoutLoadingStatus.loading();
        mDetailElement.setId(mWelfareFlatListBean.getId());
        MyApplication.getInstance().addToRequestQueue(
                new GsonRequest<WelfareFlatDetailBean>(mDetailElement, WelfareFlatDetailBean.class,
                        new Response.Listener<WelfareFlatDetailBean>() {
                            @Override
                            public void onResponse(WelfareFlatDetailBean welfareFlatDetailBean) {
                                if (welfareFlatDetailBean == null) {
                                    mLayoutLoadingStatus.loadDataFail();
                                } else {
                                    mDetailBean = welfareFlatDetailBean;
                                    // The room list is changed in place. The first real room is
                                    // pre-selected, then an entry built with 2 goes to index 0 and
                                    // one built with 1 goes at the end. Example: rooms [A, B]
                                    // become [2-entry, A, B, 1-entry] with A selected, and an
                                    // empty list becomes just the two entries with no selection.
                                    List<WelfareFlatRoomBean> mWelfareFlatRoomBeen = welfareFlatDetailBean.getRooms();
                                    if (!mWelfareFlatRoomBeen.isEmpty()) {
                                        selectRoomBean = mWelfareFlatRoomBeen.get(0);
                                        selectRoomBean.setSelect(true);
                                    }
                                    // header and footer items around the room list
                                    mWelfareFlatRoomBeen.add(0, new WelfareFlatRoomBean(2));
                                    mWelfareFlatRoomBeen.add(new WelfareFlatRoomBean(1));

                                    mAdapter.setWelfareFlatDetailBean(welfareFlatDetailBean);


                                    // The content container is revealed only here, after the
                                    // adapter holds the data.
                                    ViewUtil.gone(mLayoutLoadingStatus);
                                    ViewUtil.visiable(mUiContainer);
                                }

                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // The failed state makes the status view tappable for a retry, and the
                        // error is also handed to VolleyErrorHelper.handleError with this
                        // activity.
                        mLayoutLoadingStatus.loadDataFail();
                        VolleyErrorHelper.handleError(volleyError, WelfareFlatDetailActivity.this);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 0 is started from here, so the code is not checked, and any RESULT_OK
        // closes the detail screen.
        if (resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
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
        // cancelPendingRequests receives mDetailElement, the same object every detail request is
        // built from.
        MyApplication.getInstance().cancelPendingRequests(mDetailElement);
    }

}

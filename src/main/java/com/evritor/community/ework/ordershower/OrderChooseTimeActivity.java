/*
 * Fetches the bookable time slots for the date and gender passed in the launching Intent, shows
 * them in a grid, and returns the tapped slot to the caller. onCreate binds views, reads the
 * extras, builds a two-column grid with its adapter, wires the slot listener, and then starts the
 * request. getTime sends the date and gender through the app's shared request queue. Gson parses
 * the response into slot models, which are shown; otherwise the loading view switches to an empty
 * or failure state, and tapping it retries. A tapped slot goes back in the result Intent with
 * RESULT_OK, and the screen closes.
 */
package com.evritor.community.ework.ordershower;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework.adapter.BookBathRoomTimeRecycleAdapter;
import com.evritor.community.ework.data.BookBathRoomTimeModel;
import com.evritor.community.ework.download.BookBathRoomTimeElement;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class OrderChooseTimeActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoadingStatus;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mLayoutUiContainer;
    private TextView tv_title; //显示的标题头
    private String selectDate;
    /**
     * Reused for every request; getTime writes the current date and gender into it before each
     * send.
     */
    private BookBathRoomTimeElement mTimeElement;
    private BookBathRoomTimeRecycleAdapter mAdapter;
    private Gson mGson;
    /**
     * Defaults to true when the launching Intent carries no gender extra.
     */
    private boolean sexMan;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_choose_time);
        ButterKnife.bind(this);
        initTitleBar();
        // The order matters: initData must supply selectDate and the request element before
        // getTime, and initView must create mAdapter before initEvent attaches its listener.
        initData();
        initView();
        initEvent();
        getTime();

    }

    private void initTitleBar() {
        tv_title = (TextView) this.findViewById(R.id.tv_title);
        Button btn_back = (Button) this.findViewById(R.id.btn_back);
        tv_title.setText(R.string.choose_time);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        mTimeElement = new BookBathRoomTimeElement();
        mGson = new Gson();
        // These keys match the ones OrderShowerRoomActivity.orderTime puts on the Intent.
        selectDate = getIntent().getStringExtra("key_date_book_bath_room");
        sexMan = getIntent().getBooleanExtra("key_sex_book_bath_room", true);
    }

    private void initView() {
        mAdapter = new BookBathRoomTimeRecycleAdapter();
        // Two columns, laid out vertically, so the slots fill the grid row by row.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2,
                StaggeredGridLayoutManager.VERTICAL);

        mRecyclerview.setLayoutManager(manager);
        mRecyclerview.setAdapter(mAdapter);

    }

    //重新加载数据
    @OnClick(R.id.layout_loading_status)
    public void onClick() {
        // A retry is ignored while a request is running, so repeated taps cannot queue duplicate
        // loads.
        if (!mLayoutLoadingStatus.isLoading()) {
            getTime();
        }
    }

    private void initEvent() {
        mAdapter.setSelectTimeListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that Utils.isFastDoubleClick reports as repeats are ignored, which keeps a
                // quick double tap from setting a result twice.
                if (!Utils.isFastDoubleClick()) {
                    // The cast relies on the adapter tagging each item view with its slot model; a
                    // view with no tag yields null and is ignored.
                    BookBathRoomTimeModel timeModel = (BookBathRoomTimeModel) view.getTag();
                    if (timeModel != null) {
                        resultInfo(timeModel);
                    }
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void resultInfo(BookBathRoomTimeModel time) {
        Intent intent = new Intent();
        // The caller reads this back with getParcelableExtra under the same key in its
        // onActivityResult.
        intent.putExtra("key_choose_time_result", time);
        setResult(RESULT_OK, intent);
        finish();
    }

    private void getTime() {
        // Switching to the loading state first also makes isLoading true, which blocks retry taps
        // until the response arrives.
        mLayoutLoadingStatus.loading();
        mTimeElement.setSubDate(selectDate);
        mTimeElement.setGender(sexMan);
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mTimeElement, new Response
                        .Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // An empty body counts as "no slots", not as a failure, so the user sees
                        // the empty-time message rather than a retry prompt.
                        if (!TextUtils.isEmpty(s)) {

                            try {
                                List<BookBathRoomTimeModel> timeModelList = mGson.fromJson(s, new
                                        TypeToken<List<BookBathRoomTimeModel>>() {
                                        }.getType());
                                // Gson returns null for a body of "null", which is shown as no
                                // time slots. Only JsonSyntaxException is caught here.
                                if (timeModelList != null && !timeModelList.isEmpty()) {
                                    mAdapter.setList(timeModelList);
                                    // The status view is hidden and the list container shown only
                                    // when at least one slot arrived.
                                    ViewUtil.gone(mLayoutLoadingStatus);
                                    ViewUtil.visiable(mLayoutUiContainer);
                                } else {
                                    mLayoutLoadingStatus.loadEmptyTime();
                                }
                            } catch (JsonSyntaxException e) {
                                // Malformed JSON ends in the failure state, which the user can tap
                                // to run getTime again.
                                e.printStackTrace();
                                mLayoutLoadingStatus.loadDataFail();
                            }
                        } else {
                            mLayoutLoadingStatus.loadEmptyTime();
                        }


                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        // A network or HTTP error also shows the failure state; VolleyErrorHelper
                        // then reports the error in this activity's context.
                        mLayoutLoadingStatus.loadDataFail();
                        VolleyErrorHelper.handleError(volleyError, OrderChooseTimeActivity.this);
                    }
                }));
    }

}

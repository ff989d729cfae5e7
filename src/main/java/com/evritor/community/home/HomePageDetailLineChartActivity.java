/*
 * Shows a detail screen for one home-page category, chosen by the intent extra
 * "key_type_home_page_detail". onCreate builds the fields, views and listeners, then requests
 * bar-chart data for type "3" or line-chart data for every other type through the application's
 * Volley queue. Each response fills one RecyclerView adapter with a list of people, a cloud of
 * label words and chart data, then swaps the loading view for the content container. For types
 * other than "1" the line-chart data is assembled on a background AsyncTask before the adapter
 * gets it. Praise taps and complaint taps in the rows call back into this activity; the complaint
 * path first checks the user's identity status and refreshes it from the server while it is under
 * review.
 */
package com.evritor.community.home;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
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
import com.evritor.community.adapter.HomePageDetailRecyclerAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.complain.ComplainActivityNew;
import com.evritor.community.data.HomePageDetailBarChartDataModel;
import com.evritor.community.data.HomePageDetailBarChatModel;
import com.evritor.community.data.HomePageDetailLabelModel;
import com.evritor.community.data.HomePageDetailLineChartDataModel;
import com.evritor.community.data.HomePageDetailLineChartModel;
import com.evritor.community.data.HomePageDetailPersonModel;
import com.evritor.community.data.RetLogin;
import com.evritor.community.dialog.NoticeUIT003Dialog;
import com.evritor.community.dialog.PromptDialog;
import com.evritor.community.download.GetLatestStateElement;
import com.evritor.community.download.HomePageDetailElement;
import com.evritor.community.download.PraiseHomeDetailElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.callback.IPassListener;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 首页详情的char表页面
 */

public class HomePageDetailLineChartActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingStatus;
    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefresh;
    @BindView(R.id.layout_ui_container)
    RelativeLayout mUiContainer;

    /**
     * One request description is reused for both chart requests, and onDestroy uses the same
     * instance to cancel pending requests.
     */
    private HomePageDetailElement detailElement;
    private RecyclerView mRecyclerView;
    private HomePageDetailRecyclerAdapter adapter;

    /**
     * The category id comes from the intent and must be non-null, because onCreate, initView and
     * the response handlers call equals on it.
     */
    private String detailTypeId;
    private Typeface typeface;
    private final String TAG = HomePageDetailLineChartActivity.class.getSimpleName();
    private PraiseHomeDetailElement praiseHomeDetailElement;
    /**
     * Holds the label words from the latest response. Every response rebuilds it, and the
     * line-chart task fills it on its worker thread before onPostExecute reads it.
     */
    private List<String> cloudTags;
    private Intent getIntent;

    private PromptDialog mPromptDialog;
    private NoticeUIT003Dialog noticeUIT003Dialog;
    private GetLatestStateElement latestStateElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_line_chat_home_page_detail);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        // Only "3" uses the bar-chart request; "1", "2", "4" and any other value go to the
        // line-chart request.
        if (detailTypeId.equals("3")) {
            getHomePageBarChatDetail();
        } else {
            getHomePageDetail();
        }
    }

    /**
     * 初始化数据
     */
    private void initData() {
        detailElement = new HomePageDetailElement();
        // This font is applied to the line-chart value text in CombineLineChartDataTask.
        typeface = Typeface.createFromAsset(getAssets(), "OpenSans-Regular.ttf");
        praiseHomeDetailElement = new PraiseHomeDetailElement();
        getIntent = getIntent();
        detailTypeId = getIntent.getStringExtra("key_type_home_page_detail");

        // CacheUtils.checkIdentityStatus shows this dialog. Tapping outside does not dismiss it,
        // so the user must answer through onPromptClick.
        mPromptDialog = new PromptDialog(this);
        mPromptDialog.setCanceledOnTouchOutside(false);
        noticeUIT003Dialog = new NoticeUIT003Dialog(this);
        latestStateElement = new GetLatestStateElement();
    }

    /**
     * 初始化view
     */
    private void initView() {
        ViewUtil.visiable(imgBack);
        // An unknown id leaves the title text as the layout defines it.
        if (detailTypeId.equals("1")) {
            tvTitle.setText("安全");
        } else if (detailTypeId.equals("2")) {
            tvTitle.setText("绿化清洁");
        } else if (detailTypeId.equals("3")) {
            tvTitle.setText("设备设施");
        } else if (detailTypeId.equals("4")) {
            tvTitle.setText("客服");
        }
        mRecyclerView = pullToRefresh.getRefreshableView();
        // With no item animator, notifyItemChanged after a praise redraws the row in place.
        mRecyclerView.setItemAnimator(null);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(manager);
        adapter = new HomePageDetailRecyclerAdapter(this);
        // The adapter also receives the raw category id.
        adapter.setIsCleanDetail(detailTypeId);
        mRecyclerView.setAdapter(adapter);
        // Pull-to-refresh is turned off, so the data loads once per activity.
        pullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back(){
        finish();
    }

    /**
     * 初始化事件
     */
    private void initEvent() {
        // A praise tap arrives with the row's model and its adapter position, and praisePersonal
        // refreshes that position afterwards.
        adapter.setPraiseListener(new HomePageDetailRecyclerAdapter.IOnPraiseListener() {
            @Override
            public void praise(HomePageDetailPersonModel personModel, int position) {
                praisePersonal(personModel, position);
            }
        });


        adapter.setComplainListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Utils.isFastDoubleClick filters rapid repeated taps, so one tap starts at most
                // one identity check.
                if (!Utils.isFastDoubleClick()) {
                    CacheUtils.checkIdentityStatus(HomePageDetailLineChartActivity.this, mPromptDialog, noticeUIT003Dialog, new IPassListener() {
                        @Override
                        public void onIdentityPass() {
                            Intent intent = new Intent(HomePageDetailLineChartActivity.this, ComplainActivityNew.class);
                            startActivity(intent);
                        }

                        @Override
                        public void onIdentyAuditting() {
                            // While the identity is under review the cached state may be stale, so
                            // getLatestState fetches it again and re-runs the same check.
                            getLatestState();
                        }
                    });
                }
            }
        });


        mPromptDialog.setOnPromptClickListener(new PromptDialog.OnPromptClickListener() {
            @Override
            public void onPromptClick(boolean isConfirm) {
                if (isConfirm && !Utils.isFastDoubleClick()) {
                    // Enterprise accounts only get an error toast. Other users go to the identity
                    // screen with request code 0, and onActivityResult handles its result.
                    if (CacheUtils.isEnterpriseAccount()) {//企业用户
                        ToastUtil.shwoBottomToast(HomePageDetailLineChartActivity.this, R.string.error_enterprise_account);
                    } else {
                        Intent intent = Utils.getIdentityIntent(HomePageDetailLineChartActivity.this);
                        startActivityForResult(intent, 0);
                    }
                }
            }
        });
    }

    /**
     * 柱状图请求
     */
    public void getHomePageBarChatDetail() {
        detailElement.setProjectId(CacheUtils.getProjectId());
        detailElement.setToken(CacheUtils.getToken());
        detailElement.setTypeId(detailTypeId);
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<>(detailElement, HomePageDetailBarChatModel.class, new Response.Listener<HomePageDetailBarChatModel>() {
            @Override
            public void onResponse(HomePageDetailBarChatModel detailModel) {
                // A model built with 2 is inserted at index 0, so it takes the first adapter
                // position and every person from the response shifts down by one.
                HomePageDetailPersonModel personModel = new HomePageDetailPersonModel(2);
                detailModel.getPersonal().add(0, personModel);
                adapter.setList(detailModel.getPersonal());
                cloudTags = new ArrayList<>();
                List<HomePageDetailLabelModel> tags = detailModel.getLabel();
                for (HomePageDetailLabelModel label : tags) {
                    cloudTags.add(label.getLabelWords());
                }
                // The bar data and the tag list are both handed to the same adapter, bar data
                // first.
                setBarChartData(detailModel);
                adapter.setCloudTagList(cloudTags);
                ViewUtil.gone(mLoadingStatus);
                ViewUtil.visiable(mUiContainer);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, HomePageDetailLineChartActivity.this);
                // On failure the content container is left as it was, and the load view shows its
                // failed state.
                mLoadingStatus.loadDataFail();
            }
        }));
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted. Only an intent carrying "result_get_certificate_success"
        // makes this screen pass the same data back as RESULT_OK and close.
        if (data != null) {
            if (data.hasExtra("result_get_certificate_success")) {
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    /**
     * 设置柱状图数据
     */
    private void setBarChartData(HomePageDetailBarChatModel detailModel) {
        // Three blank x labels give the chart three slots with no text under them.
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("");
        xVals.add("");
        xVals.add("");
        ArrayList<BarEntry> yVals1 = new ArrayList<>();
        ArrayList<BarEntry> yVals2 = new ArrayList<>();
        List<HomePageDetailBarChartDataModel> dataModelList = detailModel.getChart1();
        // Each item puts its historic high and its current value at the same x slot 2 - i, so the
        // list is drawn in reverse. With three items, item 0 lands at x 2, item 1 at x 1 and item
        // 2 at x 0.
        for (int i = 0; i < dataModelList.size(); i++) {
            yVals1.add(new BarEntry(dataModelList.get(i).getHistoricHigh(), 2 - i));
            yVals2.add(new BarEntry(dataModelList.get(i).getCurrentValue(), 2 - i));
        }
        // Two datasets in one BarData are drawn as paired bars per slot: the historic high in sky
        // blue, then the current value in red.
        BarDataSet barDataSet1 = new BarDataSet(yVals1, "历史最高");
        barDataSet1.setColor(Color.rgb(135, 206, 235));
        BarDataSet barDataSet2 = new BarDataSet(yVals2, "当前值");
        barDataSet2.setColor(Color.rgb(255, 0, 0));
        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(barDataSet1);
        dataSets.add(barDataSet2);

        BarData data = new BarData(xVals, dataSets);
        adapter.setBarData(data);
    }

    /**
     * 折线图请求
     */
    private void getHomePageDetail() {
        detailElement.setProjectId(CacheUtils.getProjectId());
        detailElement.setToken(CacheUtils.getToken());
        detailElement.setTypeId(detailTypeId);
        MyApplication.getInstance().addToRequestQueue(new GsonRequest<>(detailElement, HomePageDetailLineChartModel.class, new Response.Listener<HomePageDetailLineChartModel>() {
            @Override
            public void onResponse(HomePageDetailLineChartModel detailModel) {
                HomePageDetailPersonModel personModel = new HomePageDetailPersonModel(2);
                detailModel.getPersonal().add(0, personModel);
                // Type "1" shows only the people and the tags; the chart lists in its response are
                // not used here.
                if (detailTypeId.equals("1")) {
                    adapter.setList(detailModel.getPersonal());
                    cloudTags = new ArrayList<>();
                    List<HomePageDetailLabelModel> tags = detailModel.getLabel();
                    for (HomePageDetailLabelModel label : tags) {
                        cloudTags.add(label.getLabelWords());
                    }
                    ViewUtil.gone(mLoadingStatus);
                    ViewUtil.visiable(mUiContainer);
                    adapter.setCloudTagList(cloudTags);
                } else if (!detailTypeId.equals("3")) {
                    new CombineLineChartDataTask().execute(detailModel);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, HomePageDetailLineChartActivity.this);
                mLoadingStatus.loadDataFail();
            }
        }));
    }

    /**
     * 初始化图表数据
     */
    private LineDataSet initChartData(List<HomePageDetailLineChartDataModel> chart, int color, String lineName) {
        // Each point takes its list index as x and its parsed curve value as y, so after sorting,
        // item 0 sits above the first month label. A curve value that is not a float string throws
        // NumberFormatException.
        int count = chart.size();
        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < count; i++) {
            HomePageDetailLineChartDataModel chartModel = chart.get(i);
            yVals.add(new Entry(Float.parseFloat(chartModel.getCurveValue()), i));
        }
        LineDataSet lineDataSet = new LineDataSet(yVals, lineName);
        // Lines are drawn 2.5 wide, with no point circles and no value labels.
        lineDataSet.setLineWidth(2.5f);
        lineDataSet.setDrawCircles(false);
        lineDataSet.setColor(color);
        lineDataSet.setDrawValues(false);
        return lineDataSet;
    }

    /**
     * 将折线图数据拼装给详情页面
     */
    private class CombineLineChartDataTask extends AsyncTask<HomePageDetailLineChartModel, Void, LineData> {
        /**
         * doInBackground captures the person list here so that onPostExecute can give it to the
         * adapter on the main thread.
         */
        private List<HomePageDetailPersonModel> personal;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected LineData doInBackground(HomePageDetailLineChartModel... params) {
            HomePageDetailLineChartModel detailModel = params[0];
            personal = detailModel.getPersonal();
            List<HomePageDetailLineChartDataModel> chart1 = detailModel.getChart1();
            List<HomePageDetailLineChartDataModel> chart2 = detailModel.getChart2();
            // Both series are sorted in place by the models' natural order before their indices
            // become x positions.
            Collections.sort(chart1);
            Collections.sort(chart2);
            cloudTags = new ArrayList<>();
            List<HomePageDetailLabelModel> tags = detailModel.getLabel();
            for (HomePageDetailLabelModel label : tags) {
                cloudTags.add(label.getLabelWords());
            }

            ArrayList<LineDataSet> dataSets = new ArrayList<LineDataSet>();
            ArrayList<String> xVals = new ArrayList<String>();
            // Twelve x labels, "1月" to "12月", so up to twelve points per series line up with the
            // months.
            for (int i = 1; i < 13; i++) {
                xVals.add(i + "月");
            }
            // Type "2" gets the cleaning and greening completion series, and type "4" gets the
            // report rate and completion rate. Any other type yields a LineData with no datasets.
            if (detailTypeId.equals("2")) {
                dataSets.add(initChartData(chart1, Color.rgb(135, 206, 250), "清洁完成率"));
                dataSets.add(initChartData(chart2, Color.rgb(0, 100, 0), "绿化完成率"));
            } else if (detailTypeId.equals("4")) {
                dataSets.add(initChartData(chart1, Color.rgb(255, 20, 147), "报事率"));
                dataSets.add(initChartData(chart2, Color.rgb(0, 0, 255), "完成率"));
            }
            LineData data = new LineData(xVals, dataSets);
            data.setValueTypeface(typeface);
            return data;
        }

        @Override
        protected void onPostExecute(LineData lineData) {
            super.onPostExecute(lineData);
            if (lineData != null) {
                // The list is set with the tags, so the header holder copies them when it is built.
                adapter.setList(personal);
                adapter.setLineData(lineData);
                ViewUtil.gone(mLoadingStatus);
                ViewUtil.visiable(mUiContainer);
                adapter.setCloudTagList(cloudTags);
            } else {
                mLoadingStatus.loadDataFail();
                ToastUtil.shwoBottomToast(HomePageDetailLineChartActivity.this, R.string.error_load_failed);
            }
        }
    }

    /**
     * 点赞
     */
    private void praisePersonal(final HomePageDetailPersonModel personModel, final int refreshPositon) {
        praiseHomeDetailElement.setmToken(CacheUtils.getToken());
        praiseHomeDetailElement.setPersonId(personModel.getId());
        // The loading dialog shown here is dismissed in both the success and the error callback.
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(praiseHomeDetailElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                // An empty body or "0" means this person was already praised today. The row is
                // still redrawn from its unchanged model.
                if (TextUtils.isEmpty(s) || s.equals("0")) {
                    ToastUtil.shwoBottomToast(HomePageDetailLineChartActivity.this, "您今天已经点评过了");
                    adapter.notifyItemChanged(refreshPositon);
                } else {
                    // Any other body is read as the new praise count. For example, "15" sets
                    // pointPraise to 15 before the row at refreshPositon is redrawn. A non-numeric
                    // body throws NumberFormatException.
                    int praiseNum = Integer.parseInt(s);
                    personModel.setPointPraise(praiseNum);
                    adapter.notifyItemChanged(refreshPositon);
                    ToastUtil.shwoBottomToast(HomePageDetailLineChartActivity.this, "+1\n点赞成功");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(volleyError, HomePageDetailLineChartActivity.this, getString(R.string.error_failed));
            }
        }));
    }

    /**
     * 获取身份认证的最新状态
     */
    private void getLatestState() {
        showLoadingDialog();
        latestStateElement.setmToken(CacheUtils.getToken());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(
                latestStateElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dissmissLoadingDialog();
                        // The body is parsed as a JSON array of RetLogin.CustIdentity and cached
                        // before the check runs again, so the check sees the fresh state. A parse
                        // failure is only printed, and the complaint screen does not open.
                        Gson gson = new Gson();
                        try {
                            List<RetLogin.CustIdentity> identityList = gson.fromJson(response, new TypeToken<List<RetLogin.CustIdentity>>() {
                            }.getType());
                            CacheUtils.setIdentityState(identityList);
                            CacheUtils.checkIdentityStatus(HomePageDetailLineChartActivity.this, mPromptDialog, noticeUIT003Dialog, new IPassListener() {
                                @Override
                                public void onIdentityPass() {
                                    Intent intent = new Intent(HomePageDetailLineChartActivity.this, ComplainActivityNew.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onIdentyAuditting() {
                                    // If the identity is still under review after the refresh,
                                    // only a toast is shown, so the refetch never repeats.
                                    ToastUtil.shwoBottomToast(HomePageDetailLineChartActivity.this, "资料审核中");
                                }
                            });
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyErrorHelper.handleError(volleyError, HomePageDetailLineChartActivity.this);
                        dissmissLoadingDialog();
                    }
                }));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests keyed by these two elements are cancelled when the screen is destroyed.
        MyApplication.getInstance().cancelPendingRequests(detailElement);
        MyApplication.getInstance().cancelPendingRequests(latestStateElement);
        if (adapter != null) {
            adapter.onDestroy();
        }
    }
}

/*
 * Screen that fetches a list of complaint or repair types, shows it, and returns the tapped type
 * to the calling screen. onCreate styles the system bars, binds views, then runs setup and starts
 * the fetch. A boolean intent extra chooses the repair or the complaint request and the title.
 * Either request parses the JSON reply into ComplainTypeModel objects, gives them to the adapter
 * and swaps the loading view for the list. A parse or network failure leaves the load-state view
 * in its failure state. Tapping an item finishes the activity with RESULT_OK and the chosen model
 * in the result intent.
 */
package com.evritor.community.complain;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipeBackActivity;
import com.evritor.community.adapter.ComplainTypeRecyclerViewAdapter;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.ComplainTypeModel;
import com.evritor.community.download.ComplainTypeListElement;
import com.evritor.community.download.RepairTypeListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class SelectComplainTypeActivity extends BaseSwipeBackActivity  {

    /**
     * Used only as the log tag when the fetched list is printed.
     */
    private final String TAG = "ReleaseRepairOrComplainActivity";

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerview;

    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    private ComplainTypeRecyclerViewAdapter adapter;

    /**
     * Stays false unless the caller passes key_code_isrepair as true; it picks the title, the
     * request sent, and is also passed to the adapter with each list.
     */
    private boolean isReleaseRepair = false;

    private ComplainTypeListElement complainTypeListElement;
    private RepairTypeListElement mRepairTypeListElement;
    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_complain_type);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();

        ButterKnife.bind(this);
        // The order matters: initView reads the flag set in initData, initEvent uses the adapter
        // created in initView, and getComplainType uses the request objects and Gson made in
        // initData.
        initData();
        initView();
        initEvent();
        getComplainType();

    }

    private void initData() {
        complainTypeListElement = new ComplainTypeListElement();
        mRepairTypeListElement = new RepairTypeListElement();
        gson = new Gson();

        // Without the extra the flag keeps its false default, so the screen falls back to
        // complaint types.
        if(getIntent().hasExtra("key_code_isrepair")){
            isReleaseRepair = getIntent().getBooleanExtra("key_code_isrepair",false);
        }
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        // The title switches between the repair-type and complaint-type texts from the same flag
        // that chooses the request.
        tvTitle.setText(isReleaseRepair?"选择报修类型":"选择投诉类型");

        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        // Tells the RecyclerView that adapter changes do not alter its own size, so it can skip a
        // relayout of its parent when the list is replaced.
        mRecyclerview.setHasFixedSize(true);
        mRecyclerview.setLayoutManager(manager);

        mRecyclerview.addItemDecoration(new CustomVerticalItemDecoration(
                this,1));

        adapter  = new ComplainTypeRecyclerViewAdapter();
        mRecyclerview.setAdapter(adapter);
    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back(){
        finish();
    }

    private void initEvent() {
        adapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Relies on the adapter having set each item view's tag to its ComplainTypeModel;
                // any other tag makes this cast throw.
                ComplainTypeModel selectTypeModel = (ComplainTypeModel) v.getTag();

                Intent resultIntent = new Intent();
                // The caller reads the chosen type under this key from the data of its activity
                // result.
                resultIntent.putExtra("result_selected_complain_type",selectTypeModel);
                setResult(RESULT_OK,resultIntent);
                finish();

            }
        });
    }


    /***
     * 获取服务类型列表
     */
    private void getComplainType() {
        // The loading state is shown before the request is queued; onResponse or onErrorResponse
        // later replaces it with the list or with the failure view.
        mLoadStateView.loading();

        if(isReleaseRepair)
            getRType();
        else
            getCType();

    }

    //报修的服务类型列表
    public void getRType(){
        // The token is read from the cache each time a request is built, so a refreshed token is
        // used on the next load.
        mRepairTypeListElement.setmToken(CacheUtils.getToken());
        // Volley delivers both callbacks on the main thread, so the adapter and views can be
        // touched directly inside them.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mRepairTypeListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // A response that parses to null throws at toString below and ends in the
                    // catch, which switches the loading view to failure.
                    List<ComplainTypeModel> complainTypeModelList = gson.fromJson(response,
                            new TypeToken<List<ComplainTypeModel>>(){}.getType());

                    // Here the list reaches the adapter before it is logged; getCType logs first,
                    // so a null list never reaches the adapter on that path.
                    adapter.setList(complainTypeModelList,isReleaseRepair);
                    LogUtils.i(TAG,complainTypeModelList.toString());

                    // The load-state view is hidden and the list shown only after parsing and
                    // setList both succeed.
                    ViewUtil.gone(mLoadStateView);
                    ViewUtil.visiable(mRecyclerview);

                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadStateView.loadDataFail();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only network or HTTP errors land here; parse errors are caught in onResponse.
                mLoadStateView.loadDataFail();

                VolleyErrorHelper.handleErrorWithoutToast(volleyError, SelectComplainTypeActivity.this);
            }
        }));
    }

    //投诉的服务类型列表
    public void getCType(){
        // Same flow as getRType but built on the complaint request element; both requests share
        // one adapter and Gson instance.
        complainTypeListElement.setmToken(CacheUtils.getToken());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(complainTypeListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    List<ComplainTypeModel> complainTypeModelList = gson.fromJson(response,
                            new TypeToken<List<ComplainTypeModel>>(){}.getType());

                    // Logging before setList means a null parse result throws here and the adapter
                    // keeps its previous contents.
                    LogUtils.i(TAG,complainTypeModelList.toString());

                    adapter.setList(complainTypeModelList,isReleaseRepair);

                    ViewUtil.gone(mLoadStateView);
                    ViewUtil.visiable(mRecyclerview);

                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadStateView.loadDataFail();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network or HTTP error shows the same failure state as a parse error in
                // onResponse.
                mLoadStateView.loadDataFail();

                VolleyErrorHelper.handleErrorWithoutToast(volleyError, SelectComplainTypeActivity.this);
            }
        }));
    }

}

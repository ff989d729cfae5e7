/*
 * Shows a paged, pull-to-refresh list of the user's saved invoice titles, fetched as JSON through
 * the shared Volley request queue and drawn by InvoiceAdapter. onCreate runs initData, initView,
 * initEvent and then loadContent, so the request elements, adapter and dialog exist before any
 * listener or response uses them. mPageNo and isRefresh are the shared paging state: pulling down,
 * tapping the load-state view or returning from an edit resets to page 1 and replaces the list,
 * pulling up advances a page and appends, and loadComplete then sets the pull mode and which view
 * is visible. A tap returns the item to the caller in pick mode, a long-press asks to delete it,
 * and the edit and add buttons open AddOrEditInvoiceActivity, whose result triggers a reload.
 */
package com.evritor.community.supero.invoice;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetInvoice;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

//发票抬头管理
public class InvoiceActivityNew extends BaseSwipBackAppCompatActivity {

    private static final String TAG = "InvoiceActivityNew";
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.layout_ui_container)
    LinearLayout mLlContainer;//正常视图的容器
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingStatus;//转圈的加载进度

    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;//上下拉刷新的控件

    @BindView(R.id.btn_add_invoice)
    Button btn_add_invoice;
    /**
     * Page number sent with the next list request; reset to 1 on every refresh, raised by pull-up,
     * and stepped back by loadComplete when a load-more page fails.
     */
    private int mPageNo = 1;//页码为1
    private int mPageSize = 10;//每页条数10
    /**
     * Chooses between replacing mList (true) and appending to it (false) when a response arrives,
     * and also picks the error handler used in onErrorResponse.
     */
    private boolean isRefresh = true;//正在刷新
    /**
     * Holds the invoice rows plus, after a short page, one footer InvoiceBean of item type 1;
     * handlers tell them apart by the view tag, which only type-0 rows get.
     */
    private List<InvoiceBean> mList = new ArrayList<>();//存加载回来的数据
    /**
     * Read from the key_pick_invoice extra; only when true does a tap on a row finish this screen
     * with that invoice as the result.
     */
    private boolean mIsPickInvoice;
    private InvoiceAdapter mInvoiceAdapter;
    private BaseConfirmDialog deleteConfirmDialog;//确认删除对话框
    /**
     * Row picked by the last long-press, kept until the delete dialog is confirmed.
     */
    private InvoiceBean deleteItem;
    private RecyclerView mMRecyclerView;//内部的列表

    private ElementInvoiceList mElementInvoiceList;//发票列表请求
    private ElementDeleteInvoice mElementDeleteInvoice;//删除发票请求

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_new);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        loadContent();
    }

    private void initData() {
        mElementInvoiceList = new ElementInvoiceList();
        mElementDeleteInvoice = new ElementDeleteInvoice();
        mIsPickInvoice = getIntent().getBooleanExtra("key_pick_invoice", false);//是否为选择发票抬头
    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText(Utils.getString(R.string.invoice));
        pullToRefreshRecyclerView.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);

        mMRecyclerView = pullToRefreshRecyclerView.getRefreshableView();
        mMRecyclerView.setHasFixedSize(true);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        mMRecyclerView.setLayoutManager(manager);
        // The adapter starts on mList, but a refresh response may replace mList with a new list
        // object, so loadComplete hands it back through setNewData each time.
        mInvoiceAdapter = new InvoiceAdapter(mList);
        mMRecyclerView.setAdapter(mInvoiceAdapter);
        initDeletDialogListener();
    }

    private void initDeletDialogListener() {
        deleteConfirmDialog = new BaseConfirmDialog(this);
        deleteConfirmDialog.setConfirmButton("取消", "删除");
        deleteConfirmDialog.setConfirmInfo("删除发票抬头");
        deleteConfirmDialog.setConfirmTitle("删除后无法便捷输入发票抬头?");
        deleteConfirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(boolean ok) {
                // A true answer deletes the row chosen by the last long-press; any other answer
                // only dismisses the dialog.
                if (ok) {
                    deleteInvoice(deleteItem);
                    Utils.buryingPoint("AN-w-008-0003", "删除自主添加的发票抬头");
                } else {
                    deleteConfirmDialog.dismiss();
                }
            }
        });

    }

    private void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {//下拉无视数据,重置页码
                isRefresh = true;//正在加载
                mPageNo = 1;//加载的是第一页
                loadContent();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {//上拉
                // Pull-up appends the next page; if that load fails, loadComplete decrements
                // mPageNo so the next pull-up asks for the same page again.
                isRefresh = false;
                mPageNo++;
                loadContent();
            }
        });

        /*点击重新加载*/
        mLoadingStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The load-state view is shown on failure or empty result, so tapping it retries
                // from page 1 as a full refresh.
                isRefresh = true;
                mPageNo = 1;
                loadContent();
            }
        });
        mInvoiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The tag is the InvoiceBean that InvoiceAdapter.convert set on the edit button of
                // this row.
                InvoiceBean item = (InvoiceBean) view.getTag();/*取出该条目的数据*/
                switch (view.getId()) {
                    case R.id.ll_edit_invoice:
                        Intent intent = new Intent(InvoiceActivityNew.this, AddOrEditInvoiceActivity.class);
                        intent.putExtra("key_code_invoice_title", Utils.getString(R.string.edit_invoice));
                        intent.putExtra("key_code_invoice_type", item);
                        // Request code 1 marks an edit; onActivityResult reloads the list when it
                        // comes back with result code 1.
                        startActivityForResult(intent, 1);
                        Utils.buryingPoint("AN-w-008-0001", "编辑自主添加的发票抬头");
                        break;
                }
            }
        });

        mInvoiceAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // Footer rows carry no tag, so a long-press on a footer opens no dialog.
                deleteItem = (InvoiceBean) view.getTag();
                if (deleteItem != null) {
                    deleteConfirmDialog.show();
                }
                return true;
            }
        });
        mInvoiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Footer rows carry no tag, so item is null for them and the tap is ignored.
                InvoiceBean item = (InvoiceBean) view.getTag();
                if (item != null) {
                    if (mIsPickInvoice) {
                        RetInvoice.InvoiceInfo invoiceInfo = new RetInvoice.InvoiceInfo();
                        invoiceInfo.setId(item.getId());
                        invoiceInfo.setInvoiceDesc(item.getTitle());
                        invoiceInfo.setInvoiceName(item.getType());
                        // A type of 个人 maps to invoice type 1 and any other type, null included,
                        // to 2; the type text also becomes the invoice name and the title becomes
                        // the description.
                        invoiceInfo.setInvoiceType("个人".equals(item.getType()) ? "1" : "2");
                        Intent intent = new Intent();
                        intent.putExtra("key_invoice_info", invoiceInfo);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });
        //添加发票
        btn_add_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(InvoiceActivityNew.this, AddOrEditInvoiceActivity.class);
                intent.putExtra("key_code_invoice_title", Utils.getString(R.string.add_invoice));
                // Request code 2 marks an add; like an edit, it reloads the list only on result
                // code 1.
                startActivityForResult(intent, 2);
            }
        });

    }

    /*删除发票*/
    private void deleteInvoice(InvoiceBean deleteItem) {
        // The loading dialog is dismissed in both callbacks, so it closes whether the delete
        // succeeds or fails.
        showLoadingDialog();
        mElementDeleteInvoice.setParams(deleteItem.getId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementDeleteInvoice, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(MyApplication.getInstance(), "删除成功");
                // A successful delete reloads from page 1 instead of removing the row locally, so
                // paging and the footer are rebuilt too.
                onRefreshing();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(MyApplication.getInstance(), "删除失败");
            }
        }));
    }

    /*网络请求方法*/
    private void loadContent() {
        // The spinner is shown before every request; loadComplete hides it only when non-empty
        // data arrives.
        ViewUtil.visiable(mLoadingStatus);
        mLoadingStatus.loading();
        // Page number and page size are sent as strings with an empty third parameter; for example
        // the first pull-up after a refresh asks for page 2 with size 10.
        mElementInvoiceList.setParams(String.valueOf(mPageNo), String.valueOf(mPageSize), "");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementInvoiceList, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    // The body must be a JSON array of InvoiceBean; malformed JSON throws, and a
                    // null parse result throws at list.size(), both ending in the catch as a
                    // failed load.
                    List<InvoiceBean> list = gson.fromJson(response, new TypeToken<List<InvoiceBean>>() {
                    }.getType());
                    if (isRefresh) {
                        if (!mList.isEmpty()) {
                            mList.clear();
                        }
                        // On refresh the parsed list object itself becomes mList, replacing the
                        // one the adapter was created with.
                        mList = list;
                    } else {
                        mList.addAll(list);
                    }
                    LogUtils.i(TAG, "数据" + String.valueOf(mList));
                    // The page's own row count is passed, not the total, so loadComplete can tell
                    // whether this page was full.
                    loadComplete(true, list.size());

                } catch (Exception e) {
                    e.printStackTrace();
                    // mList can be null here when a refresh assigned a null parse result before
                    // list.size() threw; an empty list keeps later appends and loadComplete from
                    // failing.
                    if (mList == null) {
                        mList = new ArrayList<>();
                    }
                    loadComplete(false, 0);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A refresh while the load-state view is visible uses handleErrorWithoutToast; a
                // load-more, or a refresh over an already shown list, uses handleError.
                if (isRefresh && mLoadingStatus.getVisibility() == View.VISIBLE) {
                    VolleyErrorHelper.handleErrorWithoutToast(volleyError, InvoiceActivityNew.this);
                } else {
                    VolleyErrorHelper.handleError(volleyError, InvoiceActivityNew.this);
                }
                loadComplete(false, 0);
            }
        }));
    }
    /*加载完成数据*/
    private void loadComplete(boolean success, int loadCount) {
        // Stops the pull indicator whatever the outcome.
        pullToRefreshRecyclerView.onRefreshComplete();
        if (success) {
            if (mList != null && !mList.isEmpty()) {
                ViewUtil.visiable(mLlContainer);
                ViewUtil.gone(mLoadingStatus);
                // A page shorter than mPageSize means there is no more data: 7 rows with size 10
                // allows only pull-down and appends the footer row, while exactly 10 rows enables
                // pull-up for the next page.
                if (loadCount < mPageSize) {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    // 没有更多数据的底部条目
                    mList.add(new InvoiceBean(1));
                } else {
                    pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
                }
                mInvoiceAdapter.setNewData(mList);
            } else {
                // An empty result shows the empty-invoice state in place of the list container.
                mLoadingStatus.loadEmptyInvoice();
                ViewUtil.visiable(mLoadingStatus);
                ViewUtil.gone(mLlContainer);
            }
        } else {
            mLoadingStatus.loadDataFail();
            // A failed refresh allows only pull-down; a failed load-more keeps both directions and
            // steps mPageNo back, so page 3 failing leaves mPageNo at 2.
            if (isRefresh) {
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            } else {
                --mPageNo;
                pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the edit (1) and add (2) requests reload only when the child returns result code 1;
        // any other result, cancel included, leaves the list as it is.
        if (requestCode == 1 && resultCode == 1){
            onRefreshing();
        }else if (requestCode == 2 && resultCode == 1){
            onRefreshing();
        }
    }
    private void onRefreshing() {
        // Scrolls to the top and shows the refresh indicator before reloading page 1 as a refresh.
        mMRecyclerView.scrollToPosition(0);
        pullToRefreshRecyclerView.setRefreshing(true);
        isRefresh = true;
        mPageNo = 1;
        loadContent();
        LogUtils.i(TAG, "返回后,刷新了列表");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels pending requests for the list element so a late list response does not reach
        // this activity after it is destroyed.
        MyApplication.getInstance().cancelPendingRequests(mElementInvoiceList);
    }
}

/*
 * Lets the user pick a property that belongs to a parent area node passed in through the launching
 * intent. onCreate binds views, reads that node, builds the sortable list adapter and its letter
 * side bar, wires search and tap events, and then starts the request. getProperty sends the token
 * and the node's id through the app's Volley queue; the response either fills the adapter and side
 * bar or switches LoadStateView to an empty or failed state. Tapping the load view retries, and
 * tapping a row returns the chosen item to the caller and closes the screen. Pending requests are
 * cancelled in onDestroy.
 */
package com.evritor.community.code;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.AreaNode;
import com.evritor.community.data.RetProperty;
import com.evritor.community.data.SortModel;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.PropertyElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.sortlistview.SortBaseAdapter;
import com.evritor.community.sortlistview.SortSideBar;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.SortComparator;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.ClearEditText;
import com.evritor.community.views.LoadStateView;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

/**
 * 选择物业
 */
public class ChoosePropertyActivity extends BaseSwipBackAppCompatActivity implements AdapterView.OnItemClickListener, HttpDownload.OnDownloadFinishedListener {
    /**
     * Full sorted list that SortListTask assigns on the main thread; SearchRunnable filters it
     * into mSearchedList on a pool thread.
     */
    private List<SortModel> mSourceList = new ArrayList<>();
    private List<SortModel> mSearchedList = new ArrayList<>();

    private ListView mListView;
    private ClearEditText mClearEditText;
    private SortSideBar mSortSideBar;
    private TextView mSideBarDialog;

    private PropertyElement mPropertyElement;
    private SortBaseAdapter mAdapter;
    private SortComparator mSortComparator;
    /**
     * Pool that runs SearchRunnable work off the main thread, paired with the queue below.
     */
    private ThreadPoolExecutor executor;
    private BlockingQueue<Runnable> queue;

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;

    @BindView(R.id.layout_ui_container)
    View mUIContainer;

    private AreaNode parentNode;

    private final int CORE_POOL_SIZE = 1;
    private final int MAXIMUM_POOL_SIZE = 2;
    private final long KEEP_ALIVE_TIME = 10;

    /**
     * Message code that mHandler reacts to; any other what value is ignored.
     */
    private final int HANDLER_REFRESH_LISTVIEW = 100;

    /**
     * Built with no Looper argument, so it binds to the thread that creates the activity, the main
     * thread, and its scroll to the top runs there even when a worker sends the message.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (HANDLER_REFRESH_LISTVIEW == msg.what) {
                mListView.setSelection(0);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_property);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        ButterKnife.bind(this);
        initTitleBar();
        // Order matters: ButterKnife.bind fills mLoadStateView, and initData creates
        // mPropertyElement and reads parentNode; getProperty uses all of these.
        initData();
        initSearchThreadPool();
        initView();
        initEvent();

        getProperty();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);

        tv_title.setText("选择物业");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {
        mPropertyElement = new PropertyElement();
        mSortComparator = new SortComparator();

        // Null if the caller left out this extra, and getProperty then dereferences it.
        parentNode = (AreaNode) getIntent().getSerializableExtra("key_parent_choose_propety");
    }


    private void initSearchThreadPool() {
        queue = new LinkedBlockingQueue<Runnable>();
        // With an unbounded LinkedBlockingQueue, ThreadPoolExecutor queues tasks behind the single
        // core thread rather than starting the second allowed thread; idle threads above the core
        // count would time out after 10 seconds.
        executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS, queue);
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.list_property);
        mClearEditText = (ClearEditText) findViewById(R.id.et_search);
        mSortSideBar = (SortSideBar) findViewById(R.id.sidebar_activity_choose_city);
        mSideBarDialog = (TextView) findViewById(R.id.sidebar_dialog);


        // The adapter is given the ListView so that it can scroll it itself, for example in
        // scrollToLetter.
        mAdapter = new SortBaseAdapter(this, mListView);
        mListView.setAdapter(mAdapter);
    }

    private void initEvent() {
        mListView.setOnItemClickListener(this);
        mSortSideBar.setOnTouchingChangedListener(new SortSideBar.OnTouchingChangedListener() {
            @Override
            public void onTouchingChanged(String letter, boolean touching) {
                // While a finger is on the side bar, the popup shows the current letter and the
                // list jumps to that letter's section. On release the popup becomes INVISIBLE, so
                // it keeps its layout space.
                if (touching) {
                    mSideBarDialog.setVisibility(View.VISIBLE);
                    mSideBarDialog.setText(letter);

                    mAdapter.scrollToLetter(letter);
                } else {
                    mSideBarDialog.setVisibility(View.INVISIBLE);
                }
            }
        });

        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Filtering runs on every edit using the trimmed text, so " ab " and "ab" give the
                // same result. The side bar letters are then reset, because the filtered rows may
                // cover fewer initials.
                mAdapter.searchList(editable.toString().trim());

                mSortSideBar.setLetters(mAdapter.getLetters());
            }
        });
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Skipping the call while a load is running stops repeated taps from stacking duplicate
        // requests.
        if (!mLoadStateView.isLoading()) {
            getProperty();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The row object is cast straight to PropertyInfo, so the adapter's items must be of that
        // type; a null item leaves the screen open.
        RetProperty.PropertyInfo mRetPropertyInfo =  (RetProperty.PropertyInfo)mAdapter.getItem(i);

        if (mRetPropertyInfo != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();

            intent.putExtra("PROPERTY", mRetPropertyInfo);
            // The caller reads the selection from the "PROPERTY" extra of a result with code 1;
            // the Bundle built above is not attached.
            setResult(1, intent);
            finish();
        }
    }

    /**
     * Shows the loading state and queues a request whose Volley listeners run on the main thread,
     * so they can update views directly.
     */
    private void getProperty(){
        // 请求开始
        mLoadStateView.loading();

        // The token and the build id must be set on the element before it is wrapped in the
        // request that reads them.
        mPropertyElement.setFixedParams(CacheUtils.getToken());
        mPropertyElement.setBuildId(parentNode.getInfo().getId());

        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mPropertyElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            RetProperty retProperty =  mPropertyElement.parseListResponse(response);
                            List<RetProperty.PropertyInfo> lstProperty = retProperty.getList();
                            // A null or empty list shows the empty-property state and hides the
                            // list container. The adapter is reset with null so that the side bar
                            // gets recomputed letters rather than keeping stale ones.
                            if (lstProperty == null || lstProperty.size() == 0) {
                                mLoadStateView.loadEmptyProperty();
                                ViewUtil.visiable(mLoadStateView);
                                ViewUtil.gone(mUIContainer);
                                mAdapter.setList(null);
                                mSortSideBar.setLetters(mAdapter.getLetters());
                            } else {
                                mAdapter.setList(lstProperty);

                                mSortSideBar.setLetters(mAdapter.getLetters());

                                ViewUtil.gone(mLoadStateView);
                                ViewUtil.visiable(mUIContainer);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // 请求失败
                            mLoadStateView.loadDataFail();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The shared helper handles the error without showing a toast, and the tappable
                // failed state then lets the user retry through reload().
                VolleyErrorHelper.handleErrorWithoutToast(error, ChoosePropertyActivity.this);
                // 请求失败
                mLoadStateView.loadDataFail();
            }
        }));
    }
    /**
     * HttpDownload callback. A non-zero ret shows a generic failure toast. Otherwise, only a
     * result for this element's action is checked: "000" does nothing here, "10000" is treated as
     * an expired login and runs the app's timeout handling, and any other code shows a failure
     * toast.
     */
    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        Log.d("Download", "finished:" + action + "," + ret + "," + describe);
        if (ret != 0) {
            ToastUtil.shwoBottomToast(this, getString(R.string.error_load_failed));
        } else if (mPropertyElement.getAction().equals(action)) {
            RetProperty retProperty = mPropertyElement.getRet();

            if (retProperty.getCode().equals("000")) {
                // 成功
            } else if (retProperty.getCode().equals("10000")){
                ToastUtil.shwoBottomToast(this, "登录超时,请重新登录!");
                Utils.loginTimeout(this);
            } else {
                ToastUtil.shwoBottomToast(this, "获取物业信息失败!");
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the queued requests registered under mPropertyElement before teardown, so their
        // listeners don't touch views after the activity is gone.
        MyApplication.getInstance().cancelPendingRequests(mPropertyElement);
        super.onDestroy();
    }

    /**
     * Filters mSourceList by the keywords, sorts the result with mSortComparator, and then asks
     * mHandler to scroll the list to the top. It runs on a pool thread, so mSearchedList is
     * reassigned off the main thread.
     */
    private class SearchRunnable implements Runnable {
        private String keywords;
        public SearchRunnable(String keywords) {
            this.keywords = keywords;
        }

        @Override
        public void run() {
            mSearchedList = SortComparator.filterData(keywords, mSourceList);
            // 根据a-z进行排序源数据
            Collections.sort(mSearchedList, mSortComparator);

            synchronized (mHandler) {
                Message msg = mHandler.obtainMessage(HANDLER_REFRESH_LISTVIEW);
                msg.sendToTarget();
            }
        }
    }

    /**
     * Builds SortModel rows from property data in the background and sorts them. A null input
     * returns null, and onPostExecute, which runs on the main thread, turns that into the empty
     * state.
     */
    private class SortListTask extends AsyncTask<List<RetProperty.PropertyInfo>, Void, List<SortModel>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<SortModel> doInBackground(List<RetProperty.PropertyInfo>... params) {
            List<RetProperty.PropertyInfo> areaNodes = params[0];

            List<SortModel> souceSortModels = null;
            if (areaNodes != null) {
                souceSortModels = new ArrayList<>();
                for (int i = 0; i < areaNodes.size(); i++) {
                }
                // 根据a-z进行排序源数据
                Collections.sort(souceSortModels, mSortComparator);
            }
            return souceSortModels;
        }

        @Override
        protected void onPostExecute(List<SortModel> souceSortModels) {
            super.onPostExecute(souceSortModels);
            // Only a non-empty result replaces mSourceList and reveals the container; an empty or
            // null result keeps the old list and shows the empty state.
            if (souceSortModels != null && !souceSortModels.isEmpty()) {
                mSourceList = souceSortModels;
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mUIContainer);
            } else {
                mLoadStateView.loadEmptyProperty();
            }
        }
    }
}

/*
 * Lets the user pick a work unit from a server-supplied list and hands the chosen entry back to
 * the calling screen. onCreate binds views, reads the type code and optional parent area node from
 * the intent, wires the search box and letter side bar to SortBaseAdapter, then getCompany sends a
 * Volley request whose response either fills the adapter or switches LoadStateView to an empty or
 * failed state. Tapping that state view retries when no load is running, and tapping a row returns
 * the entry with result code 1. mEnterpriseElement is shared by request building, response
 * parsing, onDownloadFinished and the cancel call in onDestroy.
 */
package com.evritor.community.code;

import android.content.Intent;
import android.content.pm.PackageManager;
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
import com.evritor.community.data.RetEnterprise;
import com.evritor.community.data.SortModel;
import com.evritor.community.download.EnterpriseElement;
import com.evritor.community.download.HttpDownload;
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

public class ChooseCompanyActivity extends BaseSwipBackAppCompatActivity implements AdapterView.OnItemClickListener, HttpDownload.OnDownloadFinishedListener {
    private ListView mListView;
    private SortBaseAdapter mAdapter;
    private ClearEditText mClearEditText;
    /**
     * Letter index on the right edge; its letters are reset from mAdapter after every list load or
     * search so it only offers what the list holds.
     */
    private SortSideBar mSortSideBar; //首字母查找
    private SortComparator mSortComparator;

    private TextView mSideBarDialog;
    /**
     * Full sorted list written by SortListTask and read by SearchRunnable as the base for keyword
     * filtering.
     */
    private List<SortModel> mSourceList = new ArrayList<>();
    private List<SortModel> mSearchedList = new ArrayList<>();
    /**
     * Built by initSearchThreadPool from the three constants below and the queue field.
     */
    private ThreadPoolExecutor executor;
    private BlockingQueue<Runnable> queue;
    private final int CORE_POOL_SIZE = 1;
    private final int MAXIMUM_POOL_SIZE = 2;
    private final long KEEP_ALIVE_TIME = 10;
    /**
     * Message code the handler reacts to by scrolling the list back to its first row.
     */
    private final int HANDLER_REFRESH_LISTVIEW = 100;
    private EnterpriseElement mEnterpriseElement;
    private String version;
    private Intent getIntent;
    private String mTypeStaff;
    private AreaNode parentNode;

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.layout_ui_container)
    View mUIContainer;

    /**
     * Created while the activity is constructed on the main thread, so it handles messages there
     * and may touch mListView; any message code other than HANDLER_REFRESH_LISTVIEW is ignored.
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
        setContentView(R.layout.activity_choose_company);
        // White status and navigation bars with dark icons; fitsSystemWindows keeps the content
        // from drawing under the status bar.
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        // Must run before getCompany, which calls mLoadStateView.loading() and would otherwise hit
        // an unbound field.
        ButterKnife.bind(this);
        initTitleBar();
        // initData comes first because getCompany reads mTypeStaff, parentNode and version;
        // initView must precede initEvent, which adds listeners to the views it finds.
        initData();
        initSearchThreadPool();
        initView();
        initEvent();
        getCompany();
    }


    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(R.string.title_work_unit);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        getIntent = getIntent();
        // The "CODE" extra is sent as the request type, and the value "UIT002" also makes
        // getCompany add the parent node's id.
        mTypeStaff = getIntent.getStringExtra("CODE");
        if (getIntent.hasExtra("key_parent_choose_company")) {
            parentNode = (AreaNode) getIntent.getSerializableExtra("key_parent_choose_company");
        }
        mEnterpriseElement = new EnterpriseElement();
        mSortComparator = new SortComparator();
        String pkName = this.getPackageName();
        try {
            // Version name goes out with each request; if the lookup fails, version stays null and
            // is passed on as is.
            version = this.getPackageManager().getPackageInfo(pkName, 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开启搜索线程
     */
    private void initSearchThreadPool() {
        queue = new LinkedBlockingQueue<Runnable>();
        // With an unbounded LinkedBlockingQueue, ThreadPoolExecutor queues extra tasks instead of
        // starting a second thread, so submitted searches run one at a time on the single core
        // thread.
        executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAXIMUM_POOL_SIZE,
                KEEP_ALIVE_TIME,
                TimeUnit.SECONDS, queue);
    }

    /**
     * 初始化视图
     */
    private void initView() {
        mListView = (ListView) findViewById(R.id.list_company);
        mClearEditText = (ClearEditText) findViewById(R.id.et_search);
        mSortSideBar = (SortSideBar) findViewById(R.id.sidebar_activity_choose_city);
        mSideBarDialog = (TextView) findViewById(R.id.sidebar_dialog);
        mAdapter = new SortBaseAdapter(this, mListView);
        mListView.setAdapter(mAdapter);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Skipping while a load is in progress keeps repeated taps from queuing duplicate
        // requests.
        if (!mLoadStateView.isLoading()) {
            getCompany();
        }
    }

    /**
     * 初始化监听事件
     */
    private void initEvent() {
        mListView.setOnItemClickListener(this);
        mSortSideBar.setOnTouchingChangedListener(new SortSideBar.OnTouchingChangedListener() {
            // 监听右侧sidebar状态变化
            @Override
            public void onTouchingChanged(String letter, boolean visible) {
                // While the bar is touched the large overlay shows the letter and the adapter
                // jumps to it; on release the overlay becomes INVISIBLE, so its layout space is
                // kept.
                if (visible == true) {
                    mSideBarDialog.setVisibility(View.VISIBLE);
                    mSideBarDialog.setText(letter);
                    mAdapter.scrollToLetter(letter);
                } else {
                    mSideBarDialog.setVisibility(View.INVISIBLE);
                }
            }
        });

        // 监听用户在搜索框中的输入
        mClearEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Filtering runs on each edit with surrounding spaces trimmed, so "  abc "
                // searches "abc"; the side bar is then rebuilt from the adapter's letters for the
                // filtered rows.
                mAdapter.searchList(s.toString().trim());
                mSortSideBar.setLetters(mAdapter.getLetters()); // 重新设置右侧sidebar
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Adapter items are EnterpriseInfo objects; a null item leaves the screen open with no
        // result set.
        RetEnterprise.EnterpriseInfo info = (RetEnterprise.EnterpriseInfo) mAdapter.getItem(position);
        if (info != null) {
            Intent intent = new Intent();
            intent.putExtra("ENTERPRISE", info);
            // Result code is the literal 1, not RESULT_OK (which is -1), so callers must test for
            // 1 and read the "ENTERPRISE" extra.
            setResult(1, intent);
            finish();
        }
    }

    /**
     * 获取工作单位列表
     */
    private void getCompany() {
        // Putting the view into its loading state first is what makes reload() ignore taps until
        // this request finishes.
        mLoadStateView.loading();
        mEnterpriseElement.setType(mTypeStaff);
        // The token is read from CacheUtils on every call, so a retry sends whatever token is
        // current then.
        mEnterpriseElement.setFixedParams(CacheUtils.getToken());
        // The project id is only set for type "UIT002" when a parent node came in; otherwise the
        // element keeps whatever project id it already held.
        if (mTypeStaff.equals("UIT002") && parentNode != null) {
            mEnterpriseElement.setProjectId(parentNode.getInfo().getId());
        }
        mEnterpriseElement.setVersion(version);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mEnterpriseElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    RetEnterprise result = mEnterpriseElement.parseListResponse(response);
                    List<RetEnterprise.EnterpriseInfo> list = result.getList();
                    // A null or empty list shows the empty-company state, hides the container and
                    // clears both adapter and side bar, so a reload that returns nothing leaves no
                    // stale rows.
                    if (list == null || list.size() == 0) {
                        mLoadStateView.loadEmptyCompany();
                        ViewUtil.visiable(mLoadStateView);
                        ViewUtil.gone(mUIContainer);
                        mAdapter.setList(null);
                        mSortSideBar.setLetters(mAdapter.getLetters());
                    } else {
                        mAdapter.setList(list);
                        mSortSideBar.setLetters(mAdapter.getLetters());
                        ViewUtil.gone(mLoadStateView);
                        ViewUtil.visiable(mUIContainer);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    mLoadStateView.loadDataFail();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Errors are handled without a toast; the fail state itself tells the user and
                // offers retry.
                VolleyErrorHelper.handleErrorWithoutToast(error, ChooseCompanyActivity.this);
                mLoadStateView.loadDataFail();
            }
        }));
    }

    @Override
    public void onDownloadFinished(final String action, final int ret, final String describe) {
        // A nonzero ret shows a generic load failure and stops; with ret 0, only the element's own
        // action is checked, where code "000" needs nothing, "10000" means the login timed out and
        // sends the user through Utils.loginTimeout, and any other code shows a failure toast.
        Log.d("Download", "finished:" + action + "," + ret + "," + describe);
        if (ret != 0) {
            ToastUtil.shwoBottomToast(this, getString(R.string.error_load_failed));
            return;
        }

        if (mEnterpriseElement.getAction().equals(action)) {
            RetEnterprise retEnterprise = mEnterpriseElement.getRet();
            if (!retEnterprise.getCode().equals("000")) {
                if (retEnterprise.getCode().equals("10000")) {
                    ToastUtil.shwoBottomToast(this, "登录超时,请重新登录!");
                    Utils.loginTimeout(this);
                } else {
                    ToastUtil.shwoBottomToast(this, "获取工作单位失败!");
                }
            }
        }
    }

    /**
     * Takes an EnterpriseInfo list and returns a SortModel list ordered by mSortComparator; a null
     * input gives null, which onPostExecute treats like an empty result.
     */
    private class SortListTask extends AsyncTask<List<RetEnterprise.EnterpriseInfo>, Void, List<SortModel>> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<SortModel> doInBackground(List<RetEnterprise.EnterpriseInfo>... params) {
            List<RetEnterprise.EnterpriseInfo> list = params[0];

            List<SortModel> souceSortModels = null;
            if (list != null) {
                souceSortModels = new ArrayList<SortModel>();
                for (int i = 0; i < list.size(); i++) {

                }
                Collections.sort(souceSortModels, mSortComparator);
            }

            return souceSortModels;
        }

        @Override
        protected void onPostExecute(List<SortModel> companys) {
            super.onPostExecute(companys);
            // A non-empty result replaces mSourceList and reveals the list; otherwise the
            // empty-company state is shown and the container is left as it was.
            if (companys != null && !companys.isEmpty()) {
                mSourceList = companys;
                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mUIContainer);
            } else {
                mLoadStateView.loadEmptyCompany();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Asks the application to cancel pending requests for mEnterpriseElement, so a late
        // response is not handled after the activity is gone.
        MyApplication.getInstance().cancelPendingRequests(mEnterpriseElement);
    }

    /**
     * Background search task: filters mSourceList by the keywords with SortComparator.filterData,
     * sorts the matches into mSearchedList, then posts HANDLER_REFRESH_LISTVIEW so the main thread
     * scrolls the list to the top.
     */
    private class SearchRunnable implements Runnable {
        private String keywords;

        public SearchRunnable(String keywords) {
            this.keywords = keywords;
        }

        @Override
        public void run() {
            mSearchedList = SortComparator.filterData(keywords, mSourceList);
            Collections.sort(mSearchedList, mSortComparator);
            synchronized (mHandler) {
                Message msg = mHandler.obtainMessage(HANDLER_REFRESH_LISTVIEW);
                msg.sendToTarget();
            }
        }
    }
}

/*
 * Shows a searchable, letter-indexed list of visit addresses fetched with Volley, and returns the
 * tapped one to the caller. onCreate sets up the title bar, a small thread pool and the views,
 * then getVisitAddrList queues a request. Its response fills SortBaseAdapter and the side bar
 * letter index, or shows the empty or failure state in LoadStateView. Typing in the search box
 * filters through the adapter, and touching the side bar scrolls to a letter. Picking a row sets
 * result code 1 with the item under the "VISITADDR" extra and finishes, and onDestroy cancels the
 * request tagged with mVisitAddrElement.
 */
package com.evritor.community.invite;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetVisitAddr;
import com.evritor.community.data.SortModel;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.VisitAddrElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.sortlistview.SortBaseAdapter;
import com.evritor.community.sortlistview.SortSideBar;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.SortComparator;
import com.evritor.community.utils.ToastUtil;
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

/***
 * 选择能访问的小区地址
 ******/
public class ChooseVisitAddrActivity extends BaseSwipBackAppCompatActivity implements
		AdapterView.OnItemClickListener, HttpDownload.OnDownloadFinishedListener {

	/**
	 * Holds the displayed list, does the keyword filtering and letter index, and serves rows back
	 * through getItem in onItemClick.
	 */
	private SortBaseAdapter mAdapter;
	private ClearEditText mClearEditText;
	private SortSideBar mSortSideBar;
	private TextView mSideBarDialog;
	/**
	 * Full sorted source list that SearchRunnable filters; replaced by SortListTask.onPostExecute
	 * only when its result is non-empty.
	 */
	private List<SortModel> mSourceList = new ArrayList<SortModel>();
    /**
     * Result of the last SearchRunnable filter, reassigned on a pool thread before the handler
     * message is posted.
     */
    private List<SortModel> mSearchedList = new ArrayList<SortModel>();
	private ListView mListView;
	private SortComparator mSortComparator;
	private View mUIContainer;
	private LoadStateView mLoadStateView;

	private HttpDownload mHttpDownload;
	/**
	 * Describes the address request: carries the token parameters, parses the response, identifies
	 * callbacks by its action and is the tag cancelled in onDestroy.
	 */
	private VisitAddrElement mVisitAddrElement;

	// 线程池
	private final int CORE_POOL_SIZE = 1;
	/**
	 * The queue built in initSearchThreadPool is unbounded, so extra tasks wait in it instead of
	 * starting a second thread, and searches run one at a time in submission order.
	 */
	private final int MAXIMUM_POOL_SIZE = 2;
	/**
	 * Idle time before a thread above the core size ends, counted in seconds as set in
	 * initSearchThreadPool.
	 */
	private final long KEEP_ALIVE_TIME = 10;
	private BlockingQueue<Runnable> queue;
	private ThreadPoolExecutor executor;

	// 线程池搜索相关
	private final int HANDLER_REFRESH_LISTVIEW = 100;
	/**
	 * Created with no Looper argument, so it binds to the thread that builds the activity, and
	 * handleMessage runs there where views may be touched.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (HANDLER_REFRESH_LISTVIEW == msg.what) {
				// Jumps back to the first row so a freshly filtered list is seen from its top.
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
		// Views must be bound in init before its last step starts the first request, whose
		// callbacks update them.
		initTitleBar();
		initSearchThreadPool();
		init();
	}

	private void initTitleBar(){
		TextView tv_title = (TextView)findViewById(R.id.tv_title);
		Button btn_back = (Button)findViewById(R.id.btn_back);
		tv_title.setText(getResources().getString(R.string.title_choose_addr));

		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void initSearchThreadPool(){
		queue = new LinkedBlockingQueue<Runnable>();
		executor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE_TIME,
				TimeUnit.SECONDS, queue);
	}

	private void init() {
		mListView = (ListView) findViewById(R.id.list_property);
		mClearEditText = (ClearEditText) findViewById(R.id.et_search);
		mSortSideBar = (SortSideBar) findViewById(R.id.sidebar_activity_choose_city);
		mSideBarDialog = (TextView) findViewById(R.id.sidebar_dialog);
		mLoadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);
		mUIContainer = findViewById(R.id.layout_ui_container);
		mAdapter = new SortBaseAdapter(ChooseVisitAddrActivity.this,mListView);
		mListView.setOnItemClickListener(this);
		mListView.setAdapter(mAdapter);

		mHttpDownload = new HttpDownload(this);
		mVisitAddrElement = new VisitAddrElement();
		mSortComparator = new SortComparator();

		// The token is set as fixed parameters before any request is built from this element.
		mVisitAddrElement.setFixedParams(CacheUtils.getToken());

		mSortSideBar
				.setOnTouchingChangedListener(new SortSideBar.OnTouchingChangedListener() {

					@Override
					public void onTouchingChanged(String b, boolean touch) {
						// touch is true while a finger is on the bar: show the letter bubble and
						// scroll to that letter; INVISIBLE on release hides it but keeps its
						// layout space.
						if (touch) {
							mSideBarDialog.setVisibility(View.VISIBLE);
							mSideBarDialog.setText(b);
							mAdapter.scrollToLetter(b);
						} else {
							mSideBarDialog.setVisibility(View.INVISIBLE);
						}
					}

				});

		mClearEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Trimmed so surrounding spaces don't change the match; the side bar letters are
				// rebuilt because the filtered list may lack some letters.
				mAdapter.searchList(s.toString().trim());
				mSortSideBar.setLetters(mAdapter.getLetters());
			}
		});

		mLoadStateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Taps during a request are ignored so a retry can't queue a duplicate request.
				if (!mLoadStateView.isLoading()) {
					getVisitAddrList();
				}
			}
		});

		getVisitAddrList();
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
		// The cast relies on the adapter holding VisitAddrInfo items; a null item leaves the
		// screen open.
		RetVisitAddr.VisitAddrInfo visitAddrInfo = (RetVisitAddr.VisitAddrInfo) mAdapter.getItem(position);
		if (visitAddrInfo != null) {
			Intent intent = new Intent();
			intent.putExtra("VISITADDR", visitAddrInfo);
			// Result code 1 rather than RESULT_OK, so the caller must test for 1.
			setResult(1, intent);
			finish();
		}
	}

	@Override
	public void onDownloadFinished(final String action, final int ret, final String describe) {
		LogUtils.d("Download", "finished:"+action+","+ret+","+describe);
		dissmissLoadingDialog();
		// A nonzero ret is a transport failure; on success only a callback whose action matches
		// this element is checked, and a code other than "000" shows a generic error.
		if (ret != 0) {
			ToastUtil.shwoBottomToast(ChooseVisitAddrActivity.this,
					R.string.error_load_failed);
		} else {
			if (mVisitAddrElement.getAction().equals(action)) {
				RetVisitAddr retVisitAddr = mVisitAddrElement.getRet();
				if (!retVisitAddr.getCode().equals("000")) {
					ToastUtil.shwoBottomToast(ChooseVisitAddrActivity.this,
							R.string.error_failed);
				}
			}
		}
	}

	/**
	 * 请求VisitAddr列表的消息
	 */
	public void getVisitAddrList() {
		// Puts the state view into loading, which also blocks retry taps until a result or failure
		// arrives.
		mLoadStateView.loading();
		MyApplication.getInstance().addToRequestQueue(new ListStringRequest(
				mVisitAddrElement, new Response.Listener<String>() {
					@Override
					public void onResponse(String s) {
						try {
							RetVisitAddr retVisitAddr = mVisitAddrElement
									.parseListResponse(s);
							List<RetVisitAddr.VisitAddrInfo> list = retVisitAddr.getList();
							// A null list and an empty list both lead to the empty state, and the
							// adapter is cleared with null so the side bar shows no letters.
							if (list != null && list.size() != 0) {
								mAdapter.setList(list);
								mSortSideBar.setLetters(mAdapter.getLetters());
								ViewUtil.gone(mLoadStateView);
								ViewUtil.visiable(mUIContainer);
							} else {
								mLoadStateView.loadEmptyVisitAddr();
								ViewUtil.visiable(mLoadStateView);
								ViewUtil.gone(mUIContainer);
								mAdapter.setList(null);
								mSortSideBar.setLetters(mAdapter.getLetters());
							}
						} catch (Exception e) {
							// Any parse or adapter exception shows the failure state, which stays
							// tappable for a retry.
							e.printStackTrace();
							mLoadStateView.loadDataFail();
						}
					}
				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError volleyError) {
						VolleyErrorHelper.handleError(volleyError,
								ChooseVisitAddrActivity.this);
						mLoadStateView.loadDataFail();
					}
				}
		));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels by tag so a late response can't update views after the activity is gone.
		MyApplication.getInstance().cancelPendingRequests(mVisitAddrElement);
	}

	private class SearchRunnable implements Runnable{

		private String keywords;

		public SearchRunnable(String keywords){
			this.keywords = keywords;
		}

		@Override
		public void run() {
			// Filtering and sorting run off the main thread; only the scroll reset is posted back
			// through the handler.
			mSearchedList = SortComparator.filterData(keywords,mSourceList);
			Collections.sort(mSearchedList, mSortComparator);
			synchronized(mHandler){
				Message msg = mHandler.obtainMessage(HANDLER_REFRESH_LISTVIEW);
				msg.sendToTarget();
			}
		}

	}


	private class SortListTask extends AsyncTask<List<RetVisitAddr.VisitAddrInfo>, Void, List<SortModel>>{

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected List<SortModel> doInBackground(
				List<RetVisitAddr.VisitAddrInfo>... params) {
			// Each address is prepared for sorting by initializeSortModel and added as a
			// SortModel; a null input skips this and returns null, which onPostExecute treats like
			// an empty result.
			List<RetVisitAddr.VisitAddrInfo> list = params[0];
			List<SortModel> souceSortModels = null;
			if(list!=null){
				souceSortModels = new ArrayList<SortModel>();
				for (int i = 0; i < list.size(); i++) {
					SortComparator.initializeSortModel(list.get(i));
					souceSortModels.add(list.get(i));
				}
				Collections.sort(souceSortModels, mSortComparator);
			}
			return souceSortModels;
		}

		@Override
		protected void onPostExecute(List<SortModel> companys) {
			super.onPostExecute(companys);
			// Only a non-empty sorted list becomes the search source and reveals the content;
			// otherwise the empty-address state is shown.
			if(companys!=null && !companys.isEmpty()){
				mSourceList = companys;
				ViewUtil.gone(mLoadStateView);
				ViewUtil.visiable(mUIContainer);
			}else{
				mLoadStateView.loadEmptyVisitAddr();
			}
		}

	}

}

/*
 * Shows the user's messages as a paged list with pull-down refresh and pull-up load-more.
 * getMessageList sends the current pageIndex through MessageElement on the app's Volley queue.
 * Depending on isRefresh, the response replaces or extends messageInfos. loadComplete then chooses
 * between the state view and the list, sets which pull directions stay enabled, and passes the
 * list to the adapter. Tapping a message marks an unread one (status "1") as read ("2") on the
 * server, opens the page its metadata describes, and logs a tracking event. pageIndex, isRefresh
 * and messageInfos are shared by these callbacks, which Volley delivers on the main thread.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.CustomVerticalItemDecoration;
import com.evritor.community.adapter.MessageRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetMessage;
import com.evritor.community.data.RetMessage.MessageInfo;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.MessageElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.push.ParserPushData;
import com.evritor.community.supero.invoice.ElementUpdateMsgReadState;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.CommonJumpUtils;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表主页
 */
public class MessageActivity extends BaseSwipBackAppCompatActivity implements HttpDownload.OnDownloadFinishedListener {

	private static final String TAG = "MessageActivity";
	private TextView mTv_title;
	private RecyclerView mRecyclerView;
	private MessageRecyclerViewAdapter mAdapter;
	private MessageElement mMessageElement;
	/**
	 * One-based page number. It resets to 1 on refresh or reload, goes up on load-more, and goes
	 * back down when a load-more fails.
	 */
	private int pageIndex = 1;
	/**
	 * A page that returns fewer items than this is treated as the last page.
	 */
	private int pageSize = 10;
	@BindView(R.id.layout_loading_status)
	LoadStateView mLoadStateView;

	@BindView(R.id.layout_ui_container)
	LinearLayout mUiContainer;

	@BindView(R.id.listview_pull_to_refresh)
	PullToRefreshRecyclerView pullToRefreshRecyclerView;

	/**
	 * Starts true, so the first load from onCreate replaces the list instead of appending to it.
	 */
	private boolean isRefresh = true;
	private ElementUpdateMsgReadState mElementUpdateMsgReadState;

	private List<MessageInfo> messageInfos = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		//初始化状态栏
		ImmersionBar.with(this)
				.statusBarColor(R.color.theme_white)         //状态栏颜色，不写默认透明色
				.fitsSystemWindows(true)
				.navigationBarColor(R.color.theme_white)
				.navigationBarDarkIcon(true) // 导航栏图标颜色
				.autoDarkModeEnable(true)
				.init();   //必须调用方可应用以上所配置的参数
		ButterKnife.bind(this);
		initTitleBar();
		initData();
		initView();
		initEvent();
		getMessageList();

	}

	private void initTitleBar() {
		mTv_title = (TextView) findViewById(R.id.tv_title);
		Button btn_back = (Button) findViewById(R.id.btn_back);
		mTv_title.setText(R.string.title_messages);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				finish();
				EventBus.getDefault().post(new HomeRefreshEvent("1", "type_have_new_msg"));
			}
		});
	}

	private void initData() {

		mMessageElement = new MessageElement();
		mElementUpdateMsgReadState = new ElementUpdateMsgReadState();
		// The token is set once as a fixed parameter; each request adds only the page number
		// through setParams.
		mMessageElement.setFixedParams(CacheUtils.getToken());
	}

	private void initView() {

		mRecyclerView = pullToRefreshRecyclerView.getRefreshableView();

		mRecyclerView.setHasFixedSize(true);

		RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
		mRecyclerView.setLayoutManager(manager);
		mRecyclerView.addItemDecoration(new CustomVerticalItemDecoration(this, 1));
		mAdapter = new MessageRecyclerViewAdapter();
		mRecyclerView.setAdapter(mAdapter);

	}

	@OnClick(R.id.layout_loading_status)
	public void reload(){
		// Taps are ignored while the state view reports loading, so repeated taps do not queue
		// duplicate requests.
		if(!mLoadStateView.isLoading()){

			pageIndex = 1;
			getMessageList();
		}
	}


	private void initEvent() {


		mAdapter.setmItemOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// The adapter keeps each item's MessageInfo as the view tag; a null tag skips all
				// three steps.
				MessageInfo info = (MessageInfo) v.getTag();

				if (info != null && "1".equals(info.getMsgStatus())) {
					updateMsgState(info);
				}
				if (info != null) {

					//直接跳转
					jumpToAnyWhere(info.getMetaData());
				}


				if(info!=null) {
					// updateMsgState changes the status only when its response arrives, so this
					// check still sees "1" for a message that was unread when tapped.
					if ("1".equals(info.getMsgStatus())) {
						Utils.buryingPoint("AN-w-010-0003", "\u70b9\u51fb\u7ea2\u70b9\u6d88\u606f");
					} else {
						Utils.buryingPoint("AN-w-010-0004", "\u70b9\u51fb\u65e0\u7ea2\u70b9\u6d88\u606f");

					}
				}

			}
		});

		pullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				isRefresh = true;

				pageIndex = 1;
				getMessageList();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
				isRefresh = false;

				pageIndex++;

				getMessageList();
			}
		});

	}


	/**
	 * 消息跳转
	 *
	 * @param jumpMeData 跳转数据
	 */
	private void jumpToAnyWhere(String jumpMeData) {

		// Parses the metadata string into a PushInfo and lets CommonJumpUtils choose and open the
		// target page.
		ParserPushData.PushInfo pushInfo = ParserPushData.parseData(jumpMeData);

		CommonJumpUtils.jumpToPage(this, pushInfo);

		pushInfo.print();
	}

	private void jumpToInvoiceDetail(String jumpMeData) {
		Intent intent = new Intent(this, HtmlActivity.class);

		String invoiceUrl = HtmlUtils.getInvoiceDetailUrl(jumpMeData);
		intent.putExtra("key_home_detail_url", invoiceUrl);
		//隐藏标题
		intent.putExtra("key_html_show_action_bar", false);
		startActivity(intent);
		Utils.buryingPoint("AN-w-007-0003", "\u4ece\u6d88\u606f\u5217\u8868\u8fdb\u5165\u53d1\u7968\u8be6\u60c5");

	}


	//更新一条消息的状态【未读/已读】
	private void updateMsgState(final MessageInfo info) {
		// On success the local item is also set to "2" and the adapter redrawn. A failed request
		// is ignored, and the item stays unread on screen.
		mElementUpdateMsgReadState.setParams(info.getId(), "2");

		MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementUpdateMsgReadState, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {

				info.setMsgStatus("2");
				mAdapter.notifyDataSetChanged();
			}

		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {

			}
		}));


	}

	private void getMessageList() {
		mLoadStateView.loading();
		mMessageElement.setParams(pageIndex + "");
		MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mMessageElement, new Response.Listener<String>() {
			@Override
			public void onResponse(String s) {
				try {
					RetMessage retMessage = mMessageElement.parseListResponse(s);
					List<MessageInfo> list = retMessage.getList();
					// Example: if page 1 returned 10 items and page 2 returns 3, load-more appends
					// them to make 13. A refresh instead replaces the list with the parsed page.
					if (isRefresh) {//下拉刷新的情况
						if (!messageInfos.isEmpty()) {
							messageInfos.clear();
						}
						messageInfos = list;
					} else {//加载更多的情况
						messageInfos.addAll(list);
					}

					// Parse failures take the same path as network errors, so the state view and
					// the pageIndex rollback in loadComplete also apply to them.
					loadComplete(true, list.size());
				} catch (Exception e) {
					e.printStackTrace();
					loadComplete(false, 0);
				}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError) {
				// During a refresh with the state view showing, the error is handled without a
				// toast; otherwise it is reported with the error_failed text.
				if (isRefresh && mLoadStateView.getVisibility() == View.VISIBLE) {
					VolleyErrorHelper.handleErrorWithoutToast(volleyError, MessageActivity.this);
				} else {
					VolleyErrorHelper.handleError(volleyError, MessageActivity.this, getString(R.string.error_failed));
				}
				loadComplete(false, 0);
			}
		}));
	}

	private void loadComplete(boolean success, int loadCount) {
		// Stops the pull indicator first, whatever the outcome.
		pullToRefreshRecyclerView.onRefreshComplete();
		if (success) {
			// The null check matters because a refresh assigns the parsed list directly.
			if (messageInfos == null || messageInfos.isEmpty()) {
				mLoadStateView.loadEmptyMessage();
				ViewUtil.visiable(mLoadStateView);
				ViewUtil.gone(mUiContainer);
			} else {
				ViewUtil.visiable(mUiContainer);
				ViewUtil.gone(mLoadStateView);
				// A short page ends paging: pull-up is disabled and one extra MessageInfo(1) is
				// added after the real items, so 7 items become 8 entries. Exactly 10 items keeps
				// both directions on, so another page can be requested even if it comes back
				// empty.
				if (loadCount < pageSize) {
					pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
					messageInfos.add(new MessageInfo(1));
				} else {
					pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
				}
				mAdapter.setList(messageInfos);
			}
		} else {

			mLoadStateView.loadDataFail();
			if (isRefresh) {
				pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
			} else {
				// Rolls back the increment made on pull-up: a failed request for page 3 leaves
				// pageIndex at 2, so the next pull-up asks for page 3 again.
				pageIndex--;
				pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
			}
		}
	}

	@Override
	public void onDownloadFinished(String action, int ret, String describe) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		// Clears the element and cancels the pending requests for mMessageElement when the screen
		// is destroyed.
		mMessageElement.clear();
		super.onDestroy();
		MyApplication.getInstance().cancelPendingRequests(mMessageElement);

	}
}

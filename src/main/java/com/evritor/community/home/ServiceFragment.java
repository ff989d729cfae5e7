/*
 * Shows a pull-to-refresh list of service entries for one function module. An optional
 * advertisement block is fetched from the server and shown above the module rows. Setup binds the
 * views, registers with EventBus, builds the adapter and listeners, then loads. Every load path
 * ends in loadCompleted, which rebuilds the rows from mModuleInfo. Tapping a module either opens
 * it at once, or stores it in mClickInfo and posts a status event; a matching HomeRefreshEvent
 * then runs the identity check that decides whether to open it. Requests, EventBus registration
 * and view bindings are released in onDestroyView.
 */
package com.evritor.community.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.adapter.ServiceRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.CompanyProductModel;
import com.evritor.community.data.EmployeeServiceADInfo;
import com.evritor.community.data.EnterpriceServiceADInfo;
import com.evritor.community.data.FoodCompanyModel;
import com.evritor.community.data.ProductStaggeredModel;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.RetFunctionModuleNavigate.FunctionModuleInfo;
import com.evritor.community.data.ServiceADInfo;
import com.evritor.community.data.ServiceADInfo.ServiceNewsInfo;
import com.evritor.community.dialog.NoticeUIT003Dialog;
import com.evritor.community.dialog.PromptDialog;
import com.evritor.community.download.EmployeeServiceADElement;
import com.evritor.community.download.EnterpriceServiceADElement;
import com.evritor.community.download.ServiceADElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.food.CrazyBuyProductListWebActivity;
import com.evritor.community.food.FoodDetailsActivity;
import com.evritor.community.food.GroupOnProductWebActivity;
import com.evritor.community.goodwelfare.ShakeAndLotteryWebActivity;
import com.evritor.community.home.callback.IPassListener;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Also receives the prompt dialog's button clicks, through onPromptClick.
 */
public class ServiceFragment extends BaseFragment implements PromptDialog.OnPromptClickListener
{

	@BindView(R.id.tv_title_action_bar_top)
	TextView tvTitle;
	@BindView(R.id.layout_loading_status)
	LoadStateView loadStateView;
	@BindView(R.id.layout_ui_container)
	RelativeLayout uiContainer;
	@BindView(R.id.listview_pull_to_refresh)
	PullToRefreshRecyclerView pullToRefreshView;
	private RecyclerView mRecyclerView;
	private ServiceRecyclerViewAdapter mAdapter;
	/**
	 * Shown in the action bar. It is set by setTitle and replaced by the module name when
	 * setFunctionModule gets a non-empty name, so whichever of the two runs later wins.
	 */
	private String mTitle;
	private ServiceADElement mServiceADElement;
	private EmployeeServiceADElement mEmployeeServiceADElement;
	private EnterpriceServiceADElement mEnterpriceServiceADElement;
	/**
	 * Module waiting for the identity check. jumpService stores it before asking for a fresh
	 * status, and the callbacks in checkStatus read it when the matching event arrives.
	 */
	private RetFunctionModuleNavigate.FunctionModuleInfo mClickInfo;
	private PromptDialog mPromptDialog;
	private NoticeUIT003Dialog noticeUIT003Dialog;

	/**
	 * Decides both which advertisement request loadData makes and which rows getList builds. It is
	 * also saved in the arguments so onCreate can restore it after recreation.
	 */
	private FunctionModuleInfo mModuleInfo;

	private Unbinder mUnbinder;
	/**
	 * getLatestState posts events built with this tag, and onEvent acts only on events whose data
	 * equals it. An enterprise-service module switches it to a second value, so two instances can
	 * tell their events apart.
	 */
	private String TAG = "ServiceFragment";

	/**
	 * The empty Bundle is attached first so that setTitle, and any later setFunctionModule call,
	 * can store their values in it for onCreate to read back after recreation.
	 */
	public static ServiceFragment newInstance(String title)
	{
		ServiceFragment serviceFragment = new ServiceFragment();
		serviceFragment.setArguments(new Bundle());
		serviceFragment.setTitle(title);
		return serviceFragment;
	}

	/**
	 * Must run before the fragment loads, because loadData and getList read mModuleInfo. For an
	 * enterprise-service module the tag changes, which changes which HomeRefreshEvent this
	 * instance answers.
	 */
	public void setFunctionModule(FunctionModuleInfo functionModule)
	{
		mModuleInfo = functionModule;
		if (getArguments() != null)
		{
			getArguments().putSerializable("key_module_info", functionModule);
		}
		if (mModuleInfo != null && !TextUtils.isEmpty(mModuleInfo.getName()))
		{
			mTitle = mModuleInfo.getName();
		}
		if (JumpUtils.isEnterpriceService(functionModule))
		{
			TAG = "ServiceFragment1";

		}
	}

	public void setTitle(String title)
	{
		mTitle = title;
		if (getArguments() != null)
		{
			getArguments().putString("key_title", title);
		}
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A fragment that the system recreates gets its title and module back from the arguments.
		if (savedInstanceState != null && getArguments() != null)
		{
			setTitle(getArguments().getString("key_title"));
			setFunctionModule((FunctionModuleInfo) getArguments().getSerializable("key_module_info"));
		}
		LogUtils.e(TAG,"onCreate...");
		// The dialogs are created once and reused: CacheUtils.checkIdentityStatus gets them on
		// each check, and confirming the prompt dialog lands in onPromptClick.
		mPromptDialog = new PromptDialog(getActivity());
		mPromptDialog.setOnPromptClickListener(this);
		mPromptDialog.setCanceledOnTouchOutside(true);
		noticeUIT003Dialog = new NoticeUIT003Dialog(getActivity());
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_service, container, false);
		mUnbinder = ButterKnife.bind(this, view);
		// Unregistered in onDestroyView, so events are received only while the view exists.
		EventBus.getDefault().register(this);
		LogUtils.e(TAG,"onCreateView...");
		return view;
	}

	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		LogUtils.e(TAG,"onActivityCreated...");
		// The order matters: initEvent needs the adapter created in initview, and loadData needs
		// the request elements created in initData.
		initview();
		initEvent();
		initData();
		loadData();
	}

	private void initview()
	{
		tvTitle.setText(mTitle);
		// Only pulling from the top starts a refresh, which reruns loadData.
		pullToRefreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		mRecyclerView = pullToRefreshView.getRefreshableView();
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
		mRecyclerView.setLayoutManager(linearLayoutManager);
		mAdapter = new ServiceRecyclerViewAdapter(this);
		mRecyclerView.setAdapter(mAdapter);
	}

	private void initData()
	{
		mEmployeeServiceADElement = new EmployeeServiceADElement();
		mEnterpriceServiceADElement = new EnterpriceServiceADElement();
		mServiceADElement = new ServiceADElement();
	}

	@OnClick(R.id.layout_loading_status)
	public void onClick()
	{
		// Tapping the loading or empty view retries the load, but not while a load is already
		// running, which would queue a second request.
		if (!loadStateView.isLoading())
		{
			loadData();
		}
	}
	private void initEvent()
	{
		mAdapter.setClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// A tap that comes too soon after the previous one is ignored, so one tap opens
				// one screen.
				if (!Utils.isFastDoubleClick())
				{
					FunctionModuleInfo info = (FunctionModuleInfo) v.getTag();
					if (info != null)
					{
						info.print();
						jumpService(info);
						LogUtils.i("ServiceFragment", info.getCode());
					}
				}

			}
		});

		// An advertisement cell carries two tags, a news entry and a module. Either or both may be
		// present, and each present one is handled in turn.
		mAdapter.setServiceADListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (!Utils.isFastDoubleClick())
				{
					ServiceNewsInfo newsInfo = (ServiceNewsInfo) v.getTag(R.id.tag_first);
					FunctionModuleInfo moduleInfo = (FunctionModuleInfo) v.getTag(R.id.tag_second);
					if (newsInfo != null)
					{
						newsInfo.print();
						jumpAD(newsInfo);
					}
					if(moduleInfo != null){
						jumpService(moduleInfo);
						moduleInfo.print();
					}
				}

			}
		});
		mAdapter.setEmployeeADListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (!Utils.isFastDoubleClick())
				{
					// Employee advertisement entries open the product details of their company
					// info.
					EmployeeServiceADInfo info = (EmployeeServiceADInfo) v.getTag();
					if (info != null)
					{
						info.print();
						jumpProduct(info.getCompanyInfo());
					}
				}

			}
		});
		mAdapter.setEnterpriceADListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				if (!Utils.isFastDoubleClick())
				{
					// Enterprise advertisement entries open their detail URL as a news page.
					EnterpriceServiceADInfo info = (EnterpriceServiceADInfo) v.getTag();
					if (info != null)
					{
						info.print();
						jumpNews(info.getDetailUrl());
					}
				}

			}
		});
		pullToRefreshView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView)
			{
				loadData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView)
			{

			}
		});
	}

	private void loadData()
	{
		ViewUtil.visiable(loadStateView);
		// Employee and enterprise modules both go through getServiceAD. Any other module skips the
		// network and builds its rows at once.
		if(JumpUtils.isEmployeeService(mModuleInfo)){
			getServiceAD();
		}else if(JumpUtils.isEnterpriceService(mModuleInfo)){
			getServiceAD();
		}else{
			loadCompleted();
		}
	}

	private  void getServiceAD(){
		loadStateView.loading();
		// The second parameter picks the advertisement kind: "1" for an employee-service module,
		// otherwise "2", which on this path means an enterprise module.
		mServiceADElement.setParams(CacheUtils.getProjectId(),JumpUtils.isEmployeeService(mModuleInfo) ? "1" : "2");
		MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mServiceADElement, new Response.Listener<String>()
		{
			@Override
			public void onResponse(String response)
			{
				// The parsed result may be null. The adapter is given it either way, and the rows
				// are rebuilt afterwards.
				ServiceADInfo info = mServiceADElement.parseResponseData(response);
				if(info != null){
					info.print();
				}
				mAdapter.setServiceADInfo(info);
				loadCompleted();
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				VolleyErrorHelper.handleErrorWithoutToast(error, getActivity());
				// On failure the advertisement block is cleared rather than kept from an earlier
				// load, and the module rows are still shown.
				mAdapter.setServiceADInfo(null);
				loadCompleted();
			}
		}));
	}
	private void getEmployeeServiceAD()
	{
		loadStateView.loading();
		mEmployeeServiceADElement.setParams(CacheUtils.getProjectId());
		MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mEmployeeServiceADElement, new Response.Listener<String>()
		{
			@Override
			public void onResponse(String response)
			{
				List<EmployeeServiceADInfo> list = mEmployeeServiceADElement.parseResponseData(response);
				mAdapter.setEmployeeList(list);
				loadCompleted();
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				VolleyErrorHelper.handleErrorWithoutToast(error, getActivity());
				mAdapter.setEmployeeList(null);
				loadCompleted();
			}
		}));
	}

	private void getEnterpriceServiceAD()
	{
		loadStateView.loading();
		mEnterpriceServiceADElement.setParams(CacheUtils.getProjectId());
		MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mEnterpriceServiceADElement, new Response.Listener<String>()
		{
			@Override
			public void onResponse(String response)
			{
				List<EnterpriceServiceADInfo> list = mEnterpriceServiceADElement.parseResponseData(response);
				mAdapter.setEnterpriceList(list);
				loadCompleted();
			}
		}, new Response.ErrorListener()
		{
			@Override
			public void onErrorResponse(VolleyError error)
			{
				VolleyErrorHelper.handleErrorWithoutToast(error, getActivity());
				mAdapter.setEnterpriceList(null);
				loadCompleted();
			}
		}));
	}

	public void onEvent(HomeRefreshEvent event)
	{
		// Called by EventBus for each HomeRefreshEvent. It reacts only to latest-status events
		// carrying this instance's tag, and then checks identity for mClickInfo.
		if (event.isRefreshLatestStatus() && event.getEventData().equals(TAG))
		{
			checkStatus(0);
		}
	}

	private void checkStatus(int requestCode)
	{
		// CacheUtils answers through IPassListener. A passed identity opens mClickInfo. While the
		// identity is under review, mClickInfo opens only if JumpUtils lets it skip the review;
		// otherwise a toast is shown.
		CacheUtils.checkIdentityStatus(getActivity(), mPromptDialog, noticeUIT003Dialog, new IPassListener()
		{
			@Override
			public void onIdentityPass()
			{
				JumpUtils.jumpto(ServiceFragment.this, mClickInfo);
			}

			@Override
			public void onIdentyAuditting()
			{
				if (JumpUtils.isIgnoreAuditting(mClickInfo))
				{
					JumpUtils.jumpto(ServiceFragment.this, mClickInfo);
				}
				else
				{
					ToastUtil.shwoBottomToast(getActivity(), "资料审核中");
				}
			}
		});
	}

	/**
	 * Flattens the module tree into adapter rows tagged by data type: 3 or 4 for the employee or
	 * enterprise header, 5 for each sub-group title, 0 for a row of up to three children, and a
	 * closing type-5 row with an empty name. For example, an employee module with one sub-group of
	 * seven children gives header, title, rows of 3, 3 and 1, and the closing row: six entries.
	 */
	private List<FunctionModuleInfo> getList()
	{
		List<FunctionModuleInfo> list = new ArrayList<>();
		if(JumpUtils.isEmployeeService(mModuleInfo)){
			mModuleInfo.setDataType(3);
			list.add(mModuleInfo);
		}else if(JumpUtils.isEnterpriceService(mModuleInfo)){
			mModuleInfo.setDataType(4);
			list.add(mModuleInfo);
		}
		if (mModuleInfo != null)
		{
			List<FunctionModuleInfo> items = mModuleInfo.getModules();
			if (items != null)
			{
				for (int i = 0; i < items.size(); i++)
				{
					FunctionModuleInfo item = items.get(i);
					if (item != null)
					{
						item.setDataType(5);
						//添加标题
						list.add(item);
						//添加Item，每行三个
						List<FunctionModuleInfo> children = item.getModules();
						FunctionModuleInfo moduleInfo = null;
						if (children != null && children.size() > 0)
						{
							for (int j = 0; j < children.size(); j++)
							{
								// A new row starts at child index 0, 3, 6 and so on. Because j
								// starts at 0, moduleInfo is always set before the add below.
								if (j % 3 == 0)
								{
									moduleInfo = new FunctionModuleInfo();
									moduleInfo.setDataType(0);
									moduleInfo.setModules(new ArrayList<FunctionModuleInfo>());
									list.add(moduleInfo);
								}
								moduleInfo.getModules().add(children.get(j));
							}
						}
						}
				}
				// Added once after the loop whenever the sub-group list is non-null, even when it
				// is empty.
				FunctionModuleInfo item = new FunctionModuleInfo();
				item.setDataType(5);
				item.setName("");
				list.add(item);
			}
		}
		return list;
	}

	/**
	 * The shared end of every load path, on success and on failure. It stops the refresh spinner
	 * and matches advertisement auto-cycling to the visibility hint. It then shows the rows, or
	 * the empty message when getList returns nothing.
	 */
	private void loadCompleted()
	{
		LogUtils.e(TAG,"loadCompleted...");
		mAdapter.setAutoCycle(getUserVisibleHint());
		pullToRefreshView.onRefreshComplete();
		List<FunctionModuleInfo> list = getList();
		if (list != null && !list.isEmpty())
		{
			ViewUtil.gone(loadStateView);
			ViewUtil.visiable(uiContainer);
			mAdapter.setList(list);
		}
		else
		{
			ViewUtil.visiable(loadStateView);
			ViewUtil.gone(uiContainer);
			loadStateView.loadEmpty("暂无服务信息");
		}
	}

	private void jumpService(RetFunctionModuleNavigate.FunctionModuleInfo info)
	{
		// Modules that JumpUtils marks as ignorable open at once. Any other module waits for a
		// fresh identity status, reached through getLatestState and onEvent.
		if (JumpUtils.isIgnore(info))
		{
			JumpUtils.jumpto(ServiceFragment.this, info);
		}
		else
		{
			mClickInfo = info;
			getLatestState(0);
		}
	}

	private void jumpProduct(ProductStaggeredModel productStaggeredModel)
	{
		// Builds the two models that FoodDetailsActivity reads from the extras. A null company
		// info does nothing.
		if (productStaggeredModel!=null)
		{
			CompanyProductModel companyProductModel = new CompanyProductModel(0);
			FoodCompanyModel foodCompanyModel = new FoodCompanyModel();
			companyProductModel.setId(productStaggeredModel.getId());
			foodCompanyModel.setCompanyId(productStaggeredModel.getCompanyId());
			foodCompanyModel.setDeliveryList(productStaggeredModel.getDeliveryList());
			foodCompanyModel.setCompanyName(productStaggeredModel.getEnterpriseName());
			foodCompanyModel.setEnterImgPath(productStaggeredModel.getEnterImgPath());
			Intent intent = new Intent(getActivity(), FoodDetailsActivity.class);
			intent.putExtra("key_food_detail", companyProductModel);
			intent.putExtra("key_food_company_info", foodCompanyModel);
			startActivity(intent);
		}
	}

	private void jumpNews(String url)
	{
		// A null or empty URL does nothing. Otherwise the URL goes through
		// HtmlUtils.getHomeDetailUrl, and the page opens with its action bar hidden.
		if (!TextUtils.isEmpty(url))
		{
			Intent intent = new Intent(getActivity(), HomeDetailActivity.class);
			intent.putExtra("key_home_detail_url", HtmlUtils.getHomeDetailUrl(url));
			intent.putExtra("key_html_show_action_bar", false);
			startActivity(intent);
		}
	}

	/**
	 * 获取最新认证状态
	 */
	public void getLatestState(int requestCode)
	{
		// Tagged with TAG, so only an instance with the same tag acts on the matching event in
		// onEvent.
		EventBus.getDefault().post(new HomeRefreshEvent(TAG, "type_get_latest_status"));
	}

	/**
	 * 提示框点击，确认后进入实名认证
	 */
	@Override
	public void onPromptClick(boolean isSure)
	{
		// Only the confirm button acts. An enterprise account gets an error toast instead of the
		// identity screen. That screen is started from the activity with request code 0.
		if (isSure && !Utils.isFastDoubleClick())
		{
			//实名认证
			if(CacheUtils.isEnterpriseAccount()){
				ToastUtil.shwoBottomToast(getActivity(), R.string.error_enterprise_account);
			}else{
				Intent intent = Utils.getIdentityIntent(getActivity());
				getActivity().startActivityForResult(intent, 0);
			}
		}
	}

	private void jumpAD(ServiceNewsInfo info)
	{
		// Shake and lottery entries open the same web screen. An entry matching none of the kinds
		// does nothing.
		if(info != null){
			if(info.isNews()){
				jumpNews(info.getNewsUrl());
			}else if(info.isCrazyBuy()){
				jumpCrazyBuy(info.getNewsUrl());
			}else if(info.isGroupon()){
				jumpGroupon(info.getNewsUrl());
			}else if(info.isShake()){
				jumpShakeAndLottery(info.getNewsUrl());
			}else if(info.isLottery()){
				jumpShakeAndLottery(info.getNewsUrl());
			}
		}
	}

	private void jumpCrazyBuy(String url)
	{
		// Unlike jumpNews, the URL is passed on unchanged.
		if (url != null&&!url.equals(""))
		{
			Intent intent = new Intent(getActivity(), CrazyBuyProductListWebActivity.class);
			intent.putExtra("key_home_detail_url", url);
			startActivity(intent);
		}
	}

	private void jumpGroupon(String url)
	{
		if (url != null&&!url.equals(""))
		{
			Intent intent = new Intent(getActivity(), GroupOnProductWebActivity.class);
			intent.putExtra("key_home_detail_url", url);
			startActivity(intent);
		}
	}
	private void jumpShakeAndLottery(String url)
	{
		if (url != null&&!url.equals(""))
		{
			Intent intent = new Intent(getActivity(), ShakeAndLotteryWebActivity.class);
			intent.putExtra("key_home_detail_url", url);
			startActivity(intent);
		}
	}
	/**
	 * These hooks only log. The real view setup is initview, run from onActivityCreated.
	 */
	@Override
	public void initView()
	{
		LogUtils.e(TAG,"initView...");
	}

	@Override
	public void showView(int index)
	{
		LogUtils.e(TAG,"showView...");
	}

	@Override
	public void resetView()
	{
		LogUtils.e(TAG,"resetView...");
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		super.setUserVisibleHint(isVisibleToUser);
		LogUtils.e(TAG,"setUserVisibleHint..."+isVisibleToUser);
		// The adapter exists only after onActivityCreated, so earlier calls only record the hint.
		// Visibility starts or pauses the adapter.
		if(mAdapter != null){
			if(isVisibleToUser){
				mAdapter.onResume();
			}else{
				mAdapter.onPause();
			}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
		LogUtils.e(TAG,"onResume..."+getUserVisibleHint());
		// A resumed fragment that is not the visible page keeps the adapter paused.
		if(getUserVisibleHint()){
			mAdapter.onResume();
		}else{
			mAdapter.onPause();
		}
	}

	@Override
	public void onPause()
	{
		super.onPause();
		LogUtils.e(TAG,"onPause...");
		mAdapter.onPause();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		LogUtils.e(TAG,"onDestroyView...");
		if (mUnbinder != null)
		{
			mUnbinder.unbind();
		}
		EventBus.getDefault().unregister(this);
		// Pending requests are cancelled for each of the three request elements before the adapter
		// is destroyed.
		MyApplication.getInstance().cancelPendingRequests(mEmployeeServiceADElement);
		MyApplication.getInstance().cancelPendingRequests(mEnterpriceServiceADElement);
		MyApplication.getInstance().cancelPendingRequests(mServiceADElement);
		mAdapter.onDestroy();
	}
}

/*
 * Shows a service screen as a four-column grid: a banner notice on top, an enterprise module
 * section, a personal module section and a trailing spacer item. On start it rebuilds the list
 * from strings cached per project id and shows it at once, then auto-refreshes. With no cache it
 * shows a loading state and loads from the network. A network load runs as a chain: the banner
 * request falls back to the cached banner when needed, then the module request runs, and
 * loadViewComplete swaps the freshly built list into the adapter. Pull-to-refresh and the retry
 * view both restart this chain. EventBus events can trigger an identity check that opens the
 * module stored by setClickInfo.
 */
package com.evritor.community.individuation.mct;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chanven.lib.cptr.PtrDefaultHandler;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.evritor.community.app.MyApplication;
import com.evritor.community.code.CodeIdentityActivityNew;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.RetNotice;
import com.evritor.community.dialog.NoticeUIT003Dialog;
import com.evritor.community.dialog.PromptDialog;
import com.evritor.community.download.NoticeElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.home.BaseFragment;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.home.callback.IPassListener;
import com.evritor.community.individuation.mct.adapter.MctCommonAdapter;
import com.evritor.community.individuation.mct.data.MctFunctionModuleInfo;
import com.evritor.community.individuation.mct.data.RcyCommonItemBean;
import com.evritor.community.individuation.mct.data.SecondLevelTitleBean;
import com.evritor.community.individuation.mct.element.MctBannerElement;
import com.evritor.community.individuation.mct.element.MctModuleElement;
import com.evritor.community.utils.ACache;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.MPtrClassicFrameLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;
import com.youth.banner.Banner;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MctServiceFragment extends BaseFragment implements PromptDialog.OnPromptClickListener {

    private static final String TAG = "MctServiceFragment";
    /**
     * Created once, either from the cached list or on the first network completion, and reused
     * afterwards through setNewData.
     */
    private MctCommonAdapter mMctCommonAdapter;
    /**
     * Only index 0 is read or written in the code shown. parseModulesData shows the empty-data
     * image only when it is true, and getBannerCache sets it to false.
     */
    private boolean isLoadEmpty[] = new boolean[]{false, false};
    /**
     * Closes the pull-to-refresh header when message 0 arrives; onRefreshBegin sends it with a
     * one-second delay when there is no network. The null check skips the call once the bound view
     * is no longer there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mPtrClassicFrameLayout != null) {
                switch (msg.what) {
                    case 0:
                        mPtrClassicFrameLayout.refreshComplete();
                        break;
                    default:
                        //do nothing
                        break;
                }
            }
        }
    };
    /**
     * Kept across view recreations, so the layout is inflated and the EventBus subscriber
     * registered only the first time onCreateView runs.
     */
    private View mRoot;
    /**
     * The only use in this class is being cleared and nulled when the module request fails.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> mModuleInfoList;
    private NoticeElement mNoticeElement;
    private MctModuleElement mMctModuleElement;
    /**
     * The list the adapter currently displays and the span lookup reads. Network loads fill
     * mContentList instead, and loadViewComplete swaps it in here.
     */
    private List<RcyCommonItemBean> mList;
    private Unbinder mUnBinder;
    /**
     * Built up across the banner and module requests. It stays separate from mList, so the screen
     * keeps its old content until loadViewComplete replaces it.
     */
    private List<RcyCommonItemBean> mContentList;
    private MctBannerElement mMctBannerElement;
    private MctBaseConfirmDialog deleteConfirmDialog;
    private PromptDialog mPromptDialog;
    /**
     * Module to open once checkStatus confirms the identity. Callers must set it through
     * setClickInfo before a refresh-status event arrives, because the IPassListener callbacks pass
     * it to JumpUtils.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mClickInfo;
    private NoticeUIT003Dialog noticeUIT003Dialog;

    public void setClickInfo(RetFunctionModuleNavigate.FunctionModuleInfo clickInfo) {
        mClickInfo = clickInfo;

    }

    /**
     * ButterKnife fills these fields in onCreateView from mRoot. They are unset before binding and
     * after onDestroy unbinds.
     */
    @BindView(R.id.refresh_view)
    MPtrClassicFrameLayout mPtrClassicFrameLayout;
    @BindView(R.id.listview_pull_to_refresh)
    RecyclerView mRefreshableView;
    @BindView(R.id.tv_app_name)
    TextView tv_app_name;
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    /**
     * Supplied from outside through setBanner. onResume starts its auto play and onPause stops it,
     * and both skip the call while it is null.
     */
    private Banner mBanner;

    public static MctServiceFragment newInstance() {
        MctServiceFragment fragment = new MctServiceFragment();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.e(TAG, "onCreate...");
        initDialog();
    }

    /**
     * Runs in onCreate with the host activity. The prompt dialog reports its button result back to
     * onPromptClick, and both dialogs are handed to CacheUtils.checkIdentityStatus later.
     */
    private void initDialog() {
        mPromptDialog = new PromptDialog(getActivity());
        mPromptDialog.setOnPromptClickListener(this);
        mPromptDialog.setCanceledOnTouchOutside(true);

        noticeUIT003Dialog = new NoticeUIT003Dialog(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtils.i(TAG, "onCreateView...");
        // EventBus is registered here only on first inflation, so a recreated view does not
        // register the fragment a second time; onDestroy undoes the single registration.
        if (mRoot == null) {
            mRoot = inflater.inflate(R.layout.fragment_mct_service, container, false);
            //register data event
            EventBus.getDefault().register(this);
        }
        // Binding runs on every call so the annotated fields point at views in mRoot again after a
        // view recreation.
        mUnBinder = ButterKnife.bind(this, mRoot);

        return mRoot;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        LogUtils.e(TAG, "onActivityCreated...");
        // Order matters: the elements must exist before any request uses them, the grid and
        // refresh frame must be set up before an adapter is attached, and the refresh handler must
        // be in place before the delayed autoRefresh in loadContentView fires.
        initMctData();
        initMctView();
        initMctEvent();
        loadContentView();
    }

    private void initMctData() {
        mNoticeElement = new NoticeElement();
        mMctModuleElement = new MctModuleElement();
    }

    private void initMctView() {
        MctUtils.intTextBold(tv_app_name);
        initPtrFrameLayout();
        // Four columns. The banner, section titles and spacer span all four, while each module
        // spans one, so six modules fill one row of four and one row of two.
        mRefreshableView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // A non-empty cached project name is saved to preferences. Otherwise the saved name is
        // read back, and here it is only logged.
        String projectName = CacheUtils.getProjectName();
        if (TextUtils.isEmpty(projectName)) {
            projectName = PreferencesUtils.getUserProjectName(getActivity());
        } else {
            PreferencesUtils.putUserProjectName(getContext(), projectName);
        }
        LogUtils.i(TAG, "缓存项目: " + projectName);
    }

    /**
     * With pull-to-refresh off, the refresh starts when the user releases after pulling 1.2 header
     * heights, not on reaching that distance. The header stays visible until refreshComplete is
     * called.
     */
    private void initPtrFrameLayout() {

        // Set a local update time
        mPtrClassicFrameLayout.setLastUpdateTimeRelateObject(this);

        mPtrClassicFrameLayout.setResistance(1.7f);
        mPtrClassicFrameLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrClassicFrameLayout.setDurationToClose(200);
        mPtrClassicFrameLayout.setDurationToCloseHeader(800);
        mPtrClassicFrameLayout.setPullToRefresh(false);
        mPtrClassicFrameLayout.setKeepHeaderWhenRefresh(true);

        mPtrClassicFrameLayout.disableWhenHorizontalMove(true);
    }

    /**
     * Builds a new dialog on every call with the not-open title and the given text. A true result
     * dismisses it; a false result only shows the expect toast.
     */
    private void initDeletDialogListener(String content) {
        deleteConfirmDialog = new MctBaseConfirmDialog(getContext());
        deleteConfirmDialog.setConfirmButton(Utils.getString(R.string.expect_this), Utils.getString(R.string.close));
        deleteConfirmDialog.setConfirmInfo(content);
        deleteConfirmDialog.setConfirmTitle(Utils.getString(R.string.not_open_now));
        deleteConfirmDialog.setOnConfirmClickListener(new MctBaseConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(boolean ok) {
                if (ok) {
                    deleteConfirmDialog.dismiss();
                } else {
                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), R.string.tips_get_expect);
                }
            }
        });
    }

    /**
     * True while the full-screen loading state is shown instead of the list. loadViewComplete uses
     * it to choose between revealing the content and closing the refresh header.
     */
    private boolean isLoading = false;

    private void loadContentView() {
        try {
            // Any exception, including a cached banner whose parsed list is empty (get(0) throws),
            // is caught below. In that case the cached view is skipped and a network load is
            // started instead.
            if (loadCache()) {
                LogUtils.i(TAG, "加载缓存数据");
                // The cached list is shown first so the screen is not blank while fresh data
                // loads.
                mMctCommonAdapter = new MctCommonAdapter(mList);
                mMctCommonAdapter.setFragment(this);
                mRefreshableView.setAdapter(mMctCommonAdapter);
                setItemSpanSize();
                ViewUtil.visiable(mUiContainer);
                ViewUtil.gone(mLoadStateView);
                // After a 100 ms delay the list scrolls to the top and a refresh starts, unless
                // one is already running. That refresh goes through onRefreshBegin, which calls
                // loadNetData when online, so the cached items are later replaced by network data.
                mPtrClassicFrameLayout.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mRefreshableView.getLayoutManager().scrollToPosition(0);
                        if (mPtrClassicFrameLayout != null && !mPtrClassicFrameLayout.isRefreshing()) {
                            mPtrClassicFrameLayout.autoRefresh();
                        }
                    }
                }, 100);
            } else {
                LogUtils.i(TAG, "加载网络数据");
                ViewUtil.gone(mUiContainer);
                ViewUtil.visiable(mLoadStateView);
                mLoadStateView.loading();
                isLoading = true;
                loadNetData();
            }
        } catch (Exception e) {
            e.printStackTrace();
            ViewUtil.gone(mUiContainer);
            ViewUtil.visiable(mLoadStateView);
            mLoadStateView.loading();
            isLoading = true;
            loadNetData();
        }
    }

    /**
     * The lookup reads the span from mList at each adapter position. loadViewComplete hands the
     * same list object to setNewData, so positions stay in step: a list of banner, title, three
     * modules and spacer gives spans 4, 4, 1, 1, 1, 4.
     */
    private void setItemSpanSize() {
        mMctCommonAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                LogUtils.i(TAG, "item尺寸:" + mList.get(position).getSpanSize());
                return mList.get(position).getSpanSize();
            }
        });
    }

    /**
     * Rebuilds mList in display order from the two cached strings: the banner first, then the
     * module sections. It returns true when either string is present, and parse errors propagate
     * to loadContentView.
     */
    private boolean loadCache() throws Exception {
        if (mList == null) {
            mList = new ArrayList<>();
        } else {
            mList.clear();
        }

        boolean isHasCache = false;
        //广告
        String STRING = ACache.get(MyApplication.getInstance()).getAsString("SERVICE_BANNER_P" + CacheUtils.getProjectId());
        if (!TextUtils.isEmpty(STRING)) {
            RetNotice parseListResponse = mNoticeElement.parseListResponse(STRING);
            // Only the first notice becomes the banner item, with item type 1 spanning the whole
            // row.
            RetNotice.NoticeInfo noticeInfo = parseListResponse.getList().get(0);
            MctUtils.putCache("SERVICE_BANNER_P" + CacheUtils.getProjectId(), STRING);
            noticeInfo.setItemType(1);
            noticeInfo.setSpanSize(4);
            mList.add(noticeInfo);
            isHasCache = true;
        }
        //FunctionModuleNavigate 模块导航
        String moduleString = ACache.get(MyApplication.getInstance()).getAsString("SERVICE_MODULE" + CacheUtils.getProjectId());
        if (!TextUtils.isEmpty(moduleString)) {
            parseModulesData(moduleString, mList);
            isHasCache = true;
        }

        //最后添加一个底部view
        if (isHasCache) {
            // Appended whenever either cache was found, so the cached list always ends with this
            // item.
            RcyCommonItemBean residueItemBean = new RcyCommonItemBean(16, 4);
            mList.add(residueItemBean);
            LogUtils.i(TAG, "添加了留白...");
        }

        LogUtils.i(TAG, "item尺寸...." + "加载缓存数据" + isHasCache);
        return isHasCache;
    }

    /**
     * Resets only the build list and starts the request chain at the banner. mList and the adapter
     * are untouched until loadViewComplete runs.
     */
    private void loadNetData() {
        if (mContentList == null) {
            mContentList = new ArrayList<>();
        } else {
            mContentList.clear();
        }

        getMctBannerData();
    }

    private void getMctBannerData() {
        mNoticeElement.setParams(CacheUtils.getProjectId(), "1");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mNoticeElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String responseString) {
                try {
                    // A usable response has its first notice stored as the banner and the raw
                    // string cached. A null or empty list, a parse exception or a network error
                    // all fall back to getBannerCache. Every path goes on to the module request.
                    RetNotice parseListResponse = mNoticeElement.parseListResponse(responseString);
                    if (parseListResponse == null || parseListResponse.getList().isEmpty()) {
                        getBannerCache();
                    } else {
                        RetNotice.NoticeInfo noticeInfo = parseListResponse.getList().get(0);
                        MctUtils.putCache("SERVICE_BANNER_P" + CacheUtils.getProjectId(), responseString);
                        noticeInfo.setItemType(1);
                        noticeInfo.setSpanSize(4);
                        mContentList.add(noticeInfo);
                        LogUtils.i(TAG, "有配置默认新闻");
                        loadNetWorkData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getBannerCache();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                getBannerCache();
            }
        }));
    }

    /**
     * Falls back to the cached banner string. When there is no cached string, or it holds no
     * notices, a blank NoticeInfo of type 1 is added so the banner slot still exists. A parse
     * exception adds no banner item. It always goes on to loadNetWorkData, so the module request
     * runs either way.
     */
    private void getBannerCache() {
        String responseString = ACache.get(MyApplication.getInstance()).getAsString("SERVICE_BANNER_P" + CacheUtils.getProjectId());
        if (!TextUtils.isEmpty(responseString)) {
            //有缓存
            LogUtils.i(TAG, "没有配置默认新闻,但有缓存");
            try {
                RetNotice parseListResponse = mNoticeElement.parseListResponse(responseString);
                if (parseListResponse == null || parseListResponse.getList().isEmpty()) {
                    LogUtils.i(TAG, "没有公告数据,且没有缓存");
                    isLoadEmpty[0] = false;
                    RetNotice.NoticeInfo noticeInfo = new RetNotice.NoticeInfo();
                    noticeInfo.setItemType(1);
                    noticeInfo.setSpanSize(4);
                    mContentList.add(noticeInfo);
                } else {
                    RetNotice.NoticeInfo noticeInfo = parseListResponse.getList().get(0);
                    MctUtils.putCache("SERVICE_BANNER_P" + CacheUtils.getProjectId(), responseString);
                    noticeInfo.setItemType(1);
                    noticeInfo.setSpanSize(4);
                    mContentList.add(noticeInfo);
                    LogUtils.i(TAG, "有配置默认新闻");

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            //没有缓存
            LogUtils.i(TAG, "没有配置默认新闻,且没有缓存");
            isLoadEmpty[0] = false;
            RetNotice.NoticeInfo noticeInfo = new RetNotice.NoticeInfo();
            noticeInfo.setItemType(1);
            noticeInfo.setSpanSize(4);
            mContentList.add(noticeInfo);
        }
        loadNetWorkData();
    }

    /**
     * Requests the module groups. On success they are parsed into mContentList after the banner;
     * on error the list keeps only the banner. Both paths end in loadViewComplete.
     */
    private void loadNetWorkData() {
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mMctModuleElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String responseString) {
                // The raw module response is cached after a successful parse, so loadCache later
                // re-parses it the same way.
                try {
                    parseModulesData(responseString, mContentList);
                    MctUtils.putCache("SERVICE_MODULE" + CacheUtils.getProjectId(), responseString);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                loadViewComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mModuleInfoList != null) {
                    mModuleInfoList.clear();
                    mModuleInfoList = null;
                }
                loadViewComplete();
            }
        }));
    }

	/**
	 * Expects a JSON array of groups, each holding modules. Group 1 is listed first under the
	 * enterprise title, then group 0 under the personal title, followed by a spacer. For groups [A
	 * with 3 modules, B with 2], the result is title, B1, B2, title, A1, A2, A3, spacer. Titles
	 * are type 22 spanning 4 columns; modules are type 21 spanning 1.
	 */
	private void parseModulesData(String jsonString, List<RcyCommonItemBean> list) {
		if (list == null) {
			list = new ArrayList<>();
		}

		Gson gson = new Gson();
		// Gson throws on malformed JSON. The network listener and loadCache's caller both catch
		// it.
		List<MctFunctionModuleInfo> moduleInfoList = gson.fromJson(jsonString, new TypeToken<List<MctFunctionModuleInfo>>() {
		}.getType());
		// A null or empty array adds nothing. It shows the empty-data image only when
		// isLoadEmpty[0] is true.
		if (moduleInfoList != null && !moduleInfoList.isEmpty()) {
			//企业服务
			if (moduleInfoList.size() > 1 && moduleInfoList.get(1) != null) {
				//添加标题
				SecondLevelTitleBean secondLevelTitleBean = new SecondLevelTitleBean();
				secondLevelTitleBean.setTitle("企业服务");
				secondLevelTitleBean.setItemType(22);
				secondLevelTitleBean.setSpanSize(4);
				list.add(secondLevelTitleBean);

				List<MctFunctionModuleInfo> modules = moduleInfoList.get(1).getModules();
				if (modules != null && !modules.isEmpty()) {
					for (MctFunctionModuleInfo info : modules) {
						if (info != null) {
							info.setItemType(21);
							info.setSpanSize(1);
							list.add(info);
						} else {
							LogUtils.i(TAG, "单个模块为空");
						}
					}
				}
			} else {
				LogUtils.i(TAG, "没有配置企业服务相关数据");
			}

			//个人服务
			if (moduleInfoList.size() > 0 && moduleInfoList.get(0) != null) {
				//添加标题
				SecondLevelTitleBean secondLevelTitleBean = new SecondLevelTitleBean();
				secondLevelTitleBean.setTitle("个人服务");
				secondLevelTitleBean.setItemType(22);
				secondLevelTitleBean.setSpanSize(4);
				list.add(secondLevelTitleBean);

				//添加模块
				List<MctFunctionModuleInfo> modules = moduleInfoList.get(0).getModules();
				if (modules != null && !modules.isEmpty()) {
					for (MctFunctionModuleInfo info : modules) {
						if (info != null) {
							info.setItemType(21);
							info.setSpanSize(1);
							list.add(info);
						} else {
							LogUtils.i(TAG, "单个模块为空");
						}
					}
				}
			} else {
				LogUtils.i(TAG, "没有配置个人服务相关数据");
			}
			// Added only when the array had at least one group, even if both groups had no
			// modules.
			RcyCommonItemBean residueItemBean = new RcyCommonItemBean(16, 4);
			list.add(residueItemBean);
			LogUtils.i(TAG, "添加了留白");
		} else {
			LogUtils.i(TAG, "获取模块接口数据为空");
			if (isLoadEmpty[0]) {
				//显示空数据图片
				ViewUtil.visiable(mLoadStateView);
				ViewUtil.gone(mUiContainer);
				mLoadStateView.loadEmptyData();
			}
		}
	}

    /**
     * Makes the list built by the request chain the displayed one. If this is the first completion
     * and nothing was cached, it creates the adapter and span lookup here. The click listener is
     * set again after every load.
     */
    private void loadViewComplete() {
        if (mList != null) {
            mList.clear();
        }
        // mContentList is nulled after the hand-over, so the next loadNetData creates a new list.
        // Otherwise it would clear the list the adapter is now showing.
        mList = mContentList;
        mContentList = null;
        if (mMctCommonAdapter == null) {
            mMctCommonAdapter = new MctCommonAdapter(mList);
            mMctCommonAdapter.setFragment(this);
            mRefreshableView.setAdapter(mMctCommonAdapter);
            setItemSpanSize();
        } else {
            mMctCommonAdapter.setNewData(mList);
        }

        // A load started from the full-screen loading state reveals the list. A load started by a
        // pull or auto refresh closes the refresh header instead.
        if (isLoading) {
            isLoading = false;
            ViewUtil.visiable(mUiContainer);
            ViewUtil.gone(mLoadStateView);
        } else {
            mPtrClassicFrameLayout.refreshComplete();
        }

        initAdapterListener(mMctCommonAdapter);
    }

    /**
     * Each clicked view carries its bean as a tag, and only module items of type 21 react. Codes
     * M020114 and M03 show the not-open dialog with their own text; any other code is copied into
     * a RetFunctionModuleNavigate.FunctionModuleInfo and passed to JumpUtils.jumpto.
     */
    private void initAdapterListener(MctCommonAdapter mMctCommonAdapter) {
        mMctCommonAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RcyCommonItemBean bean = (RcyCommonItemBean) v.getTag();
                if (bean != null) {
                    if (bean.getItemType() == 21) {
                        MctFunctionModuleInfo functionModuleInfo = (MctFunctionModuleInfo) bean;
                        if ("M020114".equals(functionModuleInfo.getCode())) {
                            initDeletDialogListener(Utils.getString(R.string.tips_content_park));
                            deleteConfirmDialog.show();
                        } else if ("M03".equals(functionModuleInfo.getCode())) {
                            initDeletDialogListener(Utils.getString(R.string.tips_content));
                            deleteConfirmDialog.show();
                        } else {
                            LogUtils.i(TAG, "跳转" + functionModuleInfo.getCode());
                            // JumpUtils.jumpto takes the navigation type, not
                            // MctFunctionModuleInfo, so each field the jump may need is copied
                            // over one by one.
                            RetFunctionModuleNavigate.FunctionModuleInfo info = new RetFunctionModuleNavigate.FunctionModuleInfo();
                            info.setCode(functionModuleInfo.getCode());
                            info.setName(functionModuleInfo.getName());
                            info.setId(functionModuleInfo.getId());
                            info.setBusName(functionModuleInfo.getBusName());
                            info.setBusCode(functionModuleInfo.getBusCode());
                            info.setUseQrCode(functionModuleInfo.getUseQrCode());
                            info.setAndroidVersion(functionModuleInfo.getAndroidVersion());
                            info.setImg(functionModuleInfo.getImg());
                            info.setBusinessID(functionModuleInfo.getBusinessID());
                            info.setClassify(functionModuleInfo.getClassify());
                            info.setIsForbidden(functionModuleInfo.getIsForbidden());
                            info.setGuideInfo(functionModuleInfo.getGuideInfo());
                            info.setHomePageImg(functionModuleInfo.getHomePageImg());
                            info.setHasModules(functionModuleInfo.getHasModules());
                            info.setPid(functionModuleInfo.getPid());
                            info.setSystem(functionModuleInfo.getSystem());
                            info.setSelectImg(functionModuleInfo.getSelectImg());
                            info.setShowType(functionModuleInfo.getShowType());
                            info.setIsRecommend(functionModuleInfo.getIsRecommend());
                            info.setUrl(functionModuleInfo.getUrl());
                            info.setIsSelected(functionModuleInfo.getIsSelected());

                            JumpUtils.jumpto(MctServiceFragment.this, info);
                        }
                    }
                }
            }
        });

    }

    /**
     * Tapping the load-state view retries the network chain, but only when that view is not
     * already showing its loading state.
     */
    private void initMctEvent() {
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mLoadStateView.isLoading()) {
                    loadNetData();
                    LogUtils.i(TAG, "重新加载");
                }

            }
        });

        mPtrClassicFrameLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                LogUtils.i(TAG, "下拉刷新,加载新的数据");
                // With no connection, nothing is requested. The background thread only posts
                // message 0 with a one-second delay, and mHandler then closes the refresh header.
                if (Utils.isNetworkConnected(getContext())) {
                    loadNetData();
                } else {
                    //模拟网络加载
                    new Thread() {
                        @Override
                        public void run() {
                            super.run();
                            mHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                    }.start();
                }
            }
        });
    }

    /**
     * Acts only on a confirming click that is not a fast repeat. Enterprise accounts get an error
     * toast. Others open CodeIdentityActivityNew through the host activity with request code 0, so
     * the result is delivered to the activity rather than this fragment.
     */
    @Override
    public void onPromptClick(boolean ok) {
        if (ok && !Utils.isFastDoubleClick()) {
            if (CacheUtils.isEnterpriseAccount()) {
                ToastUtil.shwoBottomToast(getActivity(), R.string.error_enterprise_account);
                return;
            }

            Intent codeIntent = new Intent(getActivity(), CodeIdentityActivityNew.class);
            getActivity().startActivityForResult(codeIntent, 0);
        }
    }

    @Override
    public void initView() {

    }

    @Override
    public void showView(int viewState) {

    }

    @Override
    public void resetView() {

    }

    /**
     * Delivered by the greenrobot EventBus registered in onCreateView. Only a
     * refresh-latest-status event whose data names this fragment starts the identity check; the
     * food-refresh case only logs.
     */
    public void onEvent(HomeRefreshEvent event) {
        if (event.isHomeFoodRefresh()) {
            LogUtils.d(TAG, "HomeFoodRefresh初始化");
        } else if (event.isRefreshLatestStatus()) {
            if (event.getEventData().equals("MctServiceFragment")) {
                checkStatus();
            }
        }
    }

    /**
     * CacheUtils decides the identity status using the two dialogs. A passed identity opens
     * mClickInfo. While the identity is under audit, it opens mClickInfo only if JumpUtils allows
     * that module to ignore the audit; otherwise it shows an in-review toast.
     */
    private void checkStatus() {
        CacheUtils.checkIdentityStatus(getActivity(), mPromptDialog, noticeUIT003Dialog, new IPassListener() {
            @Override
            public void onIdentityPass() {
                JumpUtils.jumpto(MctServiceFragment.this, mClickInfo);
            }

            @Override
            public void onIdentyAuditting() {
                if (JumpUtils.isIgnoreAuditting(mClickInfo)) {
                    JumpUtils.jumpto(MctServiceFragment.this, mClickInfo);
                } else {
                    ToastUtil.shwoBottomToast(getActivity(), "资料审核中");
                }
            }
        });
    }

    public void setBanner(Banner mBanner) {
        this.mBanner = mBanner;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBanner != null) {
            mBanner.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mBanner != null) {
            mBanner.stopAutoPlay();
        }
    }

    /**
     * Undoes the EventBus registration and the view binding, then asks the application to cancel
     * pending requests queued with the two elements the request listeners above use.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // close the data event
        EventBus.getDefault().unregister(this);
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        MyApplication.getInstance().cancelPendingRequests(mMctModuleElement);
        MyApplication.getInstance().cancelPendingRequests(mNoticeElement);
    }
}

/*
 * Shows a service catalogue as one four-column grid of category title rows and service cells, with
 * a header block of the user's chosen services and, when it has entries, a footer block of
 * quick-entry services. onActivityCreated refreshes the category from FunctionModel, and loadData
 * shows the loading view while getServiceModule fetches the server list into mListState2.
 * loadCompleted clones the header and footer lists and flattens the matching category with
 * getEditList into mContentList for the main adapter. Each block has a read-only grid and a
 * drag-to-reorder editable grid; the shared flags isState2 and isEditHeadView decide whether taps
 * launch a service or add it to a block. The finish button posts the block's ids, and on success
 * the list is copied back, saved and broadcast as a HomeRefreshEvent.
 */
package com.evritor.community.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.CommonServiceAdapter;
import com.evritor.community.adapter.EditRclAdapter;
import com.evritor.community.adapter.HeadServiceAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.dialog.NoticeUIT003Dialog;
import com.evritor.community.dialog.PromptDialog;
import com.evritor.community.download.EditModuleNavigateElement;
import com.evritor.community.download.SaveModuleNavigateElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.home.callback.IPassListener;
import com.evritor.community.models.FunctionModel;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Also acts as the identity prompt dialog's listener, so a "yes" there starts the identity flow in
 * onPromptClick.
 */
public class CommonServiceFragment extends BaseFragment implements PromptDialog.OnPromptClickListener {


    private String mTitle;
    /**
     * Category whose children fill the main grid and whose modules seed mHeadList; replaced in
     * onActivityCreated by FunctionModel's entry with the same code, and its modules are
     * overwritten after a successful header save.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo;
    /**
     * Footer grids: state1 is the read-only grid and state2 the editable one; both are assigned in
     * addFootView and stay null when no footer was added.
     */
    private RecyclerView home_service_list_state1;
    private RecyclerView home_service_list_state2;
    /**
     * Header grids, re-found on every rebuild because addHeadView inflates a fresh header each
     * time.
     */
    private RecyclerView mRclHomeListState2;
    private LinearLayout ll_edit_state1;
    private LinearLayout ll_edit_state2;
    /**
     * Header containers toggled together: state1 holds the read-only view and state2 the edit
     * view; only one is visible at a time.
     */
    private LinearLayout mLlEditState1;
    private LinearLayout mLlEditState2;
    @BindView(R.id.rl_state1)
    RelativeLayout mToolbarState1;
    @BindView(R.id.rcl_service_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.tv_service_finish)
    TextView mTvServiceFinish;
    /**
     * Quick-entry module whose modules seed mFootList; created empty in onActivityCreated when
     * still null, and its modules are replaced after a footer save.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mFunctionFastModule;
    @BindView(R.id.layout_ui_container)
    RelativeLayout uiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    private EditModuleNavigateElement mEditModuleNavigateElement;
    private String TAG = "CommonServiceFragment";
    private TextView mTv_edit_foot;
    /**
     * Working copy of the header services, filled with clones in loadCompleted and changed in
     * place by drag, add and remove; the same list is handed to both header adapters and is the
     * source of the ids sent on save.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> mHeadList;
    /**
     * Working copy of the footer services, managed like mHeadList but capped at 8 entries when
     * added from the main grid.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> mFootList;
    /**
     * Adapter positions of the last drag step, written on each onMove call.
     */
    private int mHeadFromPosition;
    private int mFootFromPosition;
    private int mHeadToPosition;
    private int mFootToPosition;
    private HeadServiceAdapter headCanNotEdit;
    private EditRclAdapter headCanEdit;
    private SaveModuleNavigateElement mSaveModuleNavigateElement;
    private PromptDialog mPromptDialog;
    private CommonServiceAdapter mCommonServiceAdapter;
    /**
     * Flattened rows built by getEditList; kept across failed reloads and searched by code when an
     * entry is removed from a block.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> mContentList;
    private EditRclAdapter footCanEdit;
    private HeadServiceAdapter footCanNotEdit;
    private Unbinder mUnbinder;
    private View mTv_edit_head;
    private RecyclerView mRclHomeListState1;
    /**
     * When true, the next rebuild of the main grid scrolls to position 8 instead of the top.
     */
    private boolean isJumpView = false;
    /**
     * Full module list from the last successful server response, searched by getFuncModule; set to
     * null when the request fails.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> mListState2 = new ArrayList<>();
    /**
     * Chooses the block that content taps add to and that the finish button saves: true for the
     * header, false for the footer.
     */
    private boolean isEditHeadView = true;
    @BindView(R.id.img_back_action_bar_top)
    ImageView mIvBack;
    /**
     * Service waiting for the identity check; set in jumpService and read when the status reply
     * arrives in checkStatus.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mClickInfo;

    /**
     * Creates the fragment and stores the title; setFunctionModule is expected before the fragment
     * reaches onActivityCreated.
     */
    public static CommonServiceFragment newInstance(String title) {
        CommonServiceFragment fragment = new CommonServiceFragment();
        fragment.setTitle(title);
        return fragment;
    }

    private void setTitle(String title) {
        mTitle = title;
    }


    /**
     * Must be called before onActivityCreated to take effect; without a category the request is
     * sent with an empty code.
     */
    public void setFunctionModule(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        mModuleInfo = info;
    }

    /**
     * The dialogs are created once per fragment instance, so they outlive view rebuilds and are
     * shared with CacheUtils in checkStatus.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The prompt dialog reports its button choice back through onPromptClick.
        mPromptDialog = new PromptDialog(getActivity());
        mPromptDialog.setOnPromptClickListener(this);
        mPromptDialog.setCanceledOnTouchOutside(true);
        noticeUIT003Dialog = new NoticeUIT003Dialog(getActivity());
    }



    /**
     * True while either block is in edit mode; service taps in the main grid and the read-only
     * grids are ignored until a save completes.
     */
    private boolean isState2;

    /**
     * Binds views and registers for EventBus events; the registration is paired with the
     * unregister in onDestroyView.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_common_service, container, false);
        // The unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, root);
        EventBus.getDefault().register(this);
        tvTitle.setText("服务");
        mIvBack.setVisibility(View.GONE);
        // Reset so a recreated view opens at the top of the grid.
        isJumpView = false;
        return root;
    }

    /**
     * Fetches fresh data each time the view is attached to its activity.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getArguments();
        // Swaps in the category object held by FunctionModel so that a later header save writes
        // into that instance.
        if (mModuleInfo != null) {
            mModuleInfo = FunctionModel.getInstance().getFuncModule(mModuleInfo.getCode());
        }
        // Guarantees a non-null quick-entry module, so loadCompleted and loadFootSaveComplete can
        // read and write its modules.
        if (mFunctionFastModule == null) {
            mFunctionFastModule = new RetFunctionModuleNavigate.FunctionModuleInfo();
        }
        // initView does nothing; the views are set up later when data arrives.
        initView();
        loadData(mModuleInfo, mFunctionFastModule);
    }

    private void initView() {
    }

    /**
     * Shows the loading state first, so the retry handler in onClick skips a second request while
     * this one runs.
     */
    private void loadData(final RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo, final RetFunctionModuleNavigate.FunctionModuleInfo functionFastModule) {
        mLoadStateView.setVisibility(View.VISIBLE);
        mLoadStateView.loading();
        getServiceModule(functionModuleInfo, functionFastModule);
    }

    /**
     * 获取接口数据
     *
     * @param functionModuleInfo
     */
    public void getServiceModule(final RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo, final RetFunctionModuleNavigate.FunctionModuleInfo functionFastModule) {
        // A fresh element per request, so parameters and parsed results from an earlier call don't
        // carry over.
        mEditModuleNavigateElement = new EditModuleNavigateElement();
        // An empty code is sent when no category is known.
        mEditModuleNavigateElement.setParams(functionModuleInfo != null ? functionModuleInfo.getCode() : "", "");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mEditModuleNavigateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Parsing fills the element's result, whose list becomes the lookup table for
                // getFuncModule.
                mEditModuleNavigateElement.parseResponseData(s);
                mListState2 = mEditModuleNavigateElement.getRet().getList();
                // Content is built only when the list has entries and a category was given; an
                // empty list shows the empty-state message; a non-empty list with no category
                // changes no view.
                if (mListState2 != null && mListState2.size() > 0 && functionModuleInfo != null) {
                    LogUtils.i(TAG, "mListState2:" + mListState2.toString());
                    loadCompleted(functionModuleInfo, functionFastModule);
                } else if (mListState2 != null && mListState2.size() == 0) {
                    ViewUtil.visiable(mLoadStateView);
                    ViewUtil.gone(uiContainer);
                    if (mLoadStateView != null) {
                        mLoadStateView.loadEmpty("暂无服务信息");
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the list is cleared and nulled, so later getFuncModule lookups return
                // null.
                if (mListState2 != null) {
                    mListState2.clear();
                    mListState2 = null;
                }
                // With null arguments both block lists end empty and mContentList is left as it
                // was, so a previous result is rebuilt, otherwise the empty state shows.
                loadCompleted(null, null);
            }
        }));
    }


    /**
     * Rebuilds both block lists from scratch on each call, then shows either the grid or the empty
     * state.
     */
    private void loadCompleted(RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo, RetFunctionModuleNavigate.FunctionModuleInfo functionFastModule) {
        // New lists each time, so edits from a previous load are discarded.
        mHeadList = new ArrayList<>();
        mFootList = new ArrayList<>();
        //加载快速入口的数据


        if (functionFastModule != null) {
            // Entries are cloned, so reordering or removing in the footer doesn't touch the
            // module's own list until a save copies the result back.
            List<RetFunctionModuleNavigate.FunctionModuleInfo> modules1 = functionFastModule.getModules();
            if (modules1 != null && !modules1.isEmpty()) {
                for (RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo1 : modules1) {
                    try {
                        // An entry whose clone fails is skipped and the rest are still added.
                        mFootList.add(moduleInfo1.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The header is filled from mModuleInfo's modules, while the argument only gates this
        // branch and supplies the code looked up in the server list.
        if (functionModuleInfo != null) {
            // Cloned for the same reason as the footer entries: the saved modules stay untouched
            // until loadHeadSaveComplete.
            List<RetFunctionModuleNavigate.FunctionModuleInfo> modules2 = mModuleInfo.getModules();
            if (modules2 != null && !modules2.isEmpty()) {
                for (RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo2 : modules2) {
                    try {
                        mHeadList.add(moduleInfo2.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
            //得到当前页面需要显示的数据
            mContentList = getEditList(getFuncModule(functionModuleInfo.getCode()));
        }


        // The grid is shown only with at least one row; otherwise the load view shows the
        // empty-state message.
        if (mContentList != null && !mContentList.isEmpty()) {
            ViewUtil.gone(mLoadStateView);
            ViewUtil.visiable(uiContainer);
            setContentRecyclerData(mContentList);
        } else {
            ViewUtil.visiable(mLoadStateView);
            ViewUtil.gone(uiContainer);
            if (mLoadStateView != null) {
                mLoadStateView.loadEmpty("暂无服务信息");
            }
        }
    }

    /**
     * Creates a new adapter on every call, so the header, footer and listeners are attached again
     * each time the grid is rebuilt.
     */
    private void setContentRecyclerData(final List<RetFunctionModuleNavigate.FunctionModuleInfo> contentList) {
        if (mRecyclerView != null) {
            // The list is passed to the adapter as built, so flag changes on its entries show
            // after notifyDataSetChanged.
            mCommonServiceAdapter = new CommonServiceAdapter(contentList);
            // Four columns: a span of 4 fills a row and a span of 2 takes half of it.
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            // Each row takes its span from the entry; e.g. a category (span 4) followed by three
            // children of span 2 gives a title row, a row of two cells and a row with one cell.
            mCommonServiceAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                    return contentList.get(i).getSpanSize();
                }
            });
            // The header is always added; the footer only when the quick-entry list has entries,
            // so footer fields stay null otherwise.
            addHeadView(mCommonServiceAdapter);
            // With no footer, mTv_edit_foot keeps whatever value it last had, or stays null.
            if (mFootList != null && !mFootList.isEmpty()) {
                addFootView(mCommonServiceAdapter);
            }
            mRecyclerView.setAdapter(mCommonServiceAdapter);
            LogUtils.i(TAG, "头部列表数据:" + mHeadList.toString());
            LogUtils.i(TAG, "尾部列表数据:" + mFootList.toString());
            // Position 8 is used after a company-service tap rebuilds the grid; any other rebuild
            // returns to the top.
            if (isJumpView) {
                mRecyclerView.scrollToPosition(8);
            } else {
                mRecyclerView.scrollToPosition(0);
            }
            // Listeners go on the adapter just created, because the previous one was replaced.
            initEvent(mCommonServiceAdapter);
        }
    }

    /**
     * 头部
     *
     * @param commonServiceAdapter
     */
    private void addHeadView(final CommonServiceAdapter commonServiceAdapter) {
        // Inflated without a parent; the adapter attaches it as the header view.
        View mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.new_service_head, null, false);
        mTv_edit_head = mHeadView.findViewById(R.id.tv_edit);
        TextView tv_my_service = (TextView) mHeadView.findViewById(R.id.tv_my_service);
        tv_my_service.getPaint().setFakeBoldText(true);//字体加粗
        TextView tv_edit_service = (TextView) mHeadView.findViewById(R.id.tv_edit_service);
        tv_edit_service.getPaint().setFakeBoldText(true);
        mRclHomeListState1 = (RecyclerView) mHeadView.findViewById(R.id.home_service_list_state1);
        mLlEditState1 = (LinearLayout) mHeadView.findViewById(R.id.ll_edit_state1);
        mLlEditState2 = (LinearLayout) mHeadView.findViewById(R.id.ll_edit_state2);
        mRclHomeListState2 = (RecyclerView) mHeadView.findViewById(R.id.home_service_list_state2);
        // The read-only grid is set up before the header is added, and the editable grid after,
        // both on the newly found views.
        setHeadRecyclerData();
        commonServiceAdapter.addHeaderView(mHeadView);
        // Attaches a new drag helper and delete listener to the new editable header grid.
        setCanEditHeadRecycler();
        // Entering header edit mode: hides the footer's edit button, shows the finish button,
        // turns on delete marks for header entries only and swaps the header to its edit
        // container.
        mTv_edit_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Makes content taps add to the header and the finish button save the header.
                isEditHeadView = true;
                mCommonServiceAdapter.setEditHeadView(true);
                ViewUtil.gone(mTv_edit_foot);
                mTvServiceFinish.setVisibility(View.VISIBLE);
                commonServiceAdapter.setShowDelete(true);
                commonServiceAdapter.setShowDeleteFoot(false);
                isState2 = true;
                mLlEditState1.setVisibility(View.GONE);
                mLlEditState2.setVisibility(View.VISIBLE);
            }
        });
        // Set on the toolbar's finish button, so each rebuild replaces the previous listener with
        // one bound to the current views.
        mTvServiceFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves whichever block entered edit mode last and shows both edit buttons again.
                if (isEditHeadView) {
                    ViewUtil.visiable(mTv_edit_head);
                    ViewUtil.visiable(mTv_edit_foot);
                    // The request is queued before the loading dialog is shown; the response
                    // callbacks close the dialog.
                    saveHeadServiceModule();
                    showLoadingDialog();
                    LogUtils.i(TAG, "保存头部列表数据:" + mHeadList.toString());
                } else {
                    ViewUtil.visiable(mTv_edit_head);
                    ViewUtil.visiable(mTv_edit_foot);
                    saveFootServiceModule();
                    showLoadingDialog();
                    LogUtils.i(TAG, "保存尾部列表数据:" + mFootList.toString());
                }
            }
        });
    }

    /**
     * 尾部
     *
     * @param commonServiceAdapter
     */
    private void addFootView(final CommonServiceAdapter commonServiceAdapter) {
        // Both footer grids use four columns like the main grid.
        View mFootView = LayoutInflater.from(getContext()).inflate(R.layout.edit_module_foot, null, false);
        mTv_edit_foot = (TextView) mFootView.findViewById(R.id.tv_edit);
        home_service_list_state1 = (RecyclerView) mFootView.findViewById(R.id.home_service_list_state1);
        home_service_list_state1.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        ll_edit_state1 = (LinearLayout) mFootView.findViewById(R.id.ll_edit_state1);
        ll_edit_state2 = (LinearLayout) mFootView.findViewById(R.id.ll_edit_state2);
        home_service_list_state2 = (RecyclerView) mFootView.findViewById(R.id.home_service_list_state2);
        home_service_list_state2.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        // The read-only grid is filled before the footer is attached and the editable grid after.
        setFootRecyclerData();
        commonServiceAdapter.addFooterView(mFootView);
        setCanEditFootRecycler();
        // Entering footer edit mode mirrors the header case but hides the header's edit button and
        // turns on delete marks for footer entries.
        mTv_edit_foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isEditHeadView = false;
                mCommonServiceAdapter.setEditHeadView(false);
                ViewUtil.gone(mTv_edit_head);
                mTvServiceFinish.setVisibility(View.VISIBLE);
                commonServiceAdapter.setShowDelete(false);
                commonServiceAdapter.setShowDeleteFoot(true);
                isState2 = true;
                LogUtils.i(TAG, "点击尾部编辑:" + isState2);
                ll_edit_state1.setVisibility(View.GONE);
                ll_edit_state2.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * 设置头部展示列表
     */
    public void setHeadRecyclerData() {
        // type is fixed at 0, so the default item layout is always chosen.
        int type = 0;
        // The adapter is created once and then reused with the new list on later rebuilds.
        if (headCanNotEdit == null) {
            switch (type) {
                case 4:
                    headCanNotEdit = new HeadServiceAdapter(R.layout.fragment_edit_head_item_ehouse, mHeadList);
                    break;
                default:
                    headCanNotEdit = new HeadServiceAdapter(R.layout.fragment_edit_head_item, mHeadList);
                    break;
            }
        } else {
            headCanNotEdit.setNewData(mHeadList);
        }
        // The layout manager and adapter go onto the header grid inflated most recently.
        mRclHomeListState1.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRclHomeListState1.setAdapter(headCanNotEdit);
        // The item view's tag is read as the service to launch.
        headCanNotEdit.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Rapid repeat taps are dropped.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                // Taps only launch services outside edit mode.
                if (!isState2) {
                    RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) view.getTag();
                    if (info != null) {
                        info.print();
                        jumpService(info);
                    }
                }

            }
        });
    }

    /**
     * 可编辑的头部
     */
    private void setCanEditHeadRecycler() {
        // Same fixed type as above; the editable adapter is also created once and refreshed with
        // setNewData.
        int type = 0;
        if (headCanEdit == null) {
            switch (type) {
                case 4:
                    headCanEdit = new EditRclAdapter(R.layout.fragment_edit_head_item1_ehouse, mHeadList);
                    break;
                default:
                    headCanEdit = new EditRclAdapter(R.layout.fragment_edit_head_item1, mHeadList);
                    break;
            }
        } else {
            headCanEdit.setNewData(mHeadList);
        }
        // Binds to the editable grid of the current header.
        mRclHomeListState2.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRclHomeListState2.setAdapter(headCanEdit);
        // Drag and delete handlers are attached on every call, each time to the newly inflated
        // grid.
        initDragHeadListener();
        initChildHeadListener();
    }

    /**
     * 尾部
     */
    public void setFootRecyclerData() {
        // Mirrors setHeadRecyclerData for the footer; the layout manager was already set in
        // addFootView.
        int type = 0;
        if (footCanNotEdit == null) {
            switch (type) {
                case 4:
                    footCanNotEdit = new HeadServiceAdapter(R.layout.fragment_edit_head_item_ehouse, mFootList);
                    break;
                default:
                    footCanNotEdit = new HeadServiceAdapter(R.layout.fragment_edit_head_item, mFootList);
                    break;
            }
        } else {
            footCanNotEdit.setNewData(mFootList);
        }
        // The adapter goes onto the footer grid found in the latest addFootView.
        home_service_list_state1.setAdapter(footCanNotEdit);
        footCanNotEdit.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (!isState2) {
                    RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) view.getTag();
                    if (info != null) {
                        info.print();
                        jumpService(info);
                    }
                }

            }
        });
    }

    /**
     * 可编辑的尾部
     */
    private void setCanEditFootRecycler() {
        // Mirrors setCanEditHeadRecycler for the footer, passing the adapter to the drag helper
        // explicitly.
        int type = 0;
        if (footCanEdit == null) {
            switch (type) {
                case 4:
                    footCanEdit = new EditRclAdapter(R.layout.fragment_edit_head_item1_ehouse, mFootList);
                    break;
                default:
                    footCanEdit = new EditRclAdapter(R.layout.fragment_edit_head_item1, mFootList);
                    break;
            }
        } else {
            footCanEdit.setNewData(mFootList);
        }
        // Binds to the editable grid of the current footer.
        home_service_list_state2.setAdapter(footCanEdit);
        initDragFootListener(footCanEdit);
        initChildFootListener();
    }

    /**
     * Lets header entries be dragged to reorder them in the editable header grid, keeping
     * mHeadList in step with the adapter.
     */
    private void initDragHeadListener() {
        // Swiping is turned off in both branches, so items can only be dragged.
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlag, swipeFlag;
                // In a grid an item may move in all four directions; in a list only up and down.
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    swipeFlag = 0;
                } else {
                    dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    swipeFlag = 0;
                }
                return makeMovementFlags(dragFlag, swipeFlag);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // Adapter positions are read at each step, so a long drag arrives as a series of
                // small moves.
                mHeadFromPosition = viewHolder.getAdapterPosition();
                mHeadToPosition = target.getAdapterPosition();
                // Adjacent swaps shift the item one slot at a time; e.g. from 1 to 4 swaps (1,2),
                // (2,3), (3,4), so the item lands at 4 and entries 2 to 4 move up one.
                if (mHeadFromPosition < mHeadToPosition) {
                    for (int i = mHeadFromPosition; i < mHeadToPosition; i++) {
                        Collections.swap(mHeadList, i, i + 1);
                    }
                } else {
                    for (int i = mHeadFromPosition; i > mHeadToPosition; i--) {
                        Collections.swap(mHeadList, i, i - 1);
                    }
                }
                // Notifying the move after the list changes keeps the adapter's view in step with
                // mHeadList.
                headCanEdit.notifyItemMoved(mHeadFromPosition, mHeadToPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            //  Item被选中时候的回调
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // Any active drag state lifts the item with a white background and a slight
                // scale-up.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.WHITE);
                    LogUtils.i(TAG, "被选中了...");
                    // Scales to 105% in both axes; setFillAfter holds the enlarged size until
                    // clearView scales it back.
                    ScaleAnimation animation = new ScaleAnimation(1f, 1.05f, 1f, 1.05f);
                    animation.setDuration(10);
                    animation.setFillAfter(true);
                    viewHolder.itemView.setAnimation(animation);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            /**
             * 用户操作完毕后，将item恢复到原来的样子
             */
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                // Reverses the lift scale from 105% back to normal size once the drag ends.
                ScaleAnimation animation = new ScaleAnimation(1.05f, 1f, 1.05f, 1f);
                animation.setDuration(10);
                animation.setFillAfter(true);
                viewHolder.itemView.setAnimation(animation);
            }


        };
        // Attached to the editable header grid only.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRclHomeListState2);

    }


    /**
     * 初始化拖拽监听器
     */
    private void initDragFootListener(final EditRclAdapter headServiceAdapter) {
        // Same drag behaviour as the header helper, but moves entries in mFootList and notifies
        // the given adapter.
        ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                int dragFlag, swipeFlag;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    swipeFlag = 0;
                } else {
                    dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    swipeFlag = 0;
                }
                return makeMovementFlags(dragFlag, swipeFlag);
            }


            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                mFootFromPosition = viewHolder.getAdapterPosition();
                mFootToPosition = target.getAdapterPosition();
                if (mFootFromPosition < mFootToPosition) {
                    for (int i = mFootFromPosition; i < mFootToPosition; i++) {
                        Collections.swap(mFootList, i, i + 1);
                    }
                } else {
                    for (int i = mFootFromPosition; i > mFootToPosition; i--) {
                        Collections.swap(mFootList, i, i - 1);
                    }
                }
                // The passed adapter is the footer's editable adapter, whose data list is
                // mFootList.
                headServiceAdapter.notifyItemMoved(mFootFromPosition, mFootToPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }

            //  Item被选中时候的回调
            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.WHITE);
                    LogUtils.i(TAG, "被选中了...");
                    ScaleAnimation animation = new ScaleAnimation(1f, 1.05f, 1f, 1.05f);
                    animation.setDuration(10);
                    animation.setFillAfter(true);
                    viewHolder.itemView.setAnimation(animation);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            /**
             * 用户操作完毕后，将item恢复到原来的样子
             */
            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                ScaleAnimation animation = new ScaleAnimation(1.05f, 1f, 1.05f, 1f);
                animation.setDuration(10);
                animation.setFillAfter(true);
                viewHolder.itemView.setAnimation(animation);
            }


        };
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(home_service_list_state2);

    }

    /**
     * Handles taps on the main grid: a plain tap launches a service, a child tap adds the service
     * to the block in edit mode.
     */
    private void initEvent(final CommonServiceAdapter commonServiceAdapter) {
        // Ignored while either block is in edit mode.
        commonServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                LogUtils.i(TAG, "item是否可点击:" + isState2);
                if (!isState2) {
                    RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) view.getTag();
                    if (info != null) {
                        // A company-service entry doesn't launch; it rebuilds the grid and scrolls
                        // to position 8.
                        if (JumpUtils.isCompanyService(info)) {
                            isJumpView = true;
                            setContentRecyclerData(mContentList);
                        } else {
                            //点击跳转
                            isJumpView = false;
                            info.print();
                            jumpService(info);
                        }
                    }
                }
            }
        });
        // A child tap adds the cell's service to the block chosen by isEditHeadView.
        commonServiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                //加入的Item标识选中
                view.setSelected(true);
                // The tag is used without a null check.
                RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) view.getTag();
                //加入数据列表
                if (isEditHeadView) {
                    LogUtils.i(TAG, "加入头部...");
                    // The same object from the content rows is added, so its selected flag shows
                    // in the main grid after the refresh below.
                    info.setIsSelected("1");
                    mHeadList.add(info);
                    headCanEdit.setNewData(mHeadList);
                } else {
                    // The footer holds at most 8 services; the 9th tap shows a toast and adds
                    // nothing. The header has no limit here.
                    if (mFootList.size() >= 8) {
                        ToastUtil.showNonRedundantToast("快速入口至多添加8个服务");
                        return;
                    }
                    LogUtils.i(TAG, "加入尾部...");
                    info.setIsQuickSelected("1");
                    mFootList.add(info);
                    footCanEdit.setNewData(mFootList);
                }
                // Redraws the main grid so the added entry's flag takes effect.
                commonServiceAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化头部item监听
     */
    private void initChildHeadListener() {
        // Removes a header entry through the delete mark in the editable header grid.
        headCanEdit.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) view.getTag();
                LogUtils.i(TAG, "编辑头部,内容区列表" + mContentList);
                // The entry is removed only when a content row with the same code is found;
                // otherwise the tap changes nothing.
                RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo = FunctionModel.getFuncModule(mContentList, info.getCode());
                if (functionModuleInfo != null) {
                    functionModuleInfo.setIsSelected("0");
                    LogUtils.i(TAG, functionModuleInfo + "");
                    // Removal uses the tag object; the flag is reset on the content entry found by
                    // code.
                    mHeadList.remove(info);
                    mCommonServiceAdapter.setShowDelete(true);
                    mCommonServiceAdapter.setShowDeleteFoot(false);
                    headCanEdit.setNewData(mHeadList);
                    mCommonServiceAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 初始化尾部item监听
     */
    private void initChildFootListener() {
        // Mirrors initChildHeadListener for footer entries, clearing the quick-selected flag
        // instead.
        footCanEdit.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                RetFunctionModuleNavigate.FunctionModuleInfo info = (RetFunctionModuleNavigate.FunctionModuleInfo) view.getTag();
                LogUtils.i(TAG, "code:" + info.getCode());
                // As in the header case, nothing is removed unless the code is found in the
                // content rows.
                RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo = FunctionModel.getFuncModule(mContentList, info.getCode());
                if (functionModuleInfo != null) {
                    functionModuleInfo.setIsQuickSelected("0");
                    LogUtils.i(TAG, functionModuleInfo + "");
                    mFootList.remove(info);
                    mCommonServiceAdapter.setShowDelete(false);
                    mCommonServiceAdapter.setShowDeleteFoot(true);
                    footCanEdit.setNewData(mFootList);
                    mCommonServiceAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 保存头部服务列表
     */
    private void saveHeadServiceModule() {
        // Each id is wrapped in double quotes, so the list's toString yields text like ["12",
        // "15"] in header order.
        String string = "";
        List<String> idList = new ArrayList<>();
        // Order follows mHeadList, so drags are saved as reordered.
        for (RetFunctionModuleNavigate.FunctionModuleInfo info : mHeadList) {
            string = "";
            string += "\"";
            string += info.getId();
            string += "\"";
            idList.add(string);
        }
        mSaveModuleNavigateElement = new SaveModuleNavigateElement();
        // Sent under the category's code, or an empty code without a category.
        mSaveModuleNavigateElement.setParams(mModuleInfo != null ? mModuleInfo.getCode() : "", idList.toString());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mSaveModuleNavigateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // Any response counts as success; the body is not read.
                loadHeadSaveComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // On failure the toast shows, the dialog closes and edit mode stays on, so the
                // user can retry.
                ToastUtil.shwoCenterToast(MyApplication.getInstance(), "编辑失败");
                dissmissLoadingDialog();
            }
        }));
    }

    /**
     * 保存尾部服务列表
     */
    private void saveFootServiceModule() {
        // Builds the same quoted id list as the header save, from mFootList.
        String string = "";
        List<String> idList = new ArrayList<>();
        for (RetFunctionModuleNavigate.FunctionModuleInfo info : mFootList) {
            string = "";
            string += "\"";
            string += info.getId();
            string += "\"";
            idList.add(string);
        }
        mSaveModuleNavigateElement = new SaveModuleNavigateElement();
        // The footer is always saved under the fixed code "M07".
        mSaveModuleNavigateElement.setParams("M07", idList.toString());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mSaveModuleNavigateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                loadFootSaveComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                ToastUtil.shwoCenterToast(MyApplication.getInstance(), "编辑失败");
                dissmissLoadingDialog();
            }
        }));
    }


    /**
     * 保存完毕
     */
    private void loadHeadSaveComplete() {
        // Leaves edit mode and publishes the saved header once the server accepts it.
        dissmissLoadingDialog();
        // Saved modules are clones, so later edits in mHeadList don't change them until the next
        // save.
        List<RetFunctionModuleNavigate.FunctionModuleInfo> cloneSaveModules = new ArrayList<>();
        for (RetFunctionModuleNavigate.FunctionModuleInfo infoSave : mHeadList) {
            //拷贝一份数据
            try {
                cloneSaveModules.add(infoSave.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        // Writes into the category object taken from FunctionModel in onActivityCreated, then asks
        // FunctionModel to save its current navigation.
        mModuleInfo.setModules(cloneSaveModules);
        LogUtils.i(TAG, "编辑后的原始数据" + mModuleInfo);
        FunctionModel.getInstance().saveCurrentFuncNav();

        if (mTvServiceFinish != null) {
            mTvServiceFinish.setVisibility(View.GONE);
        }
        // Clears delete marks in both blocks and re-enables service taps.
        mCommonServiceAdapter.setShowDelete(false);
        mCommonServiceAdapter.setShowDeleteFoot(false);
        isState2 = false;
        mLlEditState1.setVisibility(View.VISIBLE);
        mLlEditState2.setVisibility(View.GONE);
        headCanNotEdit.setNewData(mHeadList);
        // Only employee and enterprise categories broadcast a refresh, each with its own event
        // type.
        if (JumpUtils.isEmployeeService(mModuleInfo)) {
            EventBus.getDefault().post(new HomeRefreshEvent(getChangeList(mHeadList), "refresh_module_list_emp"));
        } else if (JumpUtils.isEnterpriceService(mModuleInfo)) {
            EventBus.getDefault().post(new HomeRefreshEvent(getChangeList(mHeadList), "refresh_module_list_ent"));
        }
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    /**
     * 保存完毕
     */
    private void loadFootSaveComplete() {
        // Mirrors loadHeadSaveComplete for the footer, without persisting through FunctionModel.
        dissmissLoadingDialog();
        List<RetFunctionModuleNavigate.FunctionModuleInfo> cloneSaveModules = new ArrayList<>();
        for (RetFunctionModuleNavigate.FunctionModuleInfo infoSave : mFootList) {
            //拷贝一份数据
            try {
                cloneSaveModules.add(infoSave.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        // Replaces the quick-entry module's list with clones, so the next loadCompleted seeds the
        // footer from the saved order.
        mFunctionFastModule.setModules(cloneSaveModules);
        if (mTvServiceFinish != null) {
            mTvServiceFinish.setVisibility(View.GONE);
        }
        mCommonServiceAdapter.setShowDelete(false);
        mCommonServiceAdapter.setShowDeleteFoot(false);
        isState2 = false;
        ll_edit_state1.setVisibility(View.VISIBLE);
        ll_edit_state2.setVisibility(View.GONE);
        footCanNotEdit.setNewData(mFootList);
        // Posts mFootList itself, not a copy.
        EventBus.getDefault().post(new HomeRefreshEvent(mFootList, "refresh_module_list_emp_fast"));
        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    /**
     * 按服务类型拷贝列表并加占位符
     *
     * @return
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> getChangeList(List<RetFunctionModuleNavigate.FunctionModuleInfo> list) {

        // Copies the list and appends one placeholder entry with data type 1; e.g. three services
        // give four entries.
        List<RetFunctionModuleNavigate.FunctionModuleInfo> changeEnterpriceList;
        // Employee and enterprise categories get the same treatment.
        if (JumpUtils.isEmployeeService(mModuleInfo)) {
            changeEnterpriceList = new ArrayList<>();
            for (RetFunctionModuleNavigate.FunctionModuleInfo info2 : list) {
                try {
                    changeEnterpriceList.add(info2.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            //员工服务加占位符
            RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = new RetFunctionModuleNavigate.FunctionModuleInfo();
            // The placeholder is a blank module marked only by its data type.
            moduleInfo.setDataType(1);
            changeEnterpriceList.add(moduleInfo);
        } else if (JumpUtils.isEnterpriceService(mModuleInfo)) {
            //企业服务加占位符
            changeEnterpriceList = new ArrayList<>();
            for (RetFunctionModuleNavigate.FunctionModuleInfo info2 : list) {
                try {
                    changeEnterpriceList.add(info2.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }
            RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = new RetFunctionModuleNavigate.FunctionModuleInfo();
            moduleInfo.setDataType(1);
            changeEnterpriceList.add(moduleInfo);
        } else {
            // Any other category yields an empty list; the shown caller posts only for the two
            // kinds above.
            changeEnterpriceList = new ArrayList<>();
        }
        return changeEnterpriceList;
    }

    /**
     * Finds a module in the server list by code.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo getFuncModule(String code) {
        // Returns null for a null or empty code, an absent list or no match; the first match wins.
        if (code != null && !code.equals("")) {
            if (mListState2 != null && mListState2.size() > 0) {
                for (int i = 0; i < mListState2.size(); i++) {
                    RetFunctionModuleNavigate.FunctionModuleInfo info = mListState2.get(i);
                    // Null entries are skipped.
                    if (info != null && code.equals(info.getCode())) {
                        return info;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Retry button on the load view; reloads only when no load is running and a category is known.
     */
    @OnClick(R.id.tv_prompt)
    public void onClick() {
        // The loading check prevents a second request while one is pending.
        if (!mLoadStateView.isLoading()) {
            if (mModuleInfo != null) {
                loadData(mModuleInfo, mFunctionFastModule);
            }
        }
    }

    /**
     * EventBus callback for HomeRefreshEvent; it handles both the company-service flag and the
     * reply to getLatestState.
     */
    public void onEvent(HomeRefreshEvent event) {
        if (event.isCompanyService()) {
            isJumpView = true;
        }
        // Only status replies tagged with this fragment's TAG continue the pending launch.
        if (event.isRefreshLatestStatus() && event.getEventData().equals(TAG)) {
            checkStatus(0);
            LogUtils.i(TAG, "需要认证的模块的跳转" + mClickInfo);
        }
    }

    /**
     * Launches mClickInfo once the identity check passes; while an audit is pending it launches
     * only services that may skip the audit, otherwise a toast is shown.
     */
    private void checkStatus(int clickTime) {
        // The dialogs created in onCreate are passed in for CacheUtils to show.
        CacheUtils.checkIdentityStatus(getActivity(), mPromptDialog, noticeUIT003Dialog, new IPassListener() {
            @Override
            public void onIdentityPass() {
                JumpUtils.jumpto(CommonServiceFragment.this, mClickInfo);
            }

            @Override
            public void onIdentyAuditting() {
                // Pending audits block the launch unless the service is marked to ignore them.
                if (JumpUtils.isIgnoreAuditting(mClickInfo)) {
                    JumpUtils.jumpto(CommonServiceFragment.this, mClickInfo);
                } else {
                    ToastUtil.shwoBottomToast(getActivity(), "资料审核中");
                }
            }
        });
    }

    /**
     * Checks in order: forbidden services show a toast, unsupported versions open the market page,
     * exempt services launch at once, and the rest wait for an identity check.
     */
    private void jumpService(RetFunctionModuleNavigate.FunctionModuleInfo info) {
        // A forbidden service is stopped before any version or identity check.
        if (JumpUtils.isForbidden(getActivity(), info.getIsForbidden())) {
            ToastUtil.shwoBottomToast(getActivity(), Utils.getString(R.string.unauthorized));
        } else if (!JumpUtils.isSupportVersion(getActivity(), info.getAndroidVersion())) {
            LogUtils.e(TAG, "isSupportVersion: false");
            JumpUtils.jumpMarketDetail(getActivity());
        } else if (JumpUtils.isIgnore(info)) {
            JumpUtils.jumpto(this, info);
        } else {
            // The service is kept until the status reply arrives through onEvent.
            mClickInfo = info;
            getLatestState(0);
        }
    }

    /**
     * Asks for the latest status by posting an event tagged with TAG; the reply comes back through
     * onEvent.
     */
    public void getLatestState(int requestCode) {
        EventBus.getDefault().post(new HomeRefreshEvent(TAG, "type_get_latest_status"));
    }

    /**
     * Handles the identity prompt: enterprise accounts get an error toast, others are sent to the
     * identity screen.
     */
    @Override
    public void onPromptClick(boolean isPromptDialogYesClick) {
        // Acts only on the yes button and drops rapid repeat taps.
        if (isPromptDialogYesClick && !Utils.isFastDoubleClick()) {
            if (CacheUtils.isEnterpriseAccount()) {
                ToastUtil.shwoBottomToast(getActivity(), R.string.error_enterprise_account);
            } else {
                Intent intent = Utils.getIdentityIntent(getActivity());
                // Started from the activity with request code 0, so the result goes to the
                // activity rather than this fragment.
                getActivity().startActivityForResult(intent, 0);
            }
        }
    }

    /**
     * Releases bound views and stops event delivery once the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        // Matches the register in onCreateView, so each new view registers again.
        EventBus.getDefault().unregister(this);
    }


    /**
     * Created in onCreate and handed to CacheUtils during the identity check.
     */
    private NoticeUIT003Dialog noticeUIT003Dialog;

    /**
     * 得到二级三级关系大类别的 Item
     *
     * @param moduleInfo
     * @return
     */
    private ArrayList<RetFunctionModuleNavigate.FunctionModuleInfo> getEditList(RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo) {
        // Flattens a category into grid rows: each subcategory becomes a full-width title row and
        // each of its children becomes a cell wrapped in its own new module.
        ArrayList<RetFunctionModuleNavigate.FunctionModuleInfo> data = new ArrayList<>();
        if (moduleInfo != null) {
            List<RetFunctionModuleNavigate.FunctionModuleInfo> items = moduleInfo.getModules();
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    RetFunctionModuleNavigate.FunctionModuleInfo info = items.get(i);
                    if (info != null) {
                        // The subcategory object itself is changed and added, so its item type and
                        // span change on the shared instance.
                        info.setItemType(1);
                        info.setSpanSize(4);
                        data.add(info);
                        List<RetFunctionModuleNavigate.FunctionModuleInfo> children = info.getModules();
                        if (children != null && children.size() > 0) {
                            for (int j = 0; j < children.size(); j++) {
                                // Each child is wrapped in a new module whose list holds only that
                                // child; e.g. children with pcodes M0405, M0405, M0406 give spans
                                // 2, 2, 4: one row of two cells, then one full row.
                                RetFunctionModuleNavigate.FunctionModuleInfo tmp = new RetFunctionModuleNavigate.FunctionModuleInfo();
                                // Pcode "M0406" gives item type 4 at full width, "M0405" item type
                                // 2 at half width, and any other pcode keeps the default item type
                                // at half width.
                                if (children.get(j).getPcode().equals("M0406")) {
                                    tmp.setItemType(4);
                                    tmp.setSpanSize(4);
                                } else if (children.get(j).getPcode().equals("M0405")) {
                                    tmp.setItemType(2);
                                    tmp.setSpanSize(2);
                                } else {
                                    tmp.setSpanSize(2);
                                }
                                // The child is added after the wrapper is already in data; this
                                // works because both hold the same list.
                                tmp.setModules(new ArrayList<RetFunctionModuleNavigate.FunctionModuleInfo>());
                                data.add(tmp);
                                tmp.getModules().add(children.get(j));
                            }
                        }
                    }
                }
            }
        }
        return data;
    }

}

/*
 * Shows a service catalogue and lets the user edit two ordered shortcut lists: a head list
 * belonging to the module passed in the arguments, and a foot list of quick-entry modules.
 * onActivityCreated reads the arguments and starts a Volley request; its response reaches
 * loadCompleted, which clones the shortcut modules into mHeadList and mFootList, flattens the
 * catalogue with getEditList and builds a four-column grid with a header section and an optional
 * footer section. Each section has a read-only grid and a draggable editable grid that share one
 * list, and isEditHeadView and isState2 record which section is being edited and block navigation
 * while editing. The finish button sends the edited list to the server; on success the lists are
 * copied back into the module objects, a HomeRefreshEvent is posted and RESULT_OK is set. Modules
 * that need an identity check take an EventBus round trip: jumpService posts a status request, and
 * onEvent runs checkStatus before jumping to mClickInfo.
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
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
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
 * Implements the prompt listener so the confirm button of the identity prompt built in onCreate is
 * routed back to onPromptClick.
 */
public class CommonServicePersonalFragment extends BaseFragment implements PromptDialog.OnPromptClickListener {
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.layout_ui_container)
    RelativeLayout uiContainer;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.tv_service_finish)
    TextView mTvServiceFinish;
    @BindView(R.id.rcl_service_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_state1)
    RelativeLayout mToolbarState1;
    @BindView(R.id.img_back_action_bar_top)
    ImageView mIvBack;


    private Unbinder mUnbinder;
    private String mTitle;
    /**
     * Used both as the log tag and as the payload that marks this fragment's own status requests;
     * onEvent compares incoming event data with it, so changing the value also changes which
     * events are accepted.
     */
    private String TAG = "CommonServiceFragment";
    /**
     * Both lists are rebuilt in loadCompleted from clones. Each one is handed to both the
     * read-only and the editable adapter of its section, so a drag swap or an add or remove is
     * seen by both grids.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> mHeadList, mFootList;
    /**
     * Flattened catalogue rows produced by getEditList. The remove handlers also search this list
     * by code to find the catalogue entry whose selection flag must be reset.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> mContentList;
    /**
     * Raw module list from the navigation response. getFuncModule searches it by code, and the
     * request error path sets it to null.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> mListState2 = new ArrayList<>();

    private LinearLayout ll_edit_state1;
    private LinearLayout ll_edit_state2;
    private View mTv_edit_head;
    private TextView mTv_edit_foot;
    private RecyclerView mRclHomeListState1;
    private LinearLayout mLlEditState1;
    private LinearLayout mLlEditState2;
    private RecyclerView mRclHomeListState2;
    private HeadServiceAdapter headCanNotEdit;
    private EditRclAdapter headCanEdit;
    /**
     * The last positions reported by the head drag callback; they are only meaningful during an
     * onMove call.
     */
    private int mHeadFromPosition;
    private int mHeadToPosition;
    private int mFootFromPosition;
    private int mFootToPosition;
    private HeadServiceAdapter footCanNotEdit;
    private EditRclAdapter footCanEdit;
    private RecyclerView home_service_list_state1;
    private RecyclerView home_service_list_state2;
    /**
     * Set to true by either section's edit button and cleared by a successful save or by the back
     * button; every item click handler returns early while it is true.
     */
    private boolean isState2;//控制点击事件

    /**
     * Only the title is set here. The caller must still supply an arguments bundle, because
     * onActivityCreated reads getArguments() without a null check.
     */
    public static CommonServicePersonalFragment newInstance(String title) {
        CommonServicePersonalFragment f = new CommonServicePersonalFragment();
        f.setTitle(title);
        return f;
    }

    private void setTitle(String title) {
        mTitle = title;
    }

    private PromptDialog mPromptDialog;
    /**
     * Remembers the module the user tapped between jumpService and the asynchronous identity check
     * that later jumps to it.
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo mClickInfo;
    private NoticeUIT003Dialog noticeUIT003Dialog;

    /**
     * Both dialogs are built once per fragment and later passed to CacheUtils.checkIdentityStatus,
     * which decides whether to show them.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPromptDialog = new PromptDialog(getActivity());
        mPromptDialog.setOnPromptClickListener(this);
        mPromptDialog.setCanceledOnTouchOutside(true);
        noticeUIT003Dialog = new NoticeUIT003Dialog(getActivity());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_common_service, container, false);
        mUnbinder = ButterKnife.bind(this, rootView);
        // Paired with the unregister in onDestroyView, so onEvent only receives events while the
        // view exists.
        EventBus.getDefault().register(this);
        return rootView;
    }

    private RetFunctionModuleNavigate.FunctionModuleInfo mFunctionModuleInfo;
    private RetFunctionModuleNavigate.FunctionModuleInfo mFunctionFastModule;
    /**
     * Chooses which list the catalogue's add buttons and the shared finish button act on; true
     * means the head list.
     */
    private boolean isEditHeadView = true;
    private CommonServiceAdapter mCommonServiceAdapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle arguments = getArguments();
        // The passed module is replaced by the instance FunctionModel returns for the same code.
        // loadHeadSaveComplete later calls setModules on this object before calling
        // FunctionModel.saveCurrentFuncNav().
        mFunctionModuleInfo = (RetFunctionModuleNavigate.FunctionModuleInfo) arguments.getSerializable("key_code_edit_module_head");
        if (mFunctionModuleInfo != null) {
            mFunctionModuleInfo = FunctionModel.getInstance().getFuncModule(mFunctionModuleInfo.getCode());
        }
        mFunctionFastModule = (RetFunctionModuleNavigate.FunctionModuleInfo) arguments.getSerializable("key_code_fast_module");
        // A missing quick module becomes an empty one, so loadFootSaveComplete can call setModules
        // on it; loadCompleted then finds no modules and the foot list stays empty.
        if (mFunctionFastModule == null) {
            mFunctionFastModule = new RetFunctionModuleNavigate.FunctionModuleInfo();
        }


        initView();
        // initBack runs before any data arrives; its listener checks mCommonServiceAdapter, which
        // stays null until a successful load builds the grid.
        loadData(mFunctionModuleInfo, mFunctionFastModule);
        initBack();
    }


    private void initView() {
        tvTitle.setText(mTitle);
    }


    private void loadData(RetFunctionModuleNavigate.FunctionModuleInfo arguments, RetFunctionModuleNavigate.FunctionModuleInfo functionFastModule) {
        // Shows the spinner; only the response handlers hide it again, by showing content or an
        // empty message.
        mLoadStateView.setVisibility(View.VISIBLE);
        mLoadStateView.loading();
        getServiceModule(arguments, functionFastModule);

    }

    private EditModuleNavigateElement mEditModuleNavigateElement;

    /**
     * 获取查询的服务模块导航信息
     */
    public void getServiceModule(final RetFunctionModuleNavigate.FunctionModuleInfo arguments, final RetFunctionModuleNavigate.FunctionModuleInfo functionFastModule) {
        // A new request element is built for each load. A null head module sends an empty code.
        mEditModuleNavigateElement = new EditModuleNavigateElement();
        mEditModuleNavigateElement.setParams((null == arguments ? "" : arguments.getCode()), "");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mEditModuleNavigateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mEditModuleNavigateElement.parseResponseData(response);
                mListState2 = mEditModuleNavigateElement.getRet().getList();

                // Content is built only when the list is non-empty and a head module exists. An
                // empty list shows the empty message. A null list, or a non-empty list without a
                // head module, leaves the spinner showing.
                if (mListState2 != null && mListState2.size() > 0 && arguments != null) {
                    LogUtils.i(TAG, "mListState2:" + mListState2.toString());
                    loadCompleted(arguments, functionFastModule);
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
            public void onErrorResponse(VolleyError error) {
                // On failure the raw list is emptied and dropped, and loadCompleted(null, null)
                // gives empty head and foot lists but leaves mContentList as it was. On a first
                // load that list is still null, so the empty state with its reload button appears.
                if (null != mListState2) {
                    mListState2.clear();
                    mListState2 = null;
                }
                loadCompleted(null, null);
            }
        }));

    }

    private void loadCompleted(RetFunctionModuleNavigate.FunctionModuleInfo arguments, RetFunctionModuleNavigate.FunctionModuleInfo functionFastModule) {

        // New lists on every load; adapters built earlier pick them up through setNewData when
        // setContentRecyclerData runs again.
        mHeadList = new ArrayList<>();
        mFootList = new ArrayList<>();

        if (functionFastModule != null) {
            List<RetFunctionModuleNavigate.FunctionModuleInfo> functionFastModuleModules = functionFastModule.getModules();
            if (null != functionFastModuleModules && !functionFastModuleModules.isEmpty()) {
                for (RetFunctionModuleNavigate.FunctionModuleInfo info : functionFastModuleModules) {
                    // Clones are kept so edits change only this screen's copies until a save
                    // succeeds.
                    try {
                        mFootList.add(info.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        if (arguments != null) {
            // Reads from mFunctionModuleInfo rather than from the parameter; both are the same
            // object because every call to loadData passes mFunctionModuleInfo.
            List<RetFunctionModuleNavigate.FunctionModuleInfo> list1 = mFunctionModuleInfo.getModules();
            if (null != list1 && !list1.isEmpty()) {
                for (RetFunctionModuleNavigate.FunctionModuleInfo info : list1) {
                    try {
                        mHeadList.add(info.clone());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The catalogue is the node in mListState2 whose code matches the head module's code,
            // flattened into rows. If no node matches, getEditList returns an empty list and the
            // empty state is shown.
            mContentList = getEditList(getFuncModule(arguments.getCode()));
        }


        // The content grid is shown only when there is at least one catalogue row; otherwise the
        // load view shows the empty message.
        if (null != mContentList && !mContentList.isEmpty()) {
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

    private void initBack() {

        // The back button first leaves edit mode in the adapter and in whichever section was being
        // edited, then finishes the activity without sending any unsaved order.
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The edit panels are created together with the adapter in addHeadView and
                // addFootView, so the reset is skipped when no content was ever built.
                if (mCommonServiceAdapter != null) {
                    mCommonServiceAdapter.setShowDelete(false);
                    mCommonServiceAdapter.setShowDeleteFoot(false);
                    mTvServiceFinish.setVisibility(View.GONE);
                    isState2 = false;
                    if (isEditHeadView) {
                        mLlEditState1.setVisibility(View.VISIBLE);
                        mLlEditState2.setVisibility(View.GONE);
                    } else {
                        ll_edit_state1.setVisibility(View.VISIBLE);
                        ll_edit_state2.setVisibility(View.GONE);
                    }
                }
                getActivity().finish();

            }
        });
    }


    /**
     * 二级
     */
    private void setContentRecyclerData(final List<RetFunctionModuleNavigate.FunctionModuleInfo> contentList) {
        if (mRecyclerView != null) {
            mCommonServiceAdapter = new CommonServiceAdapter(contentList);
            // Four columns. getEditList gives category rows a span of 4 and most child rows a span
            // of 2, so a category fills a whole row and children sit two to a row.
            mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
            mCommonServiceAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
                @Override
                public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                    return contentList.get(i).getSpanSize();
                }
            });

            // The header is always added, but the footer only when there are quick modules;
            // without them mTv_edit_foot and the foot grids are never created.
            addHeadView(mCommonServiceAdapter);
            if (mFootList != null && !mFootList.isEmpty()) {
                addFootView(mCommonServiceAdapter);
            }

            // The adapter is attached only after its header and footer views are added.
            mRecyclerView.setAdapter(mCommonServiceAdapter);

            LogUtils.i(TAG, "头部列表数据:" + mHeadList.toString());
            LogUtils.i(TAG, "尾部列表数据:" + mFootList.toString());
            initEvent(mCommonServiceAdapter);

        }

    }

    /**
     * 初始化一级导航 头部
     */
    private void addHeadView(final CommonServiceAdapter commonServiceAdapter) {
        // Inflated without a parent, so it is attached only through addHeaderView below.
        final View mHeadView = LayoutInflater.from(getContext()).inflate(R.layout.new_service_head, null, false);

        mTv_edit_head = mHeadView.findViewById(R.id.tv_edit);
        TextView tv_my_service = (TextView) mHeadView.findViewById(R.id.tv_my_service);

        // Makes the section title bold by drawing it with a fake-bold paint rather than with a
        // bold typeface.
        TextPaint paint = tv_my_service.getPaint();
        paint.setFakeBoldText(true);

        mRclHomeListState1 = (RecyclerView) mHeadView.findViewById(R.id.home_service_list_state1);
        mLlEditState1 = (LinearLayout) mHeadView.findViewById(R.id.ll_edit_state1);
        mLlEditState2 = (LinearLayout) mHeadView.findViewById(R.id.ll_edit_state2);
        mRclHomeListState2 = (RecyclerView) mHeadView.findViewById(R.id.home_service_list_state2);

        // The read-only grid is filled first, the header is attached, and then the editable grid
        // with its drag helper and delete handler is set up.
        setHeadRecyclerData();
        commonServiceAdapter.addHeaderView(mHeadView);
        setCanEditHeadRecycler();
        mTv_edit_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Enters head edit mode: the foot edit button is hidden, finish is shown, the
                // catalogue shows head add markers only, and the head panel switches from the
                // read-only grid to the editable one.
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

        //编辑完成
        mTvServiceFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isEditHeadView) {

                    ViewUtil.visiable(mTv_edit_head);
                    ViewUtil.visiable(mTv_edit_foot);
                    saveHeadServiceModule();
                    // The loading dialog is shown after the request is queued; both the success
                    // and the error callback dismiss it.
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

    private void addFootView(final CommonServiceAdapter commonServiceAdapter) {
        View mFootView = LayoutInflater.from(getContext()).inflate(R.layout.edit_module_foot, null, false);

        // This header-level field is also used by the head edit and finish handlers to hide or
        // restore the foot edit button.
        mTv_edit_foot = (TextView) mFootView.findViewById(R.id.tv_edit);

        home_service_list_state1 = (RecyclerView) mFootView.findViewById(R.id.home_service_list_state1);
        // The foot grids get their layout managers here, while the head grids get theirs in
        // setHeadRecyclerData and setCanEditHeadRecycler.
        home_service_list_state1.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        ll_edit_state1 = (LinearLayout) mFootView.findViewById(R.id.ll_edit_state1);
        ll_edit_state2 = (LinearLayout) mFootView.findViewById(R.id.ll_edit_state2);
        home_service_list_state2 = (RecyclerView) mFootView.findViewById(R.id.home_service_list_state2);
        home_service_list_state2.setLayoutManager(new GridLayoutManager(getActivity(), 4));

        setFootRecyclerData();
        commonServiceAdapter.addFooterView(mFootView);
        setCanEditFootRecycler();
        mTv_edit_foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirror of the head edit button: it switches add markers, the finish target and
                // the editable panel over to the foot section.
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
     * 初始化头部模块
     */
    public void setHeadRecyclerData() {

        // The adapter is created once and reused; later loads only swap in the new mHeadList
        // through setNewData.
        if (headCanNotEdit == null) {
            switch (0) {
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


        mRclHomeListState1.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRclHomeListState1.setAdapter(headCanNotEdit);
        headCanNotEdit.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Clicks are dropped when they come too fast, and also in edit mode, so reordering
                // never navigates.
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (isState2) {//编辑状态下不可点击
                    return;
                }


                // The module is read from the clicked item view's tag rather than from the click
                // position.
                RetFunctionModuleNavigate.FunctionModuleInfo tag = (RetFunctionModuleNavigate.FunctionModuleInfo) view.getTag();
                if (tag != null) {
                    tag.print();
                    jumpService(tag);
                }
            }
        });

    }

    /**
     * 初始化头部可编辑
     */
    private void setCanEditHeadRecycler() {
        // Shares mHeadList with headCanNotEdit, so the order dragged here is what the read-only
        // grid shows after saving.
        if (headCanEdit == null) {

            switch (0) {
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

        mRclHomeListState2.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mRclHomeListState2.setAdapter(headCanEdit);


        // Dragging changes the order of mHeadList, and the child-click handler removes entries
        // from it.
        initDragHeadListener();

        initChildHeadListener();

    }

    /**
     * 初始化尾部模块
     */
    public void setFootRecyclerData() {

        // Same reuse rule as the head adapter, applied to mFootList.
        if (footCanNotEdit == null) {

            switch (0) {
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
        // Uses the layout manager already set in addFootView.
        home_service_list_state1.setAdapter(footCanNotEdit);
        footCanNotEdit.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                if (isState2) {//编辑状态下不可点击
                    return;
                }


                RetFunctionModuleNavigate.FunctionModuleInfo tag = (RetFunctionModuleNavigate.FunctionModuleInfo) view.getTag();
                if (tag != null) {
                    tag.print();
                    jumpService(tag);
                }
            }
        });

    }

    /**
     * 初始化尾部可编辑模块
     */
    private void setCanEditFootRecycler() {
        // Shares mFootList with footCanNotEdit; the drag and remove handlers below change that
        // shared list.
        if (footCanEdit == null) {
            switch (0) {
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

        home_service_list_state2.setAdapter(footCanEdit);

        // The adapter is passed in here, whereas the head version reads the field; both notify the
        // editable adapter.
        initDragFootListener(footCanEdit);
        initChildFootListener();
    }

    /**
     * 初始化头部拖拽模块排列
     */
    private void initDragHeadListener() {
        // Items can be dragged in all four directions inside a grid but only vertically otherwise;
        // swiping is disabled with swipe flags of 0.
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                final int dragFlags;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
                // Adapter positions are used directly as indexes into mHeadList, which holds only
                // while the editable adapter has no header rows.
                mHeadFromPosition = viewHolder.getAdapterPosition();
                mHeadToPosition = viewHolder1.getAdapterPosition();
                // Neighbouring swaps move one item and shift the rest. Moving index 1 to 3 in
                // [A,B,C,D] swaps (1,2) then (2,3), which gives [A,C,D,B].
                if (mHeadFromPosition < mHeadToPosition) {
                    for (int i = mHeadFromPosition; i < mHeadToPosition; i++) {
                        Collections.swap(mHeadList, i, i + 1);
                    }
                } else {
                    for (int i = mHeadFromPosition; i > mHeadToPosition; i--) {
                        Collections.swap(mHeadList, i, i - 1);
                    }
                }
                // Reports a single move instead of a full refresh, which keeps the list and the
                // grid in step while the drag goes on.
                headCanEdit.notifyItemMoved(mHeadFromPosition, mHeadToPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }


            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                // On pick-up the item turns gray and is scaled to 105 percent. With no pivot
                // given, the scale grows from the view's top-left corner.
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.GRAY);
                    LogUtils.i(TAG, "被选中了...");
                    Animation animation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f);
                    animation.setDuration(10);
                    // fillAfter keeps the view enlarged after the 10 ms animation ends, until
                    // clearView plays the reverse scale.
                    animation.setFillAfter(true);
                    viewHolder.itemView.setAnimation(animation);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                //还原效果
                Animation animation = new ScaleAnimation(1.05f, 1.0f, 1.05f, 1.0f);
                animation.setDuration(10);
                animation.setFillAfter(true);
                viewHolder.itemView.setAnimation(animation);
            }
        });
        // The drag helper works on the editable head grid only, not on the read-only one.
        itemTouchHelper.attachToRecyclerView(mRclHomeListState2);
    }

    /**
     * 初始化尾部拖拽模块排列
     */
    private void initDragFootListener(final EditRclAdapter headServiceAdapter) {
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                final int dragFlags;
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                } else {
                    dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                }
                final int swipeFlags = 0;
                return makeMovementFlags(dragFlags, swipeFlags);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder viewHolder1) {
                // The same index-swap logic as the head callback, applied to mFootList; the
                // adapter positions must match indexes in that list.
                mFootFromPosition = viewHolder.getAdapterPosition();
                mFootToPosition = viewHolder1.getAdapterPosition();
                if (mFootFromPosition < mFootToPosition) {
                    for (int i = mFootFromPosition; i < mFootToPosition; i++) {
                        Collections.swap(mFootList, i, i + 1);
                    }
                } else {
                    for (int i = mFootFromPosition; i > mFootToPosition; i--) {
                        Collections.swap(mFootList, i, i - 1);
                    }
                }
                headServiceAdapter.notifyItemMoved(mFootFromPosition, mFootToPosition);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int i) {

            }


            @Override
            public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
                if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
                    viewHolder.itemView.setBackgroundColor(Color.GRAY);
                    LogUtils.i(TAG, "被选中了...");
                    Animation animation = new ScaleAnimation(1.0f, 1.05f, 1.0f, 1.05f);
                    animation.setDuration(10);
                    animation.setFillAfter(true);
                    viewHolder.itemView.setAnimation(animation);
                }
                super.onSelectedChanged(viewHolder, actionState);
            }

            @Override
            public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                super.clearView(recyclerView, viewHolder);
                //还原效果
                Animation animation = new ScaleAnimation(1.05f, 1.0f, 1.05f, 1.0f);
                animation.setDuration(10);
                animation.setFillAfter(true);
                viewHolder.itemView.setAnimation(animation);
            }
        });
        itemTouchHelper.attachToRecyclerView(home_service_list_state2);
    }

    /**
     * 绑定事件
     */
    private void initEvent(final CommonServiceAdapter commonServiceAdapter) {
        // Tapping a catalogue row navigates to its module unless a double tap or edit mode is
        // detected.
        commonServiceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                LogUtils.i(TAG, "item是否可点击:" + isState2);
                if (isState2) {//编辑状态下不可点击
                    return;
                }
                RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo = (RetFunctionModuleNavigate.FunctionModuleInfo) view.getTag();
                if (functionModuleInfo != null) {
                    functionModuleInfo.print();
                    jumpService(functionModuleInfo);
                }
            }
        });

        // The child view with a click handler is the add marker shown in edit mode. The tagged
        // module object itself, not a clone, is marked as selected and appended to the head or
        // foot list.
        commonServiceAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                view.setSelected(true);
                RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo = (RetFunctionModuleNavigate.FunctionModuleInfo) view.getTag();
                if (isEditHeadView) {
                    LogUtils.i(TAG, "加入头部...");
                    functionModuleInfo.setIsSelected("1");
                    mHeadList.add(functionModuleInfo);
                    headCanEdit.setNewData(mHeadList);
                } else {
                    // The quick list holds at most 8 entries: with 8 already present the add is
                    // refused and a toast is shown. The head list has no such limit.
                    if (mFootList.size() >= 8) {
                        ToastUtil.showNonRedundantToast("快捷入口至多添加8个服务");
                        return;
                    }
                    LogUtils.i(TAG, "加入尾部...");
                    functionModuleInfo.setIsQuickSelected("1");
                    mFootList.add(functionModuleInfo);
                    footCanEdit.setNewData(mFootList);
                }

                // The whole catalogue is redrawn so the add markers reflect the new selection
                // flags.
                commonServiceAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 初始化头部可编辑模块点击事件
     */
    private void initChildHeadListener() {

        // Handles the delete marker on the editable head grid. The module is removed only when a
        // module with the same code is found in mContentList; otherwise the tap does nothing.
        headCanEdit.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo = (RetFunctionModuleNavigate.FunctionModuleInfo) view.getTag();

                LogUtils.i(TAG, "编辑头部,内容区列表" + mContentList);
                RetFunctionModuleNavigate.FunctionModuleInfo funcModule = FunctionModel.getFuncModule(mContentList, functionModuleInfo.getCode());
                if (funcModule != null) {
                    // The selection flag is cleared on the catalogue entry so its add marker comes
                    // back after the redraw below.
                    funcModule.setIsSelected("0");
                    LogUtils.i(TAG, "" + funcModule);
                    // remove(Object) drops the first element equal to the tagged module, as
                    // decided by its equals method.
                    mHeadList.remove(functionModuleInfo);
                    // The flags are set again so the catalogue stays in head edit mode after the
                    // refresh.
                    mCommonServiceAdapter.setShowDelete(true);
                    mCommonServiceAdapter.setShowDeleteFoot(false);
                    headCanEdit.setNewData(mHeadList);
                    mCommonServiceAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 初始化尾部可编辑模块点击事件
     */
    private void initChildFootListener() {

        // The foot counterpart: it clears the quick-selection flag on the matching catalogue entry
        // and removes the module from mFootList.
        footCanEdit.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                RetFunctionModuleNavigate.FunctionModuleInfo functionModuleInfo = (RetFunctionModuleNavigate.FunctionModuleInfo) view.getTag();

                LogUtils.i(TAG, "code:" + functionModuleInfo.getCode());
                RetFunctionModuleNavigate.FunctionModuleInfo funcModule = FunctionModel.getFuncModule(mContentList, functionModuleInfo.getCode());
                if (funcModule != null) {
                    funcModule.setIsQuickSelected("0");
                    LogUtils.i(TAG, "" + funcModule);
                    mFootList.remove(functionModuleInfo);
                    mCommonServiceAdapter.setShowDelete(false);
                    mCommonServiceAdapter.setShowDeleteFoot(true);
                    footCanEdit.setNewData(mFootList);
                    mCommonServiceAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private SaveModuleNavigateElement mSaveModuleNavigateElement;

    /**
     * 保存模块列表信息 头部
     */
    private void saveHeadServiceModule() {
        // Each id is wrapped in double quotes and the list's toString joins them, so ids 12 and 7
        // become the parameter ["12", "7"].
        List<String> list = new ArrayList<>();
        for (RetFunctionModuleNavigate.FunctionModuleInfo info : mHeadList) {
            String id = "";
            id = id + "\"";
            id = id + info.getId();
            id = id + "\"";

            list.add(id);
        }

        mSaveModuleNavigateElement = new SaveModuleNavigateElement();
        // The head order is saved under the head module's code, or under an empty code when there
        // is none.
        mSaveModuleNavigateElement.setParams((null == mFunctionModuleInfo ? "" : mFunctionModuleInfo.getCode()), list.toString());


        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mSaveModuleNavigateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadHeadSaveComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // After a failure, edit mode and the unsaved order stay in place, so pressing
                // finish again sends the same list.
                ToastUtil.shwoCenterToast(MyApplication.getInstance(), "编辑失败");
                dissmissLoadingDialog();
            }
        }));

    }

    /**
     * 保存模块列表信息 尾部
     */
    private void saveFootServiceModule() {
        List<String> list = new ArrayList<>();
        for (RetFunctionModuleNavigate.FunctionModuleInfo info : mFootList) {
            String id = "";
            id = id + "\"";
            id = id + info.getId();
            id = id + "\"";

            list.add(id);
        }

        mSaveModuleNavigateElement = new SaveModuleNavigateElement();
        // The foot order is always saved under the fixed code "M07", whatever head module is
        // shown.
        mSaveModuleNavigateElement.setParams("M07", list.toString());


        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mSaveModuleNavigateElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                loadFootSaveComplete();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.shwoCenterToast(MyApplication.getInstance(), "编辑失败");
                dissmissLoadingDialog();
            }
        }));

    }

    /**
     * 头部保存完毕
     */
    private void loadHeadSaveComplete() {
        // mFunctionModuleInfo is non-null here, because head editing is only reachable after
        // loadCompleted has run with a non-null head module.
        dissmissLoadingDialog();

        List<RetFunctionModuleNavigate.FunctionModuleInfo> saveModules = new ArrayList<>();
        // Cloned so that later edits to mHeadList do not change the module list that was just
        // saved.
        for (RetFunctionModuleNavigate.FunctionModuleInfo info : mHeadList) {
            try {
                saveModules.add(info.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }

        mFunctionModuleInfo.setModules(saveModules);
        LogUtils.i(TAG, "编辑后的原始数据" + mFunctionModuleInfo);


        // Called after setModules so that it runs with the updated module list.
        FunctionModel.getInstance().saveCurrentFuncNav();

        if (mTvServiceFinish != null) {
            mTvServiceFinish.setVisibility(View.GONE);
        }
        mCommonServiceAdapter.setShowDelete(false);
        mCommonServiceAdapter.setShowDeleteFoot(false);
        isState2 = false;
        mLlEditState1.setVisibility(View.VISIBLE);
        mLlEditState2.setVisibility(View.GONE);
        // The read-only head grid is reloaded from the edited list and shown again in place of the
        // editable panel.
        headCanNotEdit.setNewData(mHeadList);

        // The event type depends on whether JumpUtils classes the module as an employee or an
        // enterprise service; if it is neither, no event is posted but RESULT_OK is still set.
        if (JumpUtils.isEmployeeService(mFunctionModuleInfo)) {
            EventBus.getDefault().post(new HomeRefreshEvent(getChangeList(mHeadList), "refresh_module_list_emp"));
        } else if (JumpUtils.isEnterpriceService(mFunctionModuleInfo)) {
            EventBus.getDefault().post(new HomeRefreshEvent(getChangeList(mHeadList), "refresh_module_list_ent"));
        }

        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
        }


    }

    /**
     * 尾部保存完毕
     */
    private void loadFootSaveComplete() {
        dissmissLoadingDialog();

        List<RetFunctionModuleNavigate.FunctionModuleInfo> saveModules = new ArrayList<>();
        for (RetFunctionModuleNavigate.FunctionModuleInfo info : mFootList) {
            try {
                saveModules.add(info.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        // Copies are stored in the quick module, but the event below posts mFootList itself rather
        // than a copy.
        mFunctionFastModule.setModules(saveModules);
        if (mTvServiceFinish != null) {
            mTvServiceFinish.setVisibility(View.GONE);
        }
        mCommonServiceAdapter.setShowDelete(false);
        mCommonServiceAdapter.setShowDeleteFoot(false);
        isState2 = false;
        ll_edit_state1.setVisibility(View.VISIBLE);
        ll_edit_state2.setVisibility(View.GONE);
        footCanNotEdit.setNewData(mFootList);


        // Unlike the head path, no FunctionModel save call is made here, and there is no check on
        // the module type.
        EventBus.getDefault().post(new HomeRefreshEvent(mFootList, "refresh_module_list_emp_fast"));

        if (getActivity() != null) {
            getActivity().setResult(Activity.RESULT_OK);
        }
    }

    /**
     * Returns clones of the given modules followed by one new module with data type 1; for
     * example, three modules give four entries. If the head module is neither an employee nor an
     * enterprise service, an empty list is returned.
     */
    private List<RetFunctionModuleNavigate.FunctionModuleInfo> getChangeList(List<RetFunctionModuleNavigate.FunctionModuleInfo> head) {
        List<RetFunctionModuleNavigate.FunctionModuleInfo> list = new ArrayList<>();
        if (JumpUtils.isEmployeeService(mFunctionModuleInfo)) {
            list = new ArrayList<>();
            for (RetFunctionModuleNavigate.FunctionModuleInfo info : head) {
                try {
                    list.add(info.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }

            RetFunctionModuleNavigate.FunctionModuleInfo last = new RetFunctionModuleNavigate.FunctionModuleInfo();
            last.setDataType(1);
            list.add(last);
        } else if (JumpUtils.isEnterpriceService(mFunctionModuleInfo)) {
            List<RetFunctionModuleNavigate.FunctionModuleInfo> changeEnterpriceList = new ArrayList<>();
            for (RetFunctionModuleNavigate.FunctionModuleInfo info : head) {
                try {
                    changeEnterpriceList.add(info.clone());
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
            }

            RetFunctionModuleNavigate.FunctionModuleInfo last = new RetFunctionModuleNavigate.FunctionModuleInfo();
            last.setDataType(1);
            changeEnterpriceList.add(last);
            list = changeEnterpriceList;
        }
        return list;
    }

    /**
     * 根据code获取功能节点数据
     *
     * @param code
     * @return
     */
    private RetFunctionModuleNavigate.FunctionModuleInfo getFuncModule(String code) {
        // Linear search of the top level of mListState2 for the first module whose code equals the
        // given code; null entries are skipped. A null or empty code, or no match, returns null.
        RetFunctionModuleNavigate.FunctionModuleInfo searchFci = null;
        if (null == code || code.equals("")) return searchFci;
        if (mListState2 != null && mListState2.size() > 0) {
            for (int i = 0; i < mListState2.size(); i++) {
                RetFunctionModuleNavigate.FunctionModuleInfo fci = mListState2.get(i);
                if (null == fci) continue;

                if (code.equals(fci.getCode())) {
                    searchFci = fci;
                    break;
                }
            }
        }
        return searchFci;
    }

    /**
     * The reload button does nothing while a load is in progress or when no head module was
     * passed.
     */
    @OnClick(R.id.btn_reloading)
    public void onClick() {
        if (!mLoadStateView.isLoading() && null != mFunctionModuleInfo) {
            loadData(mFunctionModuleInfo, mFunctionFastModule);
        }
    }

    /**
     * Called by EventBus by its method name. It acts only on latest-status events whose data
     * equals TAG, which is the value getLatestState posts, and then runs the identity check for
     * mClickInfo.
     */
    public void onEvent(HomeRefreshEvent event) {
        if (event.isRefreshLatestStatus()) {
            if (event.getEventData().equals(TAG)) {
                checkStatus(0);
                LogUtils.i(TAG, "需要认证的模块的跳转" + mClickInfo);
            }
        }
    }


    /**
     * CacheUtils.checkIdentityStatus gets both dialogs. A passed identity jumps straight to
     * mClickInfo; while the identity is being audited, the jump happens only for modules that
     * JumpUtils lets skip the audit, and otherwise a toast is shown.
     */
    private void checkStatus(final int requestCode) {
        CacheUtils.checkIdentityStatus(getActivity(), mPromptDialog, noticeUIT003Dialog, new IPassListener() {
            @Override
            public void onIdentityPass() {
                JumpUtils.jumpto(CommonServicePersonalFragment.this, mClickInfo);
            }

            @Override
            public void onIdentyAuditting() {
                if (JumpUtils.isIgnoreAuditting(mClickInfo)) {
                    JumpUtils.jumpto(CommonServicePersonalFragment.this, mClickInfo);
                } else {
                    ToastUtil.shwoBottomToast(getActivity(), "资料审核中");
                }
            }
        });
    }


    /**
     * 功能模块跳转
     *
     * @param info
     */
    private void jumpService(final RetFunctionModuleNavigate.FunctionModuleInfo info) {

        // The checks run in a fixed order. A forbidden module shows a toast, an unsupported
        // version opens the app market page, a module exempt from checks jumps at once, and every
        // other module goes through the status request.
        if (JumpUtils.isForbidden(getActivity(), info.getIsForbidden())) {
            ToastUtil.shwoBottomToast(getActivity(), Utils.getString(R.string.unauthorized));
            return;
        }
        if (!JumpUtils.isSupportVersion(getActivity(), info.getAndroidVersion())) {
            LogUtils.e(TAG, "isSupportVersion: false");
            JumpUtils.jumpMarketDetail(getActivity());
            return;
        }


        if (JumpUtils.isIgnore(info)) {
            JumpUtils.jumpto(this, info);
        } else {
            // The module is stored before the request is posted because the reply arrives later
            // through onEvent, which has no other way to know the target.
            mClickInfo = info;
            getLatestState(0);


        }

    }

    public void getLatestState(int requestCode) {
        // The request carries TAG as its data so that onEvent can recognise the reply meant for
        // this fragment.
        EventBus.getDefault().post(new HomeRefreshEvent(TAG, "type_get_latest_status"));
    }

    @Override
    public void onPromptClick(boolean isProve) {
        // Acts only on the confirm choice, and not on a fast repeated tap. Enterprise accounts get
        // an error toast instead of the identity screen.
        if (isProve && !Utils.isFastDoubleClick()) {
            if (CacheUtils.isEnterpriseAccount()) {
                ToastUtil.shwoBottomToast(getActivity(), R.string.error_enterprise_account);
            } else {
                Intent intent = Utils.getIdentityIntent(getActivity());
                // Started through the activity with request code 0, so the result is delivered to
                // the activity rather than to this fragment.
                getActivity().startActivityForResult(intent, 0);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // Unbinding clears the ButterKnife view fields, and network callbacks that arrive
            // after this point find those views null.
            mUnbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * 过滤出数据
     *
     * @param list
     * @return
     */
    private ArrayList<RetFunctionModuleNavigate.FunctionModuleInfo> getEditList(RetFunctionModuleNavigate.FunctionModuleInfo list) {
        // Flattens the catalogue node into grid rows. Each non-null category gets item type 1 and
        // span 4 and is added itself, then every child is wrapped in a new module that holds it as
        // its only module. For example, a category with three children under "M0405" gives
        // [category(4), wrapper(2), wrapper(2), wrapper(2)], so the category fills one row and its
        // children sit two to a row.
        ArrayList<RetFunctionModuleNavigate.FunctionModuleInfo> TRbenTen = new ArrayList<>();

        if (list != null) {
            List<RetFunctionModuleNavigate.FunctionModuleInfo> items = list.getModules();
            if (items != null) {
                for (int i = 0; i < items.size(); i++) {
                    RetFunctionModuleNavigate.FunctionModuleInfo ben = items.get(i);
                    if (ben != null) {
                        // The category objects are elements of mListState2 and are changed in
                        // place; they are not copied.
                        ben.setItemType(1);
                        ben.setSpanSize(4);
                        TRbenTen.add(ben);

                        List<RetFunctionModuleNavigate.FunctionModuleInfo> child = ben.getModules();
                        if (child != null && child.size() > 0) {
                            for (int j = 0; j < child.size(); j++) {
                                RetFunctionModuleNavigate.FunctionModuleInfo tranModuleInfo = new RetFunctionModuleNavigate.FunctionModuleInfo();
                                // The child's parent code picks the wrapper's type and span.
                                // "M0406" gives type 4 and span 4, "M0405" gives type 2 and span
                                // 2, and any other code keeps the default type with span 2. The
                                // child's parent code must not be null for this comparison.
                                if (child.get(j).getPcode().equals("M0406")) {
                                    tranModuleInfo.setItemType(4);
                                    tranModuleInfo.setSpanSize(4);
                                } else if (child.get(j).getPcode().equals("M0405")) {
                                    tranModuleInfo.setItemType(2);
                                    tranModuleInfo.setSpanSize(2);
                                } else {
                                    tranModuleInfo.setSpanSize(2);
                                }
                                tranModuleInfo.setModules(new ArrayList<RetFunctionModuleNavigate.FunctionModuleInfo>());
                                TRbenTen.add(tranModuleInfo);
                                // The child is appended after the wrapper was added to the result;
                                // this works because the wrapper's modules list is the same object
                                // either way.
                                tranModuleInfo.getModules().add(child.get(j));
                            }
                        }
                    }
                }
            }
        }
        return TRbenTen;
    }
}

/*
 * Shows the user's shipping addresses, lets them add, edit, delete or make one the default, and,
 * when opened with key_pick_address true, hands a tapped address back to the caller. Every load
 * goes through getAddressList: a Volley request whose JSON is parsed on an io thread into company
 * addresses followed by home addresses, then passed to refreshView on the main thread.
 * mRefreshType and mPageIndex are shared state, set before each request and read by its callbacks
 * to choose between full-screen states and list updates. Delete and set-default run only after a
 * confirm dialog, use the address stored in a field when that dialog opened, and reload the list
 * as a first load on success.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.ShippingAddressNewRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetShippingAddress;
import com.evritor.community.data.ShippingAddressListBean;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.download.ShippingAddressAddElement;
import com.evritor.community.download.ShippingAddressElement;
import com.evritor.community.download.ShippingDefaultAddressElement;
import com.evritor.community.download.ShippingFamilyAddressElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.interactor.DefaultObserver;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.IntentUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ShippingAddressActivity extends BaseSwipBackAppCompatActivity{
    private final String TAG = "ShippingAddressActivity";
    private PullToRefreshRecyclerView mPullToRefresh;//下拉刷新
    private RecyclerView mRecyclerView;//列表控件
    private LoadStateView mLoadStateView;//加载失败
    private View mEmptyView;//显示为空
    private RelativeLayout fl_add; //添加按钮
    /**
     * Page sent with the next list request; starts at 1, is reset to 1 by pull-down and is raised
     * by pull-up.
     */
    private int mPageIndex = 1;//分页索引
    /**
     * refreshView compares each returned page with this size to compute loadOver; a page shorter
     * than this counts as the last one.
     */
    private int mPageSize = 20;//分页大小,每页显示20条记录
    /**
     * The response and error callbacks read this, so it must be set before each getAddressList
     * call; retry, delete and set-default all set it back to 0.
     */
    private int mRefreshType = 0;//0表示第一次加载，1表示下拉刷新，2表示上拉加载
    /**
     * Replaced on a first load and on pull-down, appended to on pull-up, and always handed whole
     * to the adapter.
     */
    private List<RetShippingAddress.ShippingAddressInfo> mList;//收货地址列表数据
    private ShippingAddressNewRecyclerViewAdapter mRecyclerViewAdapter;
    private ShippingAddressElement mShippingAddressElement;//收货地址
    /**
     * In the shown code this is used only for deleting home addresses; its operation type is fixed
     * in initView and only the id changes per call.
     */
    private ShippingFamilyAddressElement mFamilyAddressElement; //家用地址,这里就是删除地址
    private ShippingDefaultAddressElement mDefaultAddressElement; //默认地址对象
    /**
     * Used here only to delete company addresses; the type is fixed in initView and deleteAddress
     * puts the id in the last param.
     */
    private ShippingAddressAddElement mCompnayAddressElement; //单位地址
    /**
     * Read only when a row is tapped, so setting it after initData in onCreate still takes effect
     * before any tap can arrive.
     */
    private boolean isPickAddr = false; //是否是选择收货地址
    /**
     * Collects the parse subscriptions made in getAddressList so onDestroy can dispose of them
     * together.
     */
    private CompositeDisposable mCompositeSubscription;
    private BaseConfirmDialog deleteConfirmDialog; //删除提示框
    private BaseConfirmDialog defaultAddressConfirmDialog; //默认地址提示框
    private Gson mGson;
    /**
     * Set when a row's delete button is tapped and read when the delete dialog is confirmed.
     */
    private RetShippingAddress.ShippingAddressInfo deleteAddress; //要删除的addr
    /**
     * Set when a row's default button is tapped and read when the default dialog is confirmed.
     */
    private RetShippingAddress.ShippingAddressInfo defaultAddress; //默认地址addr

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address);
        ImmersionBar.with(this).statusBarColor(R.color.theme_white).
                fitsSystemWindows(true).navigationBarColor(R.color.theme_white).navigationBarDarkIcon(true).autoDarkModeEnable(true).init();
        ButterKnife.bind(this);
        // Order matters: initView creates the views, adapter and request elements, initEvent
        // attaches listeners to them, and initData starts the first load using them.
        initTitleBar();
        initView();
        initEvent();
        initData();
        isPickAddr = getIntent().getBooleanExtra("key_pick_address", false);
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText("收货地址");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 初始化View对象
     *
     * @return void 返回类型
     */
    private void initView() {
        fl_add = (RelativeLayout) findViewById(R.id.fl_add);
        mEmptyView = findViewById(R.id.id_empty_hint);
        mLoadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);
        mPullToRefresh = (PullToRefreshRecyclerView) findViewById(R.id.listview_addr);
        // Over-scroll is turned off on the inner RecyclerView, the same view that gets the layout
        // manager and the adapter below.
        mPullToRefresh.getRefreshableView().setOverScrollMode(View.OVER_SCROLL_NEVER);
        mPullToRefresh.setMode(PullToRefreshBase.Mode.DISABLED);//取消下拉刷新
        mRecyclerView = mPullToRefresh.getRefreshableView();
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerViewAdapter = new ShippingAddressNewRecyclerViewAdapter(this);
        mRecyclerView.setAdapter(mRecyclerViewAdapter);

        //收货地址
        mShippingAddressElement = new ShippingAddressElement();
        // User id and token are read once here, so every list request made by this screen sends
        // the values cached when it was created.
        mShippingAddressElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
        mGson = new Gson();
        mCompositeSubscription = new CompositeDisposable();


        //删除家用地址
        mFamilyAddressElement = new ShippingFamilyAddressElement();
        // Fixed once here; deleteAddress only sets the id before each home-address request.
        mFamilyAddressElement.setOperationType(2);

        //删除公司地址
        mCompnayAddressElement = new ShippingAddressAddElement();
        // Fixed once here; deleteAddress fills every other param with an empty string and puts the
        // id last.
        mCompnayAddressElement.setType(2);

        //设置默认地址
        mDefaultAddressElement = new ShippingDefaultAddressElement();
    }

    /**
     * 初始化事件
     *
     * @return void 返回类型
     */
    private void initEvent() {

        //删除确认框
        deleteConfirmDialog = new BaseConfirmDialog(this);
        deleteConfirmDialog.setConfirmButton(getString(R.string.btn_cancel), getString(R.string.btn_confirm));
        deleteConfirmDialog.setConfirmInfo(getString(R.string.tv_delete_confirm));
        deleteConfirmDialog.setConfirmTitle("");
        // Each dialog is built once and reused. Its listener reads the deleteAddress field at
        // confirm time, so the address deleted is the one whose row was tapped last before
        // confirming.
        deleteConfirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(boolean isConfirm) {
                if (isConfirm) {
                    //确定删除
                    deleteAddress(deleteAddress);
                }
            }
        });

        //默认地址确认框
        defaultAddressConfirmDialog = new BaseConfirmDialog(this);
        defaultAddressConfirmDialog.setConfirmButton(getString(R.string.btn_cancel), getString(R.string.btn_confirm));
        defaultAddressConfirmDialog.setConfirmInfo(getString(R.string.tv_default_address_confirm));
        defaultAddressConfirmDialog.setConfirmTitle("");
        // Reads defaultAddress at confirm time, so the address used is the one whose row was
        // tapped last before confirming.
        defaultAddressConfirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(boolean isConfirm) {
                if (isConfirm) {
                    //确定,设置为默认地址
                    setDefaultAddress(defaultAddress);
                }
            }
        });

        //加载失败重新加载
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while a load is running, so a second request is not queued. A
                // retry counts as a first load, so a new failure shows on this same view.
                if (!mLoadStateView.isLoading()) {
                    mLoadStateView.loading();
                    mRefreshType = 0;
                    getAddressList();
                }
            }
        });
        //添加按钮
        fl_add.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Fast double taps are dropped, so one tap opens one add screen.
                if (!Utils.isFastDoubleClick()) {
                    Intent intent;
                    intent = new Intent(ShippingAddressActivity.this, ShippingAddressAddActivity.class);
                    intent.putExtra("key_add_address", true); //标明是添加
                    // The request code is shared with edit; onActivityResult reloads the list on
                    // either when RESULT_OK comes back.
                    startActivityForResult(intent, IntentUtil.REQUEST_CODE_ADD_ADDRESS);
                }
            }
        });

        //下拉刷新或加载更多事件监听
        mPullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down goes back to page 1; refreshView then replaces the list instead of
                // appending to it.
                mRefreshType = 1;
                mPageIndex = 1;
                getAddressList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // With type 2, refreshView appends the returned page to the rows already shown.
                mRefreshType = 2;
                // Incremented before the request and rolled back on failure, so the next pull-up
                // asks for the same page.
                mPageIndex++;
                getAddressList();
            }
        });
        //编辑地址
        mRecyclerViewAdapter.setOnEditListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped view carries its address in its tag; a null tag is ignored.
                RetShippingAddress.ShippingAddressInfo addressInfo = (RetShippingAddress.ShippingAddressInfo) v.getTag();
                if (addressInfo != null) {
                    Intent intent = new Intent(ShippingAddressActivity.this, ShippingAddressAddActivity.class);
                    intent.putExtra("key_address_info", addressInfo);
                    intent.putExtra("key_add_address", false); //非添加
                    // Tells the edit screen which kind of address this is, using the flag set on
                    // each entry while parsing in getAddressList.
                    intent.putExtra("key_edit_company_info", addressInfo.isCompanyAddress()); //是否是公司地址

                    startActivityForResult(intent, IntentUtil.REQUEST_CODE_ADD_ADDRESS);
                }
            }
        });
        //地址点击
        mRecyclerViewAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Outside pick mode a row tap does nothing. In pick mode the tapped address is
                // returned with RESULT_OK and the screen closes.
                if (isPickAddr) {
                    RetShippingAddress.ShippingAddressInfo addressInfo = (RetShippingAddress.ShippingAddressInfo) v.getTag();
                    if (addressInfo != null) {
                        Intent intent = new Intent();
                        intent.putExtra("key_address_info", addressInfo);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        });

        //删除地址
        mRecyclerViewAdapter.setDeleteOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetShippingAddress.ShippingAddressInfo addressInfo = (RetShippingAddress.ShippingAddressInfo) v.getTag();
                if (addressInfo != null) {
                    deleteAddress = addressInfo; //要删除的地址
                    //删除确认框
                    deleteConfirmDialog.show();
                }
            }
        });

        //设置默认地址
        mRecyclerViewAdapter.setDefaultAddressClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RetShippingAddress.ShippingAddressInfo addr = (RetShippingAddress.ShippingAddressInfo) v.getTag();
                if (addr != null) {
                    //设置默认地址对象
                    defaultAddress = addr;
                    //默认地址提示框显示
                    defaultAddressConfirmDialog.show();
                }
            }
        });

    }

    /**
     * 初始化数据
     *
     * @return void 返回类型
     */
    private void initData() {
        //初始状态
        mLoadStateView.loading();
        // Only the loading view is shown; refreshView or the error callbacks later swap in the
        // list, the empty hint or the failure state.
        ViewUtil.visiable(mLoadStateView);
        ViewUtil.gone(mPullToRefresh);
        ViewUtil.gone(mEmptyView);
        //首次加载
        mRefreshType = 0;
        getAddressList();
    }


    /**
     * 获取收货地址列表数据
     *
     * @return void 返回类型
     */
    private void getAddressList() {
        // Page index and size are sent as strings. The same element is reused for every page, so
        // each call overwrites these params.
        mShippingAddressElement.setParams(mPageIndex + "", mPageSize + "");
        // Queued on the app-wide request queue with this element; onDestroy passes the same
        // element to cancelPendingRequests.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(
                        mShippingAddressElement,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(final String json) {
                                // Parsing runs on an io thread and the result arrives on the main
                                // thread, so JSON work stays off the UI thread. The disposable is
                                // added to the composite so onDestroy can drop it.
                                Disposable sub = Observable.create(new ObservableOnSubscribe<List<RetShippingAddress.ShippingAddressInfo>>() {
                                    @Override
                                    public void subscribe(ObservableEmitter<List<RetShippingAddress.ShippingAddressInfo>> emitter) throws Exception {
                                        // A body Gson cannot parse makes fromJson throw; the
                                        // exception reaches onError below and shows the failure
                                        // state.
                                        ShippingAddressListBean shippingAddressListBean = mGson.fromJson(json, ShippingAddressListBean.class);
                                        List<RetShippingAddress.ShippingAddressInfo> shippingAddressInfoList = new ArrayList<>();
                                        //公司地址
                                        List<RetShippingAddress.ShippingAddressInfo> companyAddressInfos = shippingAddressListBean.getcAddrLst();
                                        // Company addresses come first. Each is flagged as company
                                        // and the first gets the first-company flag. For example,
                                        // 2 company and 3 home addresses give 5 rows, with rows 0
                                        // and 2 marked as the first of their group.
                                        if(companyAddressInfos != null && !companyAddressInfos.isEmpty()){
                                            for(RetShippingAddress.ShippingAddressInfo companyAddressInfo : companyAddressInfos){
                                                companyAddressInfo.setCompanyAddress(true);
                                            }
                                            companyAddressInfos.get(0).setFirstCompanyAddress(true);
                                            shippingAddressInfoList.addAll(companyAddressInfos);
                                        }
                                        //家庭地址
                                        List<RetShippingAddress.ShippingAddressInfo> houseAddressInfos = shippingAddressListBean.getfAddrLst();
                                        // Home addresses follow with the company flag cleared, and
                                        // the first one gets the first-home flag. A missing or
                                        // empty group adds nothing.
                                        if(houseAddressInfos != null && !houseAddressInfos.isEmpty()){
                                            for(RetShippingAddress.ShippingAddressInfo houseAddressInfo : houseAddressInfos){
                                                houseAddressInfo.setCompanyAddress(false);
                                            }
                                            houseAddressInfos.get(0).setFirstHouseAddress(true);
                                            shippingAddressInfoList.addAll(houseAddressInfos);
                                        }

                                        // One combined list is emitted per response. An empty one
                                        // still reaches refreshView, which shows the empty hint on
                                        // a first load.
                                        emitter.onNext(shippingAddressInfoList);
                                    }
                                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                        .subscribeWith(new DefaultObserver<List<RetShippingAddress.ShippingAddressInfo>>() {
                                            @Override
                                            public void onComplete() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // A parse failure shows the load-failure view for
                                                // every mRefreshType, not only for a first load.
                                                mLoadStateView.loadDataFail();
                                                LogUtils.e(TAG, e.toString());
                                            }

                                            @Override
                                            public void onNext(List<RetShippingAddress.ShippingAddressInfo> addressInfos) {
                                                refreshView(addressInfos);
                                            }
                                        });
                                mCompositeSubscription.add(sub);

                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // On a first load the failure view offers a retry. On pull-down or
                                // pull-up the current rows stay, the refresh indicator is stopped,
                                // a pull-up's page bump is undone and VolleyErrorHelper reports
                                // the error.
                                if (mRefreshType == 0) {
                                    mLoadStateView.loadDataFail();
                                } else {
                                    mPullToRefresh.onRefreshComplete();
                                    if (mRefreshType == 2) {
                                        mPageIndex--;
                                    }
                                    VolleyErrorHelper.handleError(error, ShippingAddressActivity.this);
                                }
                            }
                        }));
    }

    /**
     * 刷新列表
     *
     * @return void 返回类型
     */
    private void refreshView(List<RetShippingAddress.ShippingAddressInfo> list) {
        // Branches on the mRefreshType set before the request. On a first load an empty result
        // shows only the empty hint; otherwise the result replaces mList and the list is shown.
        if (mRefreshType == 0) { //首次加载
            if (list == null || list.size() == 0) {
                ViewUtil.visiable(mEmptyView);
                ViewUtil.gone(mLoadStateView);
                ViewUtil.gone(mPullToRefresh);
            } else {
                mList = list;
                // loadOver is true when the page is short: 7 rows with mPageSize 20 give true,
                // while 20 rows give false.
                refreshList((list.size() >= mPageSize) ? false : true);

                ViewUtil.gone(mLoadStateView);
                ViewUtil.visiable(mPullToRefresh);
            }
        } else if (mRefreshType == 1) { //下拉刷新
            mPullToRefresh.onRefreshComplete();
            // The old rows are cleared first, so if pull-down returns nothing no rows remain and
            // the empty hint is shown.
            if (mList != null) {
                mList.clear();
            }
            if (list == null || list.size() == 0) {
                ViewUtil.visiable(mEmptyView);
                ViewUtil.gone(mLoadStateView);
                ViewUtil.gone(mPullToRefresh);
            } else {
                mList = list;
                refreshList((list.size() >= mPageSize) ? false : true);
                // Back to the top, since the whole content was replaced.
                mRecyclerView.scrollToPosition(0);
            }
        } else if (mRefreshType == 2) { //上拉加载更多
            mPullToRefresh.onRefreshComplete();
            if (list == null || list.size() == 0) {
                // An empty page after pull-up keeps the rows already shown and passes true for
                // loadOver.
                refreshList(true);
            } else {
                // New rows go after the ones shown: 20 shown plus 5 returned leaves 25, and
                // loadOver is true because 5 is less than 20.
                mList.addAll(list);
                refreshList((list.size() >= mPageSize) ? false : true);
            }
        }
    }

    /**
     * 刷新列表
     *
     * @param loadOver 是否加载完毕
     * @return void 返回类型
     */
    private void refreshList(boolean loadOver) {
        // Hands the whole list to the adapter and redraws every row instead of notifying a changed
        // range.
        mRecyclerViewAdapter.setList(mList);
        mRecyclerViewAdapter.notifyDataSetChanged();
    }

    /**
     * 删除地址
     *
     * @return void 返回类型
     */
    private void deleteAddress(final RetShippingAddress.ShippingAddressInfo deleteAddress) {
        // Shows a loading dialog that every response path dismisses. The company flag set while
        // parsing picks which request element sends the delete.
        showLoadingDialog();
        if (deleteAddress.isCompanyAddress()) {
            // Only the last param, the address id, carries a value for this delete; the other
            // seven are empty strings.
            mCompnayAddressElement.setParams("", "", "", "", "", "", "", deleteAddress.getId());
            MyApplication.getInstance().addToRequestQueue(new ListStringRequest(
                            mCompnayAddressElement,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String s) {
                                    dissmissLoadingDialog();
                                    ToastUtil.shwoBottomToast(ShippingAddressActivity.this, "删除成功");
                                    // On success the screen goes back to the first-load state: the
                                    // list is hidden, the loading view is shown and the list is
                                    // requested again with mRefreshType 0.
                                    ViewUtil.gone(mLoadStateView);
                                    ViewUtil.gone(mPullToRefresh);
                                    ViewUtil.visiable(mLoadStateView);
                                    // Posts the removed id with this type string on the default
                                    // EventBus for any subscriber.
                                    EventBus.getDefault().post(new FoodOrderEvent(deleteAddress.getId(), "type_detete_address"));
                                    mLoadStateView.loading();
                                    mRefreshType = 0;

                                    getAddressList();
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    dissmissLoadingDialog();
                                    // UnkonwStatusException gets a generic failure toast, and
                                    // other errors go to VolleyErrorHelper; the list is left as it
                                    // was in both cases.
                                    if (error instanceof UnkonwStatusException) {
                                        ToastUtil.shwoBottomToast(ShippingAddressActivity.this, R.string.error_failed);
                                    } else {
                                        VolleyErrorHelper.handleError(error, ShippingAddressActivity.this);
                                    }
                                }
                            }));
        } else {
            // Home addresses need only the id, since the operation type was fixed in initView.
            mFamilyAddressElement.setId(deleteAddress.getId());
            MyApplication.getInstance().addToRequestQueue(new ListStringRequest(
                            mFamilyAddressElement,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String s) {
                                    dissmissLoadingDialog();
                                    ToastUtil.shwoBottomToast(ShippingAddressActivity.this, "删除成功");
                                    ViewUtil.gone(mLoadStateView);
                                    ViewUtil.gone(mPullToRefresh);
                                    ViewUtil.visiable(mLoadStateView);
                                    EventBus.getDefault().post(new FoodOrderEvent(deleteAddress.getId(), "type_detete_address"));
                                    mLoadStateView.loading();
                                    mRefreshType = 0;
                                    getAddressList();
                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    dissmissLoadingDialog();
                                    if (error instanceof UnkonwStatusException) {
                                        ToastUtil.shwoBottomToast(ShippingAddressActivity.this, R.string.error_failed);
                                    } else {
                                        VolleyErrorHelper.handleError(error, ShippingAddressActivity.this);
                                    }
                                }
                            }));
        }
    }


    /**
     * 设置默认地址
     *
     * @return void 返回类型
     */
    private void setDefaultAddress(RetShippingAddress.ShippingAddressInfo addr) {
        // Same flow as delete: a loading dialog, one request carrying only the id, and on success
        // a full reload as a first load so the list shows the new default.
        showLoadingDialog();
        mDefaultAddressElement.setId(addr.getId());

        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(
                        mDefaultAddressElement,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                dissmissLoadingDialog();
                                ToastUtil.shwoBottomToast(ShippingAddressActivity.this, "设置成功");
                                ViewUtil.gone(mLoadStateView);
                                ViewUtil.gone(mPullToRefresh);
                                ViewUtil.visiable(mLoadStateView);
                                mLoadStateView.loading();
                                mRefreshType = 0;
                                getAddressList();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // The dialog is dismissed before the error is reported, so it is
                                // never left open after a failure.
                                dissmissLoadingDialog();

                                if (error instanceof UnkonwStatusException) {
                                    ToastUtil.shwoBottomToast(ShippingAddressActivity.this, R.string.error_failed);
                                } else {
                                    VolleyErrorHelper.handleError(error, ShippingAddressActivity.this);
                                }
                            }
                        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // initData puts the loading view back and reloads as a first load; any other result leaves
        // the list as it is.
        if (requestCode == IntentUtil.REQUEST_CODE_ADD_ADDRESS && resultCode == RESULT_OK) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels queued requests for each element they were queued with and disposes of pending
        // parse work before the activity is torn down.
        MyApplication.getInstance().cancelPendingRequests(mShippingAddressElement);
        MyApplication.getInstance().cancelPendingRequests(mFamilyAddressElement);
        MyApplication.getInstance().cancelPendingRequests(mCompnayAddressElement);
        MyApplication.getInstance().cancelPendingRequests(mDefaultAddressElement);
        mCompositeSubscription.dispose();
        super.onDestroy();
    }
}

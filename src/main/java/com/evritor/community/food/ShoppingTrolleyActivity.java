/*
 * Shows the signed-in user's shopping cart as a flat list in which each seller group is a header
 * row followed by its product rows. The list can start checkout for the selected products, change
 * quantities and delete products, and it keeps a running total of what is selected. A load goes
 * from getShoppingTrolleyInfo to a request, then Gson parsing, then
 * RebuildShoppingTrolleyDataListTask on a background thread, then the adapter. The totalMoney
 * field is shared by select-all, the adapter's row callbacks, quantity changes and deletes. Every
 * server change is followed by a cart count request whose result is posted on EventBus and cached.
 */
package com.evritor.community.food;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.ShoppingTrolleyRecyclerViewAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.DeleteShoppingTrolleyProductModel;
import com.evritor.community.data.OperateShoppingTrolleyProductModel;
import com.evritor.community.data.ShoppingCartProductModel;
import com.evritor.community.data.ShoppingTrolleyModel;
import com.evritor.community.download.GetShoppingCartNumElement;
import com.evritor.community.download.OperateShoppingTrolleyElment;
import com.evritor.community.download.ShoppingTrolleyInfoElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.RecycleViewAnimatorUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class ShoppingTrolleyActivity extends BaseSwipBackAppCompatActivity{

    private final String TAG = "ShoppingTrolleyActivity";

    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.img_delete_action_bar_top)
    ImageView imgDelete;

    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;

    @BindView(R.id.listview_pull_to_refresh)
    PullToRefreshRecyclerView pullToRefreshRecyclerView;

    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;

    @BindView(R.id.btn_pay)
    Button btnPay;

    @BindView(R.id.he_pay)
    TextView tvhepay;

    @BindView(R.id.tv_totle_money)
    TextView tvTotleMoney;

    @BindView(R.id.layout_loading_status)
    LoadStateView loadStateView;

    /**
     * 根布局
     */
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;

    /**
     * Taken from the pull-to-refresh wrapper in initView; the adapter, layout manager and animator
     * are all attached to this inner view.
     */
    private RecyclerView recyclerView;

    /**
     * Starts false and is set true by the rebuild task when any group header ends up sellable;
     * while it is false, clicks on the select-all box are undone at once.
     */
    private boolean canSelectAll = false;

    /**
     * The pattern "##0.00" always gives two decimals, so 3.5 shows as "3.50" and 0 as "0.00".
     */
    private DecimalFormat decimalFormat;
    /**
     * The sum of quantity times unit price over the selected product rows; each path that changes
     * it clamps it at zero before showing it, and a successful delete resets it to zero.
     */
    private float totalMoney;


    private ShoppingTrolleyInfoElement trolleyInfoElement;
    /**
     * The quantity element and the delete element are separate instances, so each keeps its own
     * delete flag and product list, and onDestroy can cancel each kind of request.
     */
    private OperateShoppingTrolleyElment operateShoppingTrolleyElment;
    private OperateShoppingTrolleyElment delShoppingTrolleyElment;
    /**
     * Reused for every quantity request and cleared first, so each request carries exactly one
     * product.
     */
    private List<OperateShoppingTrolleyProductModel> operateProductList;
    private GetShoppingCartNumElement shoppingCartNumElement;

    private ShoppingTrolleyRecyclerViewAdapter adapter;
    private Gson mGson;

    private List<ShoppingCartProductModel> selectDeleteList;
    private boolean isDelete = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views must be bound before initView uses them, initView creates the
        // adapter that initEvent registers listeners on, and the first load needs the elements
        // built in initData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_trolley);

        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();

        // Until this runs, every @BindView field is null.
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
        getShoppingTrolleyInfo();
    }

    private void initData(){

        decimalFormat = new DecimalFormat("##0.00");
        trolleyInfoElement = new ShoppingTrolleyInfoElement();
        operateShoppingTrolleyElment = new OperateShoppingTrolleyElment();
        delShoppingTrolleyElment = new OperateShoppingTrolleyElment();
        shoppingCartNumElement = new GetShoppingCartNumElement();
        mGson = new Gson();
        operateProductList = new ArrayList<>();

    }

    private void initView(){

        ViewUtil.visiable(imgBack);
        ViewUtil.visiable(imgDelete);
        // With pulling disabled, the list reloads only through the reload button, a failed or
        // cancelled checkout, or a successful delete.
        pullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.DISABLED);
        tvTitle.setText("购物车");
        TextPaint tp = tvhepay.getPaint();
        tp.setFakeBoldText(true);  // 设置加粗
        TextPaint tv_TotleMoney = tvTotleMoney.getPaint();
        tv_TotleMoney.setFakeBoldText(true);  // 设置加粗
        //列表
        recyclerView = pullToRefreshRecyclerView.getRefreshableView();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        adapter = new ShoppingTrolleyRecyclerViewAdapter(this);
        recyclerView.setAdapter(adapter);
        // New rows slide in from the right, and both adding and removing animate over 500 ms.
        recyclerView.setItemAnimator(RecycleViewAnimatorUtils.getSlideInRightAnimator());
        recyclerView.getItemAnimator().setAddDuration(500);
        recyclerView.getItemAnimator().setRemoveDuration(500);
    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back(){
        finish();
    }

    @OnClick(R.id.btn_reload)
    public void reload(){
        // Taps are ignored while a load is running, so one button press cannot start two parallel
        // cart requests.
        if(!loadStateView.isLoading()) {
            getShoppingTrolleyInfo();
        }
    }

    @OnClick(R.id.img_delete_action_bar_top)
    public void delete(){
        // Delete and pay share checkSelectProductList; the flag picks which list is built and
        // which action follows.
        checkSelectProductList(true);
    }

    @OnClick(R.id.btn_pay)
    public void pay(){
        checkSelectProductList(false);
    }


    private void initEvent(){

        cbSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click has already toggled the box, so this reverts it when nothing can be
                // selected; otherwise changeAllSelect reads the new checked state.
                if(!canSelectAll){
                    cbSelectAll.setChecked(false);
                }else {
                    // changeAllSelect changes the adapter's own row objects in place, which is why
                    // a plain notifyDataSetChanged is enough to redraw them.
                    List<ShoppingCartProductModel> dataList = adapter.getShoppingCartProductModelList();
                    changeAllSelect(dataList);
                    adapter.notifyDataSetChanged();
                    if(totalMoney <= 0){
                        totalMoney = 0;
                    }
                    tvTotleMoney.setText(getString(R.string.money_unit_rmb)+ decimalFormat.format(totalMoney));
                }
            }
        });

        // 设置删除监听
        adapter.setDeleteListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter puts the row's model in the clicked view's tag; the two single-item
                // lists mirror what the bulk delete builds, so deleteProductList can be reused.
                final ShoppingCartProductModel productModel = (ShoppingCartProductModel) v.getTag();
                final List<ShoppingCartProductModel> selectAllList = new ArrayList<>();
                selectAllList.add(productModel);
                final List<DeleteShoppingTrolleyProductModel> deletetProductList = new ArrayList<>();
                // The server receives the id and the current quantity as a string, for example
                // "2".
                deletetProductList.add(new DeleteShoppingTrolleyProductModel(productModel.getId(),""+productModel.getProductNum()));
                new MaterialDialog.Builder(ShoppingTrolleyActivity.this)
                        .content("确定要删除这项商品吗?")
                        .positiveText("确 定")
                        .negativeText("取 消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                deleteProductList(deletetProductList,selectAllList);
                            }
                        }).show();
            }
        });
        //设置加减函数、
        adapter.setOpreateProductListener(new ShoppingTrolleyRecyclerViewAdapter.IOperateProduct() {
            @Override
            public void oprate(boolean isCheckOpreation, boolean isAdd, float money) {
                //选择或不选择
                if(isAdd){
                    totalMoney = totalMoney + money;
                }else {
                    totalMoney = totalMoney - money;
                }
                LogUtils.i(TAG,"totalMoney:"+ totalMoney+",money:"+money);
                if(totalMoney <= 0){
                    totalMoney = 0;
                }
                tvTotleMoney.setText(getString(R.string.money_unit_rmb)+decimalFormat.format(totalMoney));

                // Only selection changes resync the select-all box. An unchecked box becomes
                // checked once every product row is selected, and a checked box clears as soon as
                // any product row is not; header rows are ignored.
                if(isCheckOpreation){
                    List<ShoppingCartProductModel> dataList = adapter.getShoppingCartProductModelList();
                    if(!cbSelectAll.isChecked()) {
                        if (checkAllSelect(dataList)) {
                            cbSelectAll.setChecked(true);
                        }
                    }else {
                        if (checkOneUnSelectAtLeast(dataList)) {
                            cbSelectAll.setChecked(false);
                        }
                    }
                }

            }

            @Override
            public void addOrReduceProduct(final boolean isAdd, final ShoppingCartProductModel productModel) {
                //数量加减
                showLoadingDialog();

                // The element and list are shared across calls, so the list is emptied and the
                // delete flag cleared before this request is built.
                operateProductList.clear();
                operateShoppingTrolleyElment.setDeleteProduct(false);
                int productNum = productModel.getProductNum();
                final OperateShoppingTrolleyProductModel operateProductModel;
                if(isAdd){
                    operateProductModel = new OperateShoppingTrolleyProductModel(productModel.getId(),""+(productNum+1));
                }else {
                    operateProductModel = new OperateShoppingTrolleyProductModel(productModel.getId(),""+(productNum-1));
                }
                operateProductList.add(operateProductModel);
                operateShoppingTrolleyElment.setmToken(CacheUtils.getToken());
                operateShoppingTrolleyElment.setOperateProductModelList(operateProductList);

                MyApplication.getInstance().addToRequestQueue(new ListStringRequest(operateShoppingTrolleyElment, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        // Only selected rows count toward the total, so one step changes it by
                        // exactly one unit price. For example, a selected row at 4.20 adds 4.20
                        // when increased.
                        if(productModel.isSelect()) {
                            if(isAdd) {
                                totalMoney = totalMoney + productModel.getProductPrice();
                            }else {
                                totalMoney = totalMoney - productModel.getProductPrice();
                            }
                            if(totalMoney <= 0){
                                totalMoney = 0;
                            }
                            tvTotleMoney.setText(getString(R.string.money_unit_rmb) + decimalFormat.format(totalMoney));
                        }
                        if(isAdd){
                            productModel.setProductNum(productModel.getProductNum() + 1);
                        }else {
                            productModel.setProductNum(productModel.getProductNum() - 1);
                        }
                        adapter.notifyDataSetChanged();
                        dissmissLoadingDialog();
                        // Quantity changes alter the cart count, so the count is fetched again
                        // after each successful change.
                        getShoppingCartNum();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        VolleyErrorHelper.handleError(volleyError,ShoppingTrolleyActivity.this);
                        dissmissLoadingDialog();
                    }
                }));

            }
        });

    }

    /**
     * Reads the box state after the click has toggled it. When checking, only unselected rows that
     * are both sellable and on sale are selected and added, for example 2 x 3.50 = 7.00, so rows
     * that were already selected are not counted twice. Headers get select-all only if they are
     * sellable. When unchecking, each selected row's quantity times price is subtracted and every
     * header is cleared.
     */
    private void changeAllSelect(List<ShoppingCartProductModel> dataList){
        if(cbSelectAll.isChecked()){
            for (int i = 0; i < dataList.size(); i++) {
                if(dataList.get(i).isProduct()){
                    if(!dataList.get(i).isSelect()){
                        // Products whose group cannot sell, or that are off the shelf, are skipped,
                        // so select-all leaves them unselected and uncounted.
                        if(dataList.get(i).isSell() && dataList.get(i).isOnSell()) {
                            dataList.get(i).setSelect(true);
                            ShoppingCartProductModel productModel = dataList.get(i);
                            totalMoney = totalMoney + productModel.getProductNum() * productModel.getProductPrice();
                        }
                    }
                }else {
                    if(dataList.get(i).isSell()) {
                        dataList.get(i).setSelectAll(true);
                    }
                }
            }
        }else {
            for (int i = 0; i < dataList.size(); i++) {
                if(dataList.get(i).isProduct()) {
                    if (dataList.get(i).isSelect()) {
                        dataList.get(i).setSelect(false);
                        ShoppingCartProductModel productModel = dataList.get(i);
                        totalMoney = totalMoney - productModel.getProductNum() * productModel.getProductPrice();
                    }
                }else {
                    dataList.get(i).setSelectAll(false);
                }
            }
        }
    }

    /**
     * Returns true if any product row is unselected; a list with no product rows returns false.
     */
    private boolean checkOneUnSelectAtLeast(List<ShoppingCartProductModel> dataList){
        boolean atLeastOneUnSelect = false;
        for (int i = 0; i < dataList.size(); i++) {
            if(dataList.get(i).isProduct()) {
                ShoppingCartProductModel productModel = dataList.get(i);
                if (!productModel.isSelect()) {
                    atLeastOneUnSelect = true;
                }
            }
        }
        return atLeastOneUnSelect;
    }

    /**
     * Returns false if any product row is unselected; a list with no product rows returns true.
     */
    private boolean checkAllSelect(List<ShoppingCartProductModel> dataList){
        boolean allIsSelect = true;
        for (int i = 0; i < dataList.size(); i++) {
            if(dataList.get(i).isProduct()) {
                ShoppingCartProductModel productModel = dataList.get(i);
                if (!productModel.isSelect()) {
                    allIsSelect = false;
                }
            }
        }
        return allIsSelect;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(data != null) {

            if (data.hasExtra("result_pay_complete")) {
                if (data.getBooleanExtra("result_pay_complete", false)) {

                    setResult(RESULT_OK, data);
                    finish();
                } else {
                    ViewUtil.visiable(loadStateView);
                    ViewUtil.gone(mUiContainer);
                    getShoppingTrolleyInfo();
                }
            }
        }
    }

    private void getShoppingTrolleyInfo(){
        loadStateView.loading();
        // Token and user id are read from the cache on each load rather than kept in the element
        // from an earlier call.
        trolleyInfoElement.setmToken(CacheUtils.getToken());
        trolleyInfoElement.setUserId(CacheUtils.getUserId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(trolleyInfoElement,new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                try {
                    // A malformed body is logged and shown as a failed load; the loading dialog
                    // is still dismissed.
                    List<ShoppingTrolleyModel> trolleyModelList = mGson.fromJson(s,new TypeToken<List<ShoppingTrolleyModel>>() {}.getType());
                    // Parsing happens in the callback, but building the flat rows runs in the
                    // task. A null parse result reaches the task, which treats it like an empty
                    // cart.
                    new RebuildShoppingTrolleyDataListTask().execute(trolleyModelList);
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                    loadStateView.loadDataFail();
                }
                // This also dismisses the dialog that a successful delete leaves showing, because
                // the delete path reloads here instead of dismissing it itself.
                dissmissLoadingDialog();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError,ShoppingTrolleyActivity.this);
                loadStateView.loadDataFail();
            }
        }));
    }

    /**
     * Takes the parsed group list and yields the flat row list the adapter shows, or null when
     * there are no groups.
     */
    private class RebuildShoppingTrolleyDataListTask extends AsyncTask<List<ShoppingTrolleyModel>,Void,List<ShoppingCartProductModel>>{

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<ShoppingCartProductModel> doInBackground(List<ShoppingTrolleyModel>... params) {
            List<ShoppingTrolleyModel> srcList = params[0];
            List<ShoppingCartProductModel> shoppingCartProductModelList;
            if(srcList != null && !srcList.isEmpty()){
                shoppingCartProductModelList = new ArrayList<>();
                for (int i = 0; i < srcList.size(); i++) {
                    // 商家分组的表头项
                    ShoppingCartProductModel companyModel = new ShoppingCartProductModel(1);
                    ShoppingTrolleyModel shoppingTrolleyModel = srcList.get(i);
                    if(!shoppingTrolleyModel.getShoppingCartProductAppBean().isEmpty()) {
                        companyModel.setCompanyId(shoppingTrolleyModel.getCompanyId());
                        companyModel.setCompanyLogo(shoppingTrolleyModel.getCompanyLogoPath());
                        companyModel.setCompanyName(shoppingTrolleyModel.getCompanyName());
                        companyModel.setIsInvoice(shoppingTrolleyModel.isInvoice());
                        companyModel.setDeliveryPrj(shoppingTrolleyModel.getDeliveryPrj());
                        companyModel.setDeliveryPrjName(shoppingTrolleyModel.getDeliveryPrjName());
                        companyModel.setIsDelivery(shoppingTrolleyModel.getIsDelivery());
                        // The header copies the no-delivery region from the first product only
                        // when the group has a mail address.
                        if(!shoppingTrolleyModel.isEmptyMailAddress()) {
                            companyModel.setVendorNoDeliveryRegion(shoppingTrolleyModel.getShoppingCartProductAppBean().get(0).getVendorNoDeliveryRegion());
                        }
                        shoppingCartProductModelList.add(companyModel);
                        // The sell flag and delivery list are copied only when the group's
                        // delivery list is non-empty; otherwise the header keeps its default sell
                        // flag.
                        if(shoppingTrolleyModel.getDeliveryList() != null && !shoppingTrolleyModel.getDeliveryList().isEmpty()) {
                            companyModel.setDeliveryList(shoppingTrolleyModel.getDeliveryList());
                            companyModel.setIsSell(shoppingTrolleyModel.getIsSell());
                        }
                        if(companyModel.isSell()) {
                            // Written on the background thread and read later on the main thread
                            // by the select-all listener.
                            canSelectAll = true;
                        }
                        List<ShoppingCartProductModel> productList = shoppingTrolleyModel.getShoppingCartProductAppBean();
                        companyModel.setChildren(productList);
                        int productSize = productList.size();
                        // Each product gets its header's delivery and sell flags and delivery
                        // list, plus a link back to the header. For example, with 3 products the
                        // name suffixes are "3-1", "3-2" and "3-3", while a single product gets no
                        // suffix.
                        for (int j = 0; j < productSize; j++) {
                            ShoppingCartProductModel productModel = productList.get(j);
                            if(j == 0){
                                productModel.setisFirst(true);
                            }
                            if(productSize > 1){
                                productModel.setProductNameExt(productSize+"-"+(j+1));
                            }
                            productModel.setIsDelivery(companyModel.getIsDelivery());
                            productModel.setParaentNode(companyModel);
                            productModel.setIsSell(companyModel.getIsSell());
                            productModel.setDeliveryList(companyModel.getDeliveryList());
                        }
                        // These are the same objects passed to setChildren, so a header's children
                        // and the flat rows are one set of instances.
                        shoppingCartProductModelList.addAll(shoppingTrolleyModel.getShoppingCartProductAppBean());
                    }
                }
            }else {
                shoppingCartProductModelList = null;
            }
            return shoppingCartProductModelList;
        }

        @Override
        protected void onPostExecute(List<ShoppingCartProductModel> shoppingCartProductModels) {
            super.onPostExecute(shoppingCartProductModels);
            // Runs on the main thread. A non-empty list replaces the adapter's rows and shows the
            // content, and a null or empty list shows the empty-cart state.
            if(shoppingCartProductModels != null && !shoppingCartProductModels.isEmpty()){
                adapter.setList(shoppingCartProductModels);
                ViewUtil.gone(loadStateView);
                ViewUtil.visiable(mUiContainer);
            }else {
                ViewUtil.visiable(loadStateView);
                ViewUtil.gone(mUiContainer);
                loadStateView.loadEmptyShoppingTrolley();
            }
        }
    }

    /**
     * Walks the adapter's rows once. Selected product rows and headers marked select-all go into
     * selectAllList, the rows to drop from the adapter. Only product rows go into the server
     * delete list or the checkout list.
     */
    private void checkSelectProductList(boolean isDelete){
        List<ShoppingCartProductModel> dataList = adapter.getShoppingCartProductModelList();
        final List<ShoppingCartProductModel> selectAllList = new ArrayList<>();
        List<ShoppingCartProductModel> payProductList = new ArrayList<>();
        final List<DeleteShoppingTrolleyProductModel> deletetProductList = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {

            ShoppingCartProductModel productModel = dataList.get(i);
            if(dataList.get(i).isProduct()) {
                if (productModel.isSelect()) {
                    selectAllList.add(productModel);
                    if (isDelete) {
                        deletetProductList.add(new DeleteShoppingTrolleyProductModel(productModel.getId(),""+productModel.getProductNum()));
                    }else {
                        payProductList.add(productModel);
                    }
                }
            }else {

                if(productModel.isSelectAll()){
                    selectAllList.add(productModel);
                }
            }

        }

        if(isDelete){
            // The count in the prompt is the number of product rows, since headers never enter the
            // delete list.
            if(!deletetProductList.isEmpty()){
                new MaterialDialog.Builder(this)
                        .content("确定要删除这"+deletetProductList.size()+"项商品吗?")
                        .positiveText("确 定")
                        .negativeText("取 消")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog materialDialog, @NonNull DialogAction dialogAction) {
                                deleteProductList(deletetProductList,selectAllList);
                            }
                        }).show();
            }else {
                ToastUtil.shwoBottomToast(this, "请选择相关产品");
            }
        }else {
            // The pay path always goes through gotoPayActivity, which handles an empty selection
            // there.
            gotoPayActivity(payProductList);
        }
    }

    /**
     * On success the removed rows leave the adapter, the select-all box and the total are reset to
     * zero, and the list and cart count are fetched again. On failure only the dialog is dismissed
     * and nothing local changes.
     */
    private void deleteProductList(final List<DeleteShoppingTrolleyProductModel> deleteProductList, final List<ShoppingCartProductModel> deleteAllList){

        this.selectDeleteList = deleteAllList;
        showLoadingDialog();
        // The delete flag and list are set on the delete-only element, so a quantity request in
        // flight keeps its own settings.
        delShoppingTrolleyElment.setDeleteProduct(true);
        delShoppingTrolleyElment.setmToken(CacheUtils.getToken());
        delShoppingTrolleyElment.setDeleteProductModelList(deleteProductList);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(delShoppingTrolleyElment,new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                isDelete = true;
                adapter.deletList(deleteAllList);
                cbSelectAll.setChecked(false);
                totalMoney =0 ;
                tvTotleMoney.setText(getString(R.string.money_unit_rmb)+decimalFormat.format(totalMoney));
                ToastUtil.shwoBottomToast(ShoppingTrolleyActivity.this, "删除成功");
                //如果全部删除 则显示空购物车
                getShoppingTrolleyInfo();
                //刷新购物车数量
                getShoppingCartNum();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleError(volleyError,ShoppingTrolleyActivity.this);
                dissmissLoadingDialog();
            }
        }));
    }

    private void getShoppingCartNum(){
        shoppingCartNumElement.setUserId(CacheUtils.getUserId());
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(shoppingCartNumElement,new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // A count of "0" is replaced by an empty string, so both the event and the cache
                // get "" for an empty cart.
                if(s.equals("0")){
                    s = "";
                }
                //更新购物车的数量
                HomeRefreshEvent homeRefreshEvent= new HomeRefreshEvent(s,"type_food_trolley_refresh");
                // Other screens receive the new count through this event, tagged with the type
                // "type_food_trolley_refresh".
                EventBus.getDefault().post(homeRefreshEvent);
                CacheUtils.setTrolleyNumber(s);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                VolleyErrorHelper.handleErrorWithoutToast(volleyError, ShoppingTrolleyActivity.this);
            }
        }));
    }

    private void gotoPayActivity(List<ShoppingCartProductModel> payProductList){
        // Fast repeated taps are ignored before any toast or navigation happens.
        if (!Utils.isFastDoubleClick()) {
            if (payProductList.isEmpty()){
                ToastUtil.shwoBottomToast(this, "请选择相关产品");
            }else {
                Intent intent = new Intent(this, FoodOrderActivity.class);
                // The list built in checkSelectProductList is an ArrayList, so the cast to
                // Serializable holds; request code 0 brings the result back to onActivityResult.
                intent.putExtra("key_product_trolley_list_food_order", (Serializable) payProductList);
                this.startActivityForResult(intent,0);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled using each of the four elements, matching the four kinds
        // of request this screen sends.
        MyApplication.getInstance().cancelPendingRequests(trolleyInfoElement);
        MyApplication.getInstance().cancelPendingRequests(operateShoppingTrolleyElment);
        MyApplication.getInstance().cancelPendingRequests(delShoppingTrolleyElment);
        MyApplication.getInstance().cancelPendingRequests(shoppingCartNumElement);

    }
}

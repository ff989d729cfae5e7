/*
 * A swipe-back screen that shows six tabs of SubscribeFragment pages, each given its own type code
 * and the business type passed in the launching intent. onCreate runs its setup steps in a fixed
 * order: find the title-bar views, read the intent extras, adjust the tab strip, build the pages,
 * then check the server. The page list is built on a new thread, and the ViewPager adapter is
 * attached on the main thread once it arrives. A Volley request decides whether the top-right
 * "more" icon appears and whether its bottom dialog offers the invoice entry. A shared-preference
 * flag, set on the first tap of that icon, controls the red dot beside it.
 */
package com.evritor.community.personal;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.SubscribeListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.interactor.DefaultObserver;
import com.evritor.community.supero.invoice.ElementCheckEnable;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LanguageUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.SPUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.RefreshListView;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.evritor.community.views.tablayout.v4.FragmentPagerItem;
import com.evritor.community.views.tablayout.v4.FragmentPagerItems;
import com.evritor.community.views.tablayout.v4.FragmentStatePagerItemAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class SubscribeShopActivity extends BaseSwipBackAppCompatActivity implements AdapterView.OnItemClickListener, HttpDownload.OnDownloadFinishedListener, RefreshListView.OnListViewRefreshListener {
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Holds the Disposable that subscribeWith returns for the tab-building pipeline in initEvent.
     */
    private Disposable mSubscriber ;
    private SubscribeListElement mSubscribeListElement;
    private Toolbar mToolbar;
    /**
     * Stays null when the intent lacks the extra, and getCurrentPosition then selects tab 0.
     */
    private String subscribeType;
    /**
     * Copied into every tab's bundle under "key_type_subscribe_type"; if the extra is absent, each
     * fragment receives null.
     */
    private String busType;
    /**
     * Replaced on every showChooseDialog call, so the listeners that dismiss through this field
     * act on the most recently built dialog.
     */
    private Dialog mMMCameraDialog;
    private ElementCheckEnable mElementCheckEnable;
    private ImageView img_more_action_bar_top;
    /**
     * Stays false until checkEnable gets a successful response, which sets it true; error code
     * "002" sets it back to false. showChooseDialog reads it to show or hide the invoice entry.
     */
    private boolean isShowInvoice ;
    private ImageView have_message;
    private final String TAG = "SubscribeActivity";



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);

        ImmersionBar.with(this).statusBarColor(R.color.theme_white).fitsSystemWindows(true).navigationBarColor(R.color.theme_white).navigationBarDarkIcon(true).autoDarkModeEnable(true).init();

        // Binding must come before initView and initEvent, which use mSmartTabLayout and
        // mViewpager.
        ButterKnife.bind(this);
            // initTitleBar must run first because it assigns img_more_action_bar_top and
            // have_message, which initEvent and checkEnable's callbacks use. initData must precede
            // initEvent so busType is set before the tab bundles read it.
            initTitleBar();
            initData();
            initView();
            initEvent();
            checkEnable();
        }

    private void initTitleBar() {

        TextView tv_title = (TextView) findViewById(R.id.tv_title_action_bar_top);
        tv_title.setText(getResources().getString(R.string.title_shop_subscribe));
        ImageView imgBack = (ImageView) findViewById(R.id.img_back_action_bar_top);
        // Makes the back arrow visible; tapping it finishes the activity.
        ViewUtil.visiable(imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        img_more_action_bar_top = (ImageView) findViewById(R.id.img_more_action_bar_top);
        have_message = findViewById(R.id.have_message);

    }
    /**
     * The icon tap sets this flag to true and never clears it, so the red dot shows only until
     * that first tap, across launches too.
     */
    private static final String IS_FIRST_ENTER = "is_first_enter" ;

    /**
     * Each field is read only if its extra exists. mElementCheckEnable is created here because
     * checkEnable sends it as the request.
     */
    private void initData() {
        if (getIntent().hasExtra("key_type_subscribe")) {
            subscribeType = getIntent().getStringExtra("key_type_subscribe");
        }
        if (getIntent().hasExtra("key_type_subscribe_type")) {
            busType = getIntent().getStringExtra("key_type_subscribe_type");
        }
        mElementCheckEnable = new ElementCheckEnable() ;
    }

    private void initView() {
        String lang = LanguageUtils.getCurrentLanguage(this);
        // The null check keeps a missing language from throwing. Only for "en" is even tab
        // distribution turned off.
        if (lang != null && lang.equals("en")) {
            mSmartTabLayout.setDistributeEvenly(false);
        }
    }

    private void initEvent() {



        // The order of pages.add fixes each tab's index: "ALL" is 0, "1" is 1, "6" is 2, "3" is 3,
        // "4" is 4 and "5" is 5. getCurrentPosition depends on this order.
        mSubscriber = Observable.create(new ObservableOnSubscribe<FragmentPagerItems>() {
            @Override
            public void subscribe(ObservableEmitter<FragmentPagerItems> emitter) throws Exception {
                Bundle bundleAll = new Bundle();
                bundleAll.putString("key_type_subscribe", "ALL");
                bundleAll.putString("key_type_subscribe_type", busType);
                FragmentPagerItems pages = new FragmentPagerItems(SubscribeShopActivity.this);
                pages.add(FragmentPagerItem.of(getString(R.string.title_subscribe_all), SubscribeFragment.class, bundleAll));

                Bundle bundlePro = new Bundle();
                bundlePro.putString("key_type_subscribe", "1");
                bundlePro.putString("key_type_subscribe_type", busType);
                pages.add(FragmentPagerItem.of(getString(R.string.title_subscribe_processing), SubscribeFragment.class, bundlePro));

                Bundle bundleNotConfirm = new Bundle();
                bundleNotConfirm.putString("key_type_subscribe", "6");
                bundleNotConfirm.putString("key_type_subscribe_type", busType);
                pages.add(FragmentPagerItem.of(getString(R.string.title_subscribe_not_confirm), SubscribeFragment.class, bundleNotConfirm));

                Bundle bundleNotComment = new Bundle();
                bundleNotComment.putString("key_type_subscribe", "3");
                bundleNotComment.putString("key_type_subscribe_type", busType);
                pages.add(FragmentPagerItem.of(getString(R.string.title_subscribe_not_comment), SubscribeFragment.class, bundleNotComment));

                Bundle bundleComplete = new Bundle();
                bundleComplete.putString("key_type_subscribe", "4");
                bundleComplete.putString("key_type_subscribe_type", busType);
                pages.add(FragmentPagerItem.of(getString(R.string.title_subscribe_complete), SubscribeFragment.class, bundleComplete));

                Bundle bundleCancle = new Bundle();
                bundleCancle.putString("key_type_subscribe", "5");
                bundleCancle.putString("key_type_subscribe_type", busType);
                pages.add(FragmentPagerItem.of(getString(R.string.title_subscribe_cancle), SubscribeFragment.class, bundleCancle));
                // Emits the single finished list, then completes, so onNext runs exactly once.
                emitter.onNext(pages);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).
                subscribeWith(new DefaultObserver<FragmentPagerItems>(){
                    @Override
                    public void onNext(FragmentPagerItems fragmentPagerItems) {
                        super.onNext(fragmentPagerItems);

                        // setViewPager is called after setAdapter so the tab strip can read the
                        // pages. setCurrentItem comes last so the chosen tab is applied to a
                        // populated pager.
                        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(
                                getSupportFragmentManager(), fragmentPagerItems);
                        // 为viewpager设置适配器
                        mViewpager.setAdapter(adapter);
                        // 将tablayout与viewpager连在一起
                        mSmartTabLayout.setViewPager(mViewpager);

                        // 指定主页
                        mViewpager.setCurrentItem(getCurrentPosition());
                    }
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });

        img_more_action_bar_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is written before isShowRedPoint runs, so the dot disappears on this
                // tap and stays hidden from then on.
                SPUtils.setPrefBoolean(IS_FIRST_ENTER,true);
                isShowRedPoint();
                // The dialog content follows whatever isShowInvoice checkEnable last stored.
                showChooseDialog(isShowInvoice);
                if (have_message.getVisibility() == View.VISIBLE){
                    LogUtils.i("SubscribeActivity","有红点");
                    Utils.buryingPoint("AN-w-002-0001", "点击带红点消息入口");
                }else {
                    LogUtils.i("SubscribeActivity","无红点");
                    Utils.buryingPoint("AN-w-002-0002", "点击无红点消息入口");
                }

            }
        });

    }


    /**
     * Sends mElementCheckEnable through the app's shared Volley queue. Success shows the icon and
     * enables the invoice entry. An UnkonwStatusException with code "002" shows the icon without
     * the invoice entry. Code "001", any other code, or any other error hides the icon.
     */
    private void checkEnable() {
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementCheckEnable, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ViewUtil.visiable(img_more_action_bar_top);
                isShowInvoice = true ;
                // The red-dot state is refreshed only on the paths that make the icon visible.
                isShowRedPoint();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                if (volleyError instanceof UnkonwStatusException) {
                    UnkonwStatusException updateException = (UnkonwStatusException) volleyError;
                    LogUtils.i(TAG,"错误码: " + updateException.getCode());
                    if (updateException.getCode().equals("001")) {
                        ViewUtil.gone(img_more_action_bar_top);
                    } else if (updateException.getCode().equals("002")) {
                        ViewUtil.visiable(img_more_action_bar_top);
                        isShowInvoice = false ;
                        isShowRedPoint();
                    } else {
                        ViewUtil.gone(img_more_action_bar_top);
                    }
                } else {
                    ViewUtil.gone(img_more_action_bar_top);
                }
            }
        }));
    }



    /**
     * The dot is visible while the stored flag reads false and hidden once it reads true.
     */
    private void isShowRedPoint() {
        if (!SPUtils.getPrefBoolean(IS_FIRST_ENTER)){
            // 尚未点击过入口时显示红点
            ViewUtil.visiable(have_message);
        }else {
            ViewUtil.gone(have_message);
        }
    }



    /**
     * Builds a fresh dialog on every tap. The invoice entry depends on the argument, while the
     * history and cancel entries are always shown. initDialog shows the window before the
     * listeners are attached; both run on the main thread before any tap can be handled.
     */
    private void showChooseDialog(boolean isShowInvoice) {
        mMMCameraDialog = new Dialog(this, R.style.my_dialog);
        mMMCameraDialog.setCanceledOnTouchOutside(true);// 设置点击Dialog外部任意区域关闭Dialog
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_choose_invoice, null);

        TextView tv_invoice = (TextView) root.findViewById(R.id.tv_invoice);
        tv_invoice.setVisibility(isShowInvoice ?  View.VISIBLE : View.GONE);
        TextView tv_invoice_hoistory = (TextView) root.findViewById(R.id.tv_invoice_hoistory);
        // 取消按钮
        TextView tv_invoice_cancel = (TextView) root.findViewById(R.id.tv_invoice_cancel);
        initDialog(root);
        initDialogListener(tv_invoice,tv_invoice_hoistory,tv_invoice_cancel);
    }

    /**
     * The two invoice entries each open HtmlActivity with their own URL and the action bar hidden,
     * close this dialog first, and use request code 2 so onActivityResult refreshes the dot.
     * Cancel only dismisses the dialog.
     */
    private void initDialogListener(TextView tv_invoice, TextView tv_invoice_hoistory, TextView tv_invoice_cancel) {
        // 设置监听取消
        mMMCameraDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mMMCameraDialog.dismiss();
            }
        });

        tv_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SubscribeShopActivity.this,HtmlActivity.class);
                String invoiceUrl = HtmlUtils.getInvoiceUrl();
                intent.putExtra("key_home_detail_url",invoiceUrl);
                intent.putExtra("key_html_show_action_bar",false);
                mMMCameraDialog.dismiss();
                startActivityForResult(intent,(2));
                Utils.buryingPoint("AN-w-002-0003", "点击开发票");
            }
        });
        tv_invoice_hoistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SubscribeShopActivity.this,HtmlActivity.class);
                String invoiceUrl = HtmlUtils.getInvoiceHistoryUrl();
                intent.putExtra("key_home_detail_url",invoiceUrl);
                intent.putExtra("key_html_show_action_bar",false);
                mMMCameraDialog.dismiss();
                startActivityForResult(intent,(2));
                Utils.buryingPoint("AN-w-002-0004", "点击开票记录");
            }
        });

        tv_invoice_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMMCameraDialog.dismiss();
            }
        });

    }

    /**
     * The window is pinned to the bottom edge, 20 pixels lower than the default (y is -20), as
     * wide as the screen and as tall as its content, with the slide animation style applied.
     * show() is called last, after all attributes are set.
     */
    private void initDialog(LinearLayout root) {
        mMMCameraDialog.setContentView(root);
        Window dialogWindow = mMMCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle); // 添加动画

        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        lp.x = 0; // 新位置X坐标
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(0, 0);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9.0f; // 透明度
        dialogWindow.setAttributes(lp);

        mMMCameraDialog.show();
    }


    /**
     * Maps the intent's type code to a tab index. For example, "6" gives index 2, the tab built
     * with "6", and "3" gives index 3. null or any unlisted code, such as "4", falls through to 0.
     */
    private int getCurrentPosition() {
        int position = 0;
        if ("2".equals(subscribeType)) {
            position = 1;
        } else if ("6".equals(subscribeType)) {
            position = 2;
        } else if ("3".equals(subscribeType)) {
            position = 3;
        }
        return position;
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
    }

    @Override
    public void onRefreshing() {
    }

    @Override
    public void onLoading() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the request code both invoice entries launch with, so returning from either
        // page rechecks the red dot.
        if (requestCode == 2){
            isShowRedPoint();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}

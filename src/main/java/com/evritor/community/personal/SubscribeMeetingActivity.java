/*
 * Shows the user's subscriptions as swipeable tabs, with each tab a SubscribeFragment filtered by
 * its own status key, plus a toolbar button that opens a bottom sheet of invoice actions. onCreate
 * reads the intent extras into subscribeType and busType. It then builds the tab pages on a
 * background thread and attaches them to the pager on the main thread, selecting the tab that
 * getCurrentPosition derives from subscribeType. checkEnable asks the server whether invoicing is
 * available, and its reply sets isShowInvoice and the button's visibility, which showChooseDialog
 * later reads. A shared-preference flag drives the red dot on that button.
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

public class SubscribeMeetingActivity extends BaseSwipBackAppCompatActivity implements AdapterView.OnItemClickListener,
        HttpDownload.OnDownloadFinishedListener, RefreshListView.OnListViewRefreshListener {


    private Toolbar mToolbar;
    private ImageView img_more_action_bar_top;
    private ImageView have_message;


    private SubscribeListElement mSubscribeListElement;

    private final String TAG = SubscribeMeetingActivity.class.getSimpleName();

    /**
     * Status key from the launching intent, used only to choose the tab selected at start; it
     * stays null when the extra is absent, which selects the first tab.
     */
    private String subscribeType;


    private ElementCheckEnable mElementCheckEnable;
    /**
     * Written only by the checkEnable callbacks: true on a success reply, false on error code
     * "002". Until a reply arrives it keeps its default of false, so the dialog hides the invoice
     * entry.
     */
    private boolean isShowInvoice;
    private Dialog mMMCameraDialog;
    /**
     * Copied unchanged into the arguments of every tab page; it may be null when the intent lacks
     * the extra.
     */
    private String busType;
    /**
     * Preference key set to true each time the more button is tapped; isShowRedPoint shows the dot
     * only while reading it returns false.
     */
    private static final String IS_FIRST_ENTER = "is_first_enter";
    /**
     * Handle returned by subscribeWith for the tab-building stream.
     */
    private Disposable mSubscriber;

    @BindView(R.id.smart_tab_layout)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)     //顶部状态栏颜色
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        // Binding must come before initView and initEvent, which use mSmartTabLayout and
        // mViewpager. initTitleBar must run before initEvent, because initEvent attaches a
        // listener to img_more_action_bar_top, which initTitleBar looks up.
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        initView();
        initEvent();
        checkEnable();

    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title_action_bar_top);
        tv_title.setText(getResources().getString(R.string.title_subscribekj));

        ImageView imgBack = (ImageView) findViewById(R.id.img_back_action_bar_top);
        ViewUtil.visiable(imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Makes the toolbar from the layout this activity's action bar.
        setSupportActionBar(mToolbar);
        img_more_action_bar_top = (ImageView) findViewById(R.id.img_more_action_bar_top);
        have_message = (ImageView) findViewById(R.id.have_message);
    }


    private void initData() {
        // Each extra is read only if present, so a missing extra leaves its field null rather than
        // overwriting it.
        if (getIntent().hasExtra("key_type_subscribe")) {
            subscribeType = getIntent().getStringExtra("key_type_subscribe");
        }
        if (getIntent().hasExtra("key_type_subscribe_type")) {
            busType = getIntent().getStringExtra("key_type_subscribe_type");
        }
        mElementCheckEnable = new ElementCheckEnable();
    }

    private void initView() {
        String lang = LanguageUtils.getCurrentLanguage(this);
        // When the current language is English, tabs keep their own widths instead of sharing the
        // strip equally. The null check covers a missing language value.
        if (lang != null && lang.equals("en")) {
            mSmartTabLayout.setDistributeEvenly(false);
        }
    }


    private void initEvent() {
        // Builds five pages in a fixed order, each a SubscribeFragment whose arguments carry its
        // status key and busType; the index of a page here is the number getCurrentPosition
        // returns for it. The list is built on a new thread, and the adapter is attached in onNext
        // on the main thread, because view changes must run there.
        mSubscriber = Observable.create(new ObservableOnSubscribe<FragmentPagerItems>() {
            @Override
            public void subscribe(ObservableEmitter<FragmentPagerItems> emitter) throws Exception {
                Bundle bundle1 = new Bundle();
                bundle1.putString("key_type_subscribe", "ALL");
                bundle1.putString("key_type_subscribe_type", busType);
                FragmentPagerItems pages = new FragmentPagerItems(SubscribeMeetingActivity.this);
                pages.add(FragmentPagerItem.of(getString(R.string.title_subscribe_all), SubscribeFragment.class, bundle1));

                Bundle bundle3 = new Bundle();
                bundle3.putString("key_type_subscribe", "2");
                bundle3.putString("key_type_subscribe_type", busType);

                pages.add(FragmentPagerItem.of(getString(R.string.title_subscribe_not_pay), SubscribeFragment.class, bundle3));
                Bundle bundle5 = new Bundle();
                bundle5.putString("key_type_subscribe", "4");
                bundle5.putString("key_type_subscribe_type", busType);
                pages.add(FragmentPagerItem.of(getString(R.string.title_subscribe_completes), SubscribeFragment.class, bundle5));

                Bundle bundle6 = new Bundle();
                bundle6.putString("key_type_subscribe", "5");
                bundle6.putString("key_type_subscribe_type", busType);
                pages.add(FragmentPagerItem.of(getString(R.string.title_subscribe_cancle), SubscribeFragment.class, bundle6));

                Bundle bundle7 = new Bundle();
                bundle7.putString("key_type_subscribe", "8");
                bundle7.putString("key_type_subscribe_type", busType);
                pages.add(FragmentPagerItem.of(getString(R.string.title_subscribe_money), SubscribeFragment.class, bundle7));
                // Exactly one list is emitted and the stream then completes, so onNext runs once.
                emitter.onNext(pages);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DefaultObserver<FragmentPagerItems>() {
                    @Override
                    public void onNext(FragmentPagerItems fragmentPagerItems) {
                        super.onNext(fragmentPagerItems);
                        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(
                                getSupportFragmentManager(), fragmentPagerItems);
                        mViewpager.setAdapter(adapter);
                        mSmartTabLayout.setViewPager(mViewpager);
                        // Called only after the adapter and tab layout are attached, so the pager
                        // has pages to select from.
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
                // The flag is stored before isShowRedPoint runs, so the dot is refreshed from the
                // updated preference before the dialog opens.
                SPUtils.setPrefBoolean(IS_FIRST_ENTER, true);
                isShowRedPoint();
                showChooseDialog(isShowInvoice);

                // 神策埋点
                if(have_message.getVisibility()==View.VISIBLE){
                    LogUtils.i(TAG,"有红点");
                    Utils.buryingPoint("AN-w-002-0001","点击带红点消息入口");
                }else {
                    LogUtils.i(TAG,"无红点");
                    Utils.buryingPoint("AN-w-002-0002","点击无红点消息入口");
                }
            }
        });
    }
    /**
     * Queues a server check whose reply decides the more button's state. On success the button is
     * shown with the invoice entry enabled. Error code "001" hides the button. Code "002" shows it
     * with the invoice entry hidden. Any other code, or an error of another type, hides it.
     */
    private void checkEnable() {
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(
                mElementCheckEnable,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String s) {
                        ViewUtil.visiable(img_more_action_bar_top);
                        isShowInvoice = true;
                        // The dot is refreshed only in the branches that show the button.
                        isShowRedPoint();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        if (volleyError instanceof UnkonwStatusException) {
                            UnkonwStatusException updateException = (UnkonwStatusException) volleyError;
                            LogUtils.i(TAG, "错误码: " + updateException.getCode());
                            if (updateException.getCode().equals("001")) {
                                ViewUtil.gone(img_more_action_bar_top);

                            } else if (updateException.getCode().equals("002")) {
                                ViewUtil.visiable(img_more_action_bar_top);
                                isShowInvoice = false;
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
     * Shows have_message while the stored flag reads false and hides it once it reads true.
     */
    private void isShowRedPoint() {
        boolean isFirstEnter = SPUtils.getPrefBoolean(IS_FIRST_ENTER);
        if (!isFirstEnter) {
            ViewUtil.visiable(have_message);
        } else {
            ViewUtil.gone(have_message);
        }
    }



    /**
     * Creates a new Dialog on every tap and stores it in mMMCameraDialog, which the listeners and
     * initDialog then use. A false canInvoice removes the invoice entry from the layout, leaving
     * the history and cancel entries.
     */
    private void showChooseDialog(boolean canInvoice) {
        mMMCameraDialog = new Dialog(this, R.style.my_dialog);
        mMMCameraDialog.setCanceledOnTouchOutside(true);

        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_choose_invoice, null);
        TextView tv_invoice = (TextView) root.findViewById(R.id.tv_invoice);
        tv_invoice.setVisibility(canInvoice ? View.VISIBLE : View.GONE);
        TextView tv_invoice_hoistory = (TextView) root.findViewById(R.id.tv_invoice_hoistory);
        TextView tv_invoice_cancel = (TextView) root.findViewById(R.id.tv_invoice_cancel);
        initDialog(root);
        // Listeners are attached after initDialog has already shown the dialog; they act on the
        // same mMMCameraDialog instance.
        initDialogListener(tv_invoice, tv_invoice_hoistory, tv_invoice_cancel);
    }

    private void initDialogListener(TextView tv_invoice, TextView tv_invoice_hoistory, TextView tv_invoice_cancel) {
       mMMCameraDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mMMCameraDialog.dismiss();
            }
        });
        tv_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the invoice page full screen without an action bar. Request code 2 makes
                // onActivityResult refresh the dot when the page returns.
                Intent intent = new Intent(SubscribeMeetingActivity.this, HtmlActivity.class);
                String url = HtmlUtils.getInvoiceUrl();
                intent.putExtra("key_home_detail_url", url);
                intent.putExtra("key_html_show_action_bar", false);
                // The sheet is dismissed before the page starts, so it is not still open when the
                // user comes back.
                mMMCameraDialog.dismiss();
                startActivityForResult(intent, 2);

                // 神策埋点
                Utils.buryingPoint("AN-w-002-0003","点击开发票");
            }
        });

        tv_invoice_hoistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does the same as the invoice entry, but with the history URL and the same
                // request code 2.
                Intent intent = new Intent(SubscribeMeetingActivity.this, HtmlActivity.class);
                String url = HtmlUtils.getInvoiceHistoryUrl();
                intent.putExtra("key_home_detail_url", url);
                intent.putExtra("key_html_show_action_bar", false);
                mMMCameraDialog.dismiss();
                startActivityForResult(intent, 2);
                // 神策埋点
                Utils.buryingPoint("AN-w-002-0004","点击开票记录");
            }
        });

        tv_invoice_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mMMCameraDialog.dismiss();
            }
        });
    }

    /**
     * Sets the content, pins the window to the bottom edge with the screen's full pixel width,
     * applies the enter and exit animation, and then shows the dialog. It assumes mMMCameraDialog
     * has just been created by showChooseDialog.
     */
    private void initDialog(LinearLayout root) {
        // 设置Dialog的内容
        mMMCameraDialog.setContentView(root);
        Window dialogWindow = mMMCameraDialog.getWindow();
        // 设置Window出现的位置
        dialogWindow.setGravity(Gravity.BOTTOM);
        // 设置Window出现和消失的动画效果
        dialogWindow.setWindowAnimations(R.style.dialogstyle);
        // 设置LayoutParams
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        // Shifts the window 20 pixels from its bottom-gravity position.
        lp.y = -20;
        lp.width = getResources().getDisplayMetrics().widthPixels;
        root.measure(0, 0);
        // Width is the screen width, and height follows the content's measured size.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.alpha = 9f;
        dialogWindow.setAttributes(lp);
        // 显示出来
        mMMCameraDialog.show();
    }



    /**
     * These listener callbacks are required by the implemented interfaces and do nothing in this
     * class.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public void onDownloadFinished(String url, int resultCode, String response) {

    }

    @Override
    public void onRefreshing() {

    }

    @Override
    public void onLoading() {

    }
    /**
     * Maps subscribeType to a page index. For example, "2" gives 1, the second page; "6" gives 2;
     * "3" gives 3. Any other value, including null, gives 0, the first page. Calling equals on the
     * literal keeps a null subscribeType from throwing.
     */
    private int getCurrentPosition(){
        int current = 0;
        if ("2".equals(subscribeType)){
            current = 1;
        }else if ("6".equals(subscribeType)){
            current =2;
        }else if ("3".equals(subscribeType)){
            current = 3;
        }
        return current;
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is used by both invoice entries, so returning from either page re-reads the flag
        // and updates the dot.
        if (requestCode ==2){
            isShowRedPoint();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

/*
 * Lists the user's subscriptions in six tabs of SubscribeFragment, each given a status string plus
 * the business type from the intent, and opens on the tab that matches the incoming status. A
 * Volley request decides whether a "more" icon in the title bar is shown. It also decides whether
 * the bottom dialog that icon opens offers invoice creation as well as invoice history. A red dot
 * on the icon shows until the user first taps it, tracked by a shared-preference flag. In
 * onCreate, initTitleBar finds the views, and initData reads the extras before initEvent builds
 * pages that copy busType. checkEnable runs last because its callbacks use the icon views.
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
import android.view.ViewGroup;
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

public class SubscribeActivity extends BaseSwipBackAppCompatActivity implements RefreshListView.OnListViewRefreshListener, AdapterView.OnItemClickListener, HttpDownload.OnDownloadFinishedListener {

    private final String TAG = "SubscribeActivity";
    private SubscribeListElement mSubscribeListElement;
    private Toolbar mToolbar;
    private ImageView img_more_action_bar_top;
    /**
     * Refers to the bottom dialog of the latest tap. Each tap on the icon creates a new dialog and
     * replaces this reference, and the dialog's listeners act through it.
     */
    private Dialog mMMCameraDialog;
    /**
     * Set only by checkEnable's callbacks: true on success, false on error code "002". It stays
     * false until the response arrives.
     */
    private boolean isShowInvoice;
    /**
     * Null when "key_type_subscribe" is absent. getCurrentPosition then selects tab 0.
     */
    private String subscribeType;
    private ElementCheckEnable mElementCheckEnable;
    /**
     * Preference key for the red dot. While the stored value is false the dot is shown, and the
     * first tap on the icon stores true.
     */
    private static final String IS_FIRST_ENTER = "is_first_enter";
    private ImageView have_message;
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout mSmartTabLayout;

    /**
     * May be null when "key_type_subscribe_type" is absent. It is forwarded unchanged to all six
     * pages.
     */
    private String busType;

    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private Disposable mSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe);
        ImmersionBar.with(this).statusBarColor(R.color.theme_white).fitsSystemWindows(true).navigationBarColor(R.color.theme_white).navigationBarDarkIcon(true).autoDarkModeEnable(true).init();

        // Must precede initView and initEvent, which use mSmartTabLayout and mViewpager.
        ButterKnife.bind(this);
        initTitleBar();
        initData();
        initView();
        initEvent();
        checkEnable();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title_action_bar_top);
        tv_title.setText(getResources().getString(R.string.title_subscribe));
        ImageView imgBack = (ImageView) findViewById(R.id.img_back_action_bar_top);
        ViewUtil.visiable(imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        img_more_action_bar_top = ((ImageView) findViewById(R.id.img_more_action_bar_top));
        // Red-dot view over the more icon. Its visibility is set only through isShowRedPoint.
        have_message = ((ImageView) findViewById(R.id.have_message));
    }

    private void initData() {
        if (getIntent().hasExtra("key_type_subscribe")) {
            subscribeType = getIntent().getStringExtra("key_type_subscribe");
        }
        if (getIntent().hasExtra("key_type_subscribe_type")) {
            busType = getIntent().getStringExtra("key_type_subscribe_type");
        }
        // The request descriptor is created here, so checkEnable must run after initData.
        mElementCheckEnable = new ElementCheckEnable();

    }

    private void initView() {
        String lang = LanguageUtils.getCurrentLanguage(this);
        // Comparing the literal first avoids a failure when no language is known. Every other
        // language keeps the tab layout's default spacing.
        if (lang != null && lang.equals("en")) {
            // 英文情况下, 不等分平均分配.
            mSmartTabLayout.setDistributeEvenly(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onRefreshing() {
    }

    @Override
    public void onLoading() {

    }

    private void initEvent() {
        // Pages are added in the order ALL, "1", "6", "3", "4", "5", giving indexes 0 to 5.
        // getCurrentPosition relies on this order.
        mSubscriber = Observable.create(new ObservableOnSubscribe<FragmentPagerItems>() {
            @Override
            public void subscribe(ObservableEmitter<FragmentPagerItems> emitter) throws Exception {
                // Each page gets its own Bundle because the status string differs per tab, while
                // busType is the same in all six.
                Bundle bundle = new Bundle();
                bundle.putString("key_type_subscribe", "ALL");
                bundle.putString("key_type_subscribe_type", busType);
                FragmentPagerItems pages = new FragmentPagerItems(SubscribeActivity.this);
                pages.add(FragmentPagerItem.of(SubscribeActivity.this.getString(R.string.title_subscribe_all), SubscribeFragment.class, bundle));

                Bundle bundle2 = new Bundle();
                bundle2.putString("key_type_subscribe", "1");
                bundle2.putString("key_type_subscribe_type", busType);
                pages.add(FragmentPagerItem.of(SubscribeActivity.this.getString(R.string.title_subscribe_processing), SubscribeFragment.class, bundle2));


                Bundle bundle6 = new Bundle();
                bundle6.putString("key_type_subscribe", "6");
                bundle6.putString("key_type_subscribe_type", busType);
                pages.add(FragmentPagerItem.of(SubscribeActivity.this.getString(R.string.title_subscribe_not_confirm), SubscribeFragment.class, bundle6));


                Bundle bundle3 = new Bundle();
                bundle3.putString("key_type_subscribe", "3");
                bundle3.putString("key_type_subscribe_type", busType);

                pages.add(FragmentPagerItem.of(SubscribeActivity.this.getString(R.string.title_subscribe_not_comment), SubscribeFragment.class, bundle3));

                Bundle bundle4 = new Bundle();
                bundle4.putString("key_type_subscribe", "4");
                bundle4.putString("key_type_subscribe_type", busType);

                pages.add(FragmentPagerItem.of(SubscribeActivity.this.getString(R.string.title_subscribe_complete), SubscribeFragment.class, bundle4));


                Bundle bundle5 = new Bundle();
                bundle5.putString("key_type_subscribe", "5");
                bundle5.putString("key_type_subscribe_type", busType);

                pages.add(FragmentPagerItem.of(SubscribeActivity.this.getString(R.string.title_subscribe_cancle), SubscribeFragment.class, bundle5));



                emitter.onNext(pages);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DefaultObserver<FragmentPagerItems>() {

            @Override
            public void onNext(FragmentPagerItems fragmentPagerItems) {
                super.onNext(fragmentPagerItems);
                // The state adapter lets off-screen fragments among the six be destroyed, with
                // their state saved and restored.
                FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(SubscribeActivity.this.getSupportFragmentManager(), fragmentPagerItems);
                mViewpager.setAdapter(adapter);
                mSmartTabLayout.setViewPager(mViewpager);
                // Must run after setAdapter, otherwise there are no pages to select. For example,
                // subscribeType "6" gives index 2, the third tab.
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
                // Storing true before isShowRedPoint makes it hide the dot now and on later
                // visits.
                SPUtils.setPrefBoolean(IS_FIRST_ENTER, true);
                isShowRedPoint();
                showChooseDialog(isShowInvoice);
                if (have_message.getVisibility() == View.VISIBLE) {
                    LogUtils.i(TAG, "有红点");
                    Utils.buryingPoint("AN-w-002-0001", "点击带红点消息入口");
                } else {
                    LogUtils.i(TAG, "无红点");
                    Utils.buryingPoint("AN-w-002-0002", "点击无红点消息入口");
                }

            }
        });
    }

    private void checkEnable() {
        // The response body is ignored. Any success shows the icon and enables the invoice entry.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mElementCheckEnable, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                ViewUtil.visiable(img_more_action_bar_top);
                isShowInvoice = true;
                isShowRedPoint();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only UnkonwStatusException carries a code. Code "002" shows the icon without the
                // invoice entry. Code "001", any other code and any other Volley error hide the
                // icon.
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
     * Reads the stored flag on every call, so it reflects taps made since the screen opened.
     */
    private void isShowRedPoint() {
        if (!SPUtils.getPrefBoolean(IS_FIRST_ENTER)) {
            ViewUtil.visiable(have_message);
        } else {
            ViewUtil.gone(have_message);
        }
    }


    /**
     * The parameter shadows the field of the same name, and the only caller passes that field.
     */
    private void showChooseDialog(boolean isShowInvoice) {
        mMMCameraDialog = new Dialog(this, R.style.my_dialog);
        mMMCameraDialog.setCanceledOnTouchOutside(true);

        // Inflated without a parent, so the window size comes from the attributes set in
        // initDialog rather than from the root's layout params.
        LinearLayout root = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_choose_invoice, null);
        TextView tv_invoice = (TextView) root.findViewById(R.id.tv_invoice);
        // Hidden when the check did not succeed, leaving only the history and cancel entries.
        tv_invoice.setVisibility(isShowInvoice ? View.VISIBLE : View.GONE);
        TextView tv_invoice_hoistory = (TextView) root.findViewById(R.id.tv_invoice_hoistory);
        TextView tv_invoice_cancel = (TextView) root.findViewById(R.id.tv_invoice_cancel);

        initDialog(root);
        initDialogListener(tv_invoice, tv_invoice_hoistory, tv_invoice_cancel);
    }

    private void initDialogListener(TextView tv_invoice, TextView tv_invoice_hoistory, TextView tv_invoice_cancel) {
        mMMCameraDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mMMCameraDialog.dismiss();
            }
        });

        // Both invoice entries open HtmlActivity without an action bar under request code 2.
        // onActivityResult then re-checks the red dot.
        tv_invoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubscribeActivity.this, HtmlActivity.class);
                String invoiceUrl = HtmlUtils.getInvoiceUrl();
                intent.putExtra("key_home_detail_url", invoiceUrl);
                intent.putExtra("key_html_show_action_bar", false);
                mMMCameraDialog.dismiss();
                startActivityForResult(intent, 2);
                Utils.buryingPoint("AN-w-002-0003", "点击开发票");
            }
        });

        tv_invoice_hoistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SubscribeActivity.this, HtmlActivity.class);
                String invoiceUrl = HtmlUtils.getInvoiceHistoryUrl();
                intent.putExtra("key_home_detail_url", invoiceUrl);
                intent.putExtra("key_html_show_action_bar", false);
                mMMCameraDialog.dismiss();
                startActivityForResult(intent, 2);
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
     * Sets the content first so the window exists with its view, then pins it to the bottom at
     * full screen width with wrap-content height, and shows it last.
     */
    private void initDialog(LinearLayout root) {
        mMMCameraDialog.setContentView(root);
        Window dialogWindow = mMMCameraDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(R.style.dialogstyle);  //设置动画
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();      //获取设置值

        lp.x = 0; // 新位置X坐标
        // With bottom gravity, this offset is measured from the bottom edge of the screen.
        lp.y = -20; // 新位置Y坐标
        lp.width = getResources().getDisplayMetrics().widthPixels; // 宽度
        root.measure(0, 0);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度
        lp.alpha = 9f; // 透明度

        dialogWindow.setAttributes(lp);  //添加属性
        mMMCameraDialog.show();
    }

    @Override
    public void onDownloadFinished(String action, int ret, String describe) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is used by both invoice entries, so returning from either one refreshes the dot.
        if (requestCode == 2) {
            isShowRedPoint();
        }
    }

    /**
     * Maps the incoming subscribeType to a tab index. "1" maps to 1, "6" to 2 and "3" to 3, and
     * null or any other value maps to 0. The indexes follow the page order built in initEvent.
     */
    private int getCurrentPosition() {
        int position = 0;
        if ("1".equals(subscribeType)) {
            position = 1;
        } else if ("6".equals(subscribeType)) {
            position = 2;
        } else if ("3".equals(subscribeType)) {
            position = 3;
        }
        return position;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}

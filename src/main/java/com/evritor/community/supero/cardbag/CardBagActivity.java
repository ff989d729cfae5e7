/*
 * Shows a card-bag screen with a count fetched from the server and two tappable rows. The first
 * row asks the server which card page to open and routes by the returned type. The second row
 * opens the coupon screen. Each request goes through the application-wide request queue and is
 * built from one of two element objects, and onDestroy passes those same objects to
 * cancelPendingRequests. Whenever any screen started from here returns, the count is fetched
 * again.
 */
package com.evritor.community.supero.cardbag;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.cardpack.BindMoreCardActivity;
import com.evritor.community.cardpack.BindOneCardActivity;
import com.evritor.community.cardpack.MyCardListActivity;
import com.evritor.community.data.CardTypeOneBean;
import com.evritor.community.download.GetCardPackageListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.personal.MyCouponActivity;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

public class CardBagActivity extends BaseSwipBackAppCompatActivity {


    private final String TAG = "CardBagActivity";
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.ll_vip_card)
    LinearLayout mLlVipCard;
    @BindView(R.id.tv_vip_card_num)
    TextView mTvVipCardNum;
    @BindView(R.id.ll_gift)
    LinearLayout mLlGift;
    /**
     * Describes the count request; created in initData, so getVipCardNum must not run before it.
     */
    private CardBagElement mCardBagElement;
    /**
     * Describes the request that decides which card page to open; also used to cancel it in
     * onDestroy.
     */
    private GetCardPackageListElement mGetCardPackageListElement;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_bag);
        ImmersionBar.with(this).statusBarColor(R.color.theme_white)     //状态栏颜色，不写默认透明色
                .fitsSystemWindows(true).navigationBarColor(R.color.theme_white).navigationBarDarkIcon(true).autoDarkModeEnable(true)
                .init();
        // Binding must come before initView, because the annotated view fields stay null until
        // then.
        ButterKnife.bind(this);
        initView();
        // initData must run before initEvent and getVipCardNum, since the click handler and the
        // count request read the element fields it creates.
        initData();
        initEvent();
        getVipCardNum();
    }

    private void initView() {
        tvTitle.setText("卡包");
        ViewUtil.visiable(imgBack);
    }

    private void initData() {
        mCardBagElement = new CardBagElement();
        mGetCardPackageListElement = new GetCardPackageListElement();
    }

    @OnClick(R.id.img_back_action_bar_top)
    public void back() {
        finish();
    }

    private void initEvent() {
        mLlVipCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCardType();
            }
        });
        mLlGift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(CardBagActivity.this, MyCouponActivity.class);
                startActivity(it);
            }
        });
    }

    /**
     * Shows a blocking loading dialog, then enqueues the request; both listeners dismiss it. On
     * success the JSON is parsed into CardTypeOneBean and its type string picks the next screen.
     * For example, type "2" opens MyCardListActivity. A null bean or a type other than "0", "1" or
     * "2" opens nothing. All three branches use request code 1, so returning from any of them
     * reaches onActivityResult.
     */
    private void getCardType() {
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mGetCardPackageListElement, new Response.Listener<String>() {


            @Override
            public void onResponse(String response) {
                LogUtils.i(TAG, "获取跳转类型" + response);
                dissmissLoadingDialog();
                Gson gson = new Gson();
                final CardTypeOneBean cardTypeOneBean = gson.fromJson(response, new TypeToken<CardTypeOneBean>() {
                }.getType());
                if (cardTypeOneBean != null) {
                    switch (cardTypeOneBean.getType()) {
                        case "0":
                            //0开通绑卡一卡通页面
                            Intent i0 = new Intent(CardBagActivity.this, BindOneCardActivity.class);
                            i0.putExtra("key_code_bind_type", "bind");
                            // Hands the card package from the response on to the bind screen.
                            i0.putExtra("key_code_card_type_one", cardTypeOneBean.getBusCardpackage());
                            startActivityForResult(i0, 1);
                            break;
                        case "1":
                            //1进入绑定多卡页面
                            Intent i1 = new Intent(CardBagActivity.this, BindMoreCardActivity.class);
                            startActivityForResult(i1, 1);
                            break;
                        case "2":
                            // 2直接进入卡列表
                            Intent i2 = new Intent(CardBagActivity.this, MyCardListActivity.class);
                            startActivityForResult(i2, 1);
                            break;
                    }
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                // On network failure only a bottom toast is shown, and the user stays on this
                // screen.
                ToastUtil.shwoBottomToast(CardBagActivity.this, Utils.getString(R.string.error_failed));
            }
        }));
    }

    /**
     * Puts the loading state over the content, then writes the raw response string into the count
     * view. An empty response leaves the loading view showing. An error hides it but leaves the
     * previous count text unchanged.
     */
    private void getVipCardNum() {
        mLoadStateView.loading();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCardBagElement, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                if (!TextUtils.isEmpty(response)) {
                    ViewUtil.gone(mLoadStateView);
                    mTvVipCardNum.setText(response);
                    LogUtils.i(TAG, response);

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ViewUtil.gone(mLoadStateView);
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads the count for every returning screen, whatever the request or result code.
        getVipCardNum();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both requests keeps late responses from running listeners that touch this
        // destroyed screen's views.
        MyApplication.getInstance().cancelPendingRequests(mCardBagElement);
        MyApplication.getInstance().cancelPendingRequests(mGetCardPackageListElement);
    }

}

/*
 * Shows one business's detail. The id from the launching intent goes into a request element, and a
 * Gson request on the application's request queue fetches the model. A non-null response fills
 * name, hours, notice, address, phone, logo and content. Content with HTML markers goes through
 * Html.fromHtml, whose image getter returns an empty level-list drawable at once and fetches each
 * picture on its own thread. The handler takes each decoded bitmap on the main thread, swaps it
 * into its drawable and sets the text again. The phone icon dials the loaded number; the back
 * button finishes.
 */
package com.evritor.community.home;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.ework.data.BusinessSeriviceDetailModel;
import com.evritor.community.ework.download.BusinessServiceDetailElement;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import java.net.URL;

public class BusinessServiceActivity extends BaseSwipBackAppCompatActivity {

    private static final String TAG = "BusinessServiceActivity";
    private String mBusinessId;
    /**
     * Empty until a detail response arrives; initView replaces it with the model's phone.
     */
    private String businessPhone = "";
    private BusinessServiceDetailElement mBusinessServiceDetailElement;
    /**
     * Null until a non-null response arrives; initView reads it, so initView runs only from the
     * response callback.
     */
    private BusinessSeriviceDetailModel mDetailModel;

    @BindView(R.id.business_img)
    ImageView mTvBusinessImg;
    @BindView(R.id.business_name)
    TextView mTvBusinessName;
    @BindView(R.id.business_hours)
    TextView mTvBusinessHours;
    @BindView(R.id.business_notice)
    TextView mTvBusinessNotice;
    @BindView(R.id.business_address)
    TextView mTvBusinessAddress;
    @BindView(R.id.business_phone)
    ImageView mTvBusinessPhone;
    @BindView(R.id.business_content)
    TextView mTvBusinessContent;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_service_detail);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        ButterKnife.bind(this);
        // getStringExtra gives null when the extra is missing; the value goes into the request as
        // it is.
        mBusinessId = getIntent().getStringExtra("businessId");
        initData();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button button = (Button) findViewById(R.id.btn_back);
        tv_title.setText(" ");
    }

    /**
     * One handler serves both bound views, told apart by id.
     */
    @OnClick({R.id.business_phone, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.business_phone:
                //拨号
                Utils.callUp(this, businessPhone);
                break;
            default:
                break;
        }
    }

    private void initData() {
        mBusinessServiceDetailElement = new BusinessServiceDetailElement();
        getBusinessServiceDetail();
    }

    private void initView() {
        mTvBusinessName.setText(mDetailModel.getName());
        mTvBusinessHours.setText("营业时间：" + mDetailModel.getBusiness_hours());
        mTvBusinessNotice.setText("商铺公告：" + mDetailModel.getNotice());
        mTvBusinessAddress.setText(mDetailModel.getAddress());
        businessPhone = mDetailModel.getPhone();

        // A null or empty logo hides the image view. Otherwise Glide loads it, caching the
        // transformed result on disk, with the same placeholder drawable for loading and for
        // error.
        if (TextUtils.isEmpty(mDetailModel.getLogo())) {
            ViewUtil.gone(mTvBusinessImg);
        } else {
            Glide.with(this)
                    .load(mDetailModel.getLogo())
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .crossFade()
                    .fitCenter()
                    .placeholder(R.drawable.pic_smallpicplaceholder_home)
                    .error(R.drawable.pic_smallpicplaceholder_home)
                    .into(mTvBusinessImg);
        }
        // Content is treated as HTML only when it contains p, span or img tags, compared in lower
        // case; anything else, including null content, is shown as plain text.
        if(mDetailModel.getContent() == null || !mDetailModel.getContent().toLowerCase().contains("<p>") && !mDetailModel.getContent().toLowerCase().contains("</p>") && !mDetailModel.getContent().toLowerCase().contains("<span>") && !mDetailModel.getContent().toLowerCase().contains("<img")){
            // Because && binds tighter than ||, null content short-circuits the test before any
            // toLowerCase call.
            mTvBusinessContent.setText(mDetailModel.getContent());
        } else {
            // Html.fromHtml asks for each image synchronously, so a drawable per image is returned
            // at once and a thread fetches the bitmap into it later.
            mTvBusinessContent.setText(Html.fromHtml(mDetailModel.getContent(), new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(final String s) {
                    // Returned to fromHtml at once with no levels; the thread below fills it in
                    // later.
                    final LevelListDrawable drawable = new LevelListDrawable();
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // This runs off the main thread and adds level 0 to this image's
                            // own drawable.
                            drawable.addLevel(0, 0, getResources().getDrawable(R.mipmap.ic_launcher));
                            // A 200 by 200 box reserves space for the placeholder until a bitmap
                            // arrives.
                            drawable.setBounds(0, 0, 200, 200);
                            try {
                                URL url = new URL(s);
                                // decodeStream gives null for data it cannot decode, which the
                                // handler ignores. A bad URL or a read failure is only printed and
                                // sends no message, so the placeholder stays.
                                Bitmap bitmap = BitmapFactory.decodeStream(url.openStream());
                                Message msg = handler.obtainMessage();
                                // The handler acts only on this what code, so both sides must keep
                                // the same value.
                                msg.what = 1030;
                                // Drawable first, bitmap second: the handler unpacks them in this
                                // order.
                                msg.obj = new Object[]{drawable, bitmap};
                                handler.sendMessage(msg);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    return drawable;
                }
            }, null));
        }
    }
    /**
     * Created on the thread that builds the activity, so handleMessage runs on the main thread,
     * where the TextView may be touched.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1030) {
                Object[] pair = (Object[]) msg.obj;
                LevelListDrawable drawable = (LevelListDrawable) pair[0];
                Bitmap bitmap = (Bitmap) pair[1];
                // 图片无法解码时保留占位图
                if (bitmap == null) {
                    return;
                }
                BitmapDrawable bitmapDrawable = new BitmapDrawable(null, bitmap);
                // Level 1 holds the bitmap and setLevel(1) switches to it. The bounds take the
                // bitmap's size, so a 640 by 480 picture replaces the 200 by 200 box.
                drawable.addLevel(1, 1, bitmapDrawable);
                drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                drawable.setLevel(1);
                // Setting the same text again makes the TextView lay out with the new drawable
                // bounds.
                CharSequence charSequence = mTvBusinessContent.getText();
                mTvBusinessContent.setText(charSequence);
                mTvBusinessContent.invalidate();
            }
        }
    };

    private void getBusinessServiceDetail() {
        // Both callbacks dismiss this dialog, whether the request succeeds or fails.
        showLoadingDialog();
        mBusinessServiceDetailElement.setId(mBusinessId);
        GsonRequest param = new GsonRequest(mBusinessServiceDetailElement,
                BusinessSeriviceDetailModel.class,
                new Response.Listener<BusinessSeriviceDetailModel>() {
                    @Override
                    public void onResponse(BusinessSeriviceDetailModel response) {
                        dissmissLoadingDialog();
                        // A null response leaves the views as laid out and the model null.
                        if (response != null) {
                            mDetailModel = response;
                            initView();
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                // The loading dialog is dismissed on error; the helper shows the network error
                // string.
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(error, BusinessServiceActivity.this, R.string.error_network);
            }
        });
        MyApplication.getInstance().addToRequestQueue(param);
    }

}

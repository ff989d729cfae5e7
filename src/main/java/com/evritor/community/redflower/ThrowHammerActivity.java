/*
 * Lets the user submit a written evaluation of a person passed in from the previous screen.
 * onCreate binds views, sets the title, reads the person bean from the intent, shows their avatar,
 * name and occupation, and wires the back and submit buttons. Submitting requires non-empty text,
 * then shows a loading dialog and sends one request. On success a thank-you toast appears and the
 * screen closes; on failure the dialog is dismissed and the error message is shown as a toast.
 */
package com.evritor.community.redflower;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.supero.realestate.RealEstateBean;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

import fj.edittextcount.lib.FJEditTextCount;

public class ThrowHammerActivity extends BaseSwipBackAppCompatActivity {


    @BindView(R.id.fjEdit)
    FJEditTextCount fjEditTextCount;


    /**
     * Text captured when submit is clicked; commit() reads it, so it has to be set first.
     */
    private String mText;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.iv_user_icon)
    ImageView mIvUsreIcon;
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.tv_industry)
    TextView mTvIndustry;
    @BindView(R.id.btn_throw_hammer)
    Button mBtnThrowHammer;
    private final String TAG = "ThrowHammerActivity";
    /**
     * Person being evaluated, read as a Serializable extra under key_code_person_bean. initView
     * and commit both dereference it, so the extra is required.
     */
    private RealEstateBean.PersonalBean mPersonalBean;
    private ThrowHammerlElement mThrowHammerlElement;

    /**
     * called when the activity is first created
     */
    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        //设置contentView
        setContentView(R.layout.activity_throw_hammer);
        // Binding must come before initTitleBar and initView use the views. initData must precede
        // initView because initView reads mPersonalBean.
        ButterKnife.bind(this);
        //初始化头部
        initTitleBar();
        //初始化数据
        initData();
        //初始化view
        initView();
        //初始化Event
        initEvent();
    }

    private void initData() {
        mThrowHammerlElement = new ThrowHammerlElement();
        mPersonalBean = (RealEstateBean.PersonalBean) getIntent().getSerializableExtra("key_code_person_bean");

    }

    private void initView() {
        //数据初始化
        LogUtils.i(TAG, "头像" + mPersonalBean.getHeadPhoto());
        GlideUtil.loadPic(this, mPersonalBean.getHeadPhoto(), mIvUsreIcon, R.drawable.pic_headplaceholder);
        mTvUserName.setText(mPersonalBean.getUserName());
        mTvIndustry.setText(mPersonalBean.getOccupation());

    }
    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        ViewUtil.visiable(imgBack);
        tvTitle.setText(Utils.getString(R.string.send_hammer));
    }

    private void initEvent() {

        //点击返回
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //扔锤子
        mBtnThrowHammer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mText = fjEditTextCount.getText();
                // TextUtils.isEmpty treats null and "" alike, so either one blocks the request and
                // shows a toast asking for an evaluation.
                if (TextUtils.isEmpty(mText)) {
                    ToastUtil.shwoBottomToast(MyApplication.getInstance(), "请填写评价");
                } else {
                    commit();
                }
            }
        });
    }

    private void commit() {
        // The dialog stays up until one of the two callbacks dismisses it.
        showLoadingDialog();
        // Parameters are the person's user id, the entered text and the fixed value "1".
        mThrowHammerlElement.setParams(mPersonalBean.getUserId(), mText, "1");
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mThrowHammerlElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                dissmissLoadingDialog();
                // The response body is not inspected; any successful response is treated as
                // submitted, and the screen closes.
                ToastUtil.shwoBottomToast(MyApplication.getInstance(), "感谢您的反馈,物业会尽快核实");
                finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The screen stays open with the entered text, so the user can submit again.
                dissmissLoadingDialog();
                ToastUtil.shwoBottomToast(ThrowHammerActivity.this, error.getMessage());
            }
        }));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending requests for the element, since the callbacks touch this activity's
        // dialog and finish it.
        MyApplication.getInstance().cancelPendingRequests(mThrowHammerlElement);

    }
}

/*
 * Shows one entry's details and drives its sign-up button through three requests that share the id
 * in mCouponId: a detail fetch, an apply and a cancel. A successful apply or cancel triggers a
 * fresh detail fetch. A parsed detail response, or any request failure, ends in loadComplete,
 * which binds the model's last parsed detail into CouponDetailView. It also sets the button's
 * text, enabled state and click action from act_status, persons status and is_replay. The id comes
 * from setCouponId if that is called before the view is built; otherwise initView reads it from
 * the host activity's intent and starts the first fetch.
 */
package com.evritor.commissary.fragment;

import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.AppCompatButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.commissary.activity.CommissaryDetailActivity;
import com.evritor.commissary.model.CouponApplyModel;
import com.evritor.commissary.model.CouponCancelApplyModel;
import com.evritor.commissary.model.CouponDetail;
import com.evritor.commissary.model.CouponDetailModel;
import com.evritor.commissary.view.CouponDetailView;
import com.evritor.community.BaseFragment;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import org.json.JSONException;

public class CommissaryDetailFragment extends BaseFragment implements View.OnClickListener {
    private View mView;
    private CouponDetailView mCouponDetailView;
    private AppCompatButton mBack;
    private TextView mTitle;
    private Button mSubmitButton;
    private CouponDetailModel mCouponExchangeModel;
    private String mCouponId;
    private CouponApplyModel mCouponApplyModel;
    private int mCouponStatus;
    private CouponCancelApplyModel mCouponCancelApplyModel;
    private RelativeLayout mTitleLayout;


    /**
     * Must be called before onCreateView to take effect; a non-null id set here makes initView
     * skip both the intent lookup and the initial detail fetch.
     */
    public void setCouponId(String mCouponId) {
        this.mCouponId = mCouponId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_commissary_detail, null);
        // Setting even a null listener marks the root view clickable, so taps on empty areas do
        // not pass through to views underneath.
        mView.setOnClickListener(null);
        ImmersionBar.with(this).navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true).autoDarkModeEnable(true).statusBarDarkFont(true).init();
        initView();
        return mView;
    }

    private void initView() {
        mCouponDetailView = (CouponDetailView) mView.findViewById(R.id.view_coupon_detail);

        mTitle = (TextView) mView.findViewById(R.id.tv_title);
        mTitleLayout = (RelativeLayout) mView.findViewById(R.id.id_titlebar);
        mTitleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        mTitle.setText("");
        mBack = (AppCompatButton) mView.findViewById(R.id.btn_back);
        mBack.setOnClickListener(this);
        mSubmitButton = (Button) mView.findViewById(R.id.enroll_button);
        // Until the first loadComplete runs, a tap reaches this fragment's onClick, whose switch
        // handles only btn_back, so the button does nothing.
        mSubmitButton.setOnClickListener(this);
        mSubmitButton.setEnabled(true);
        // The three models are created once and reused; setParams overwrites the id before each
        // request.
        mCouponExchangeModel = new CouponDetailModel();
        mCouponApplyModel = new CouponApplyModel();
        mCouponCancelApplyModel = new CouponCancelApplyModel();
        if (mCouponId == null) {
            mCouponId = getActivity().getIntent().getStringExtra(CommissaryDetailActivity.COUPON_ID);
            getCouponDetail();
        }
    }

    private void getCouponDetail() {
        mCouponExchangeModel.setParams(mCouponId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCouponExchangeModel, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {
                    // A JSONException is only printed and loadComplete is skipped, so the view and
                    // button keep their previous state.
                    mCouponExchangeModel.parseListResponse(s);
                    loadComplete(true);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // The result flag is not read by loadComplete, which rebinds whatever detail the
                // model last parsed.
                loadComplete(false);
            }
        }));
    }

    private void ApplyCoupon() {
        mCouponApplyModel.setParams(mCouponId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCouponApplyModel, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                // The response body is ignored; the new sign-up state is taken from a fresh detail
                // fetch.
                refreshView();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadComplete(false);
            }
        }));
    }

    private void CancelCoupon() {
        mCouponCancelApplyModel.setParams(mCouponId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCouponCancelApplyModel, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                refreshView();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                loadComplete(false);
            }
        }));
    }

    private void refreshView() {
        getCouponDetail();
    }

    /**
     * For example, act_status "1", isPersonsStatus() false and is_replay "TRUE" give an enabled
     * "取消报名" button that cancels, while act_status "2" gives a disabled "活动已结束" button. Any other
     * status only re-enables the button and keeps its old text and listener.
     */
    private void loadComplete(boolean result) {
        CouponDetail detail = mCouponExchangeModel.getRet();
        mCouponDetailView.bindData(detail);
        mSubmitButton.setEnabled(true);
        if (detail.getAct_status().compareTo("2") == 0) {
            mSubmitButton.setText("活动已结束");
            mSubmitButton.setEnabled(false);
        } else if (detail.getAct_status().compareTo("1") == 0) {
            if (detail.isPersonsStatus()) {
                // compareToIgnoreCase lets "True" or "TRUE" count as signed up.
                if (detail.getIs_replay().compareToIgnoreCase("true") == 0) {
                    mSubmitButton.setText("取消报名");
                    mSubmitButton.setEnabled(true);
                    // Each call installs a new listener that replaces the previous one, including
                    // the fragment itself set in initView.
                    mSubmitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CancelCoupon();
                        }
                    });
                } else {
                    mSubmitButton.setText("我要报名");
                    mSubmitButton.setEnabled(true);
                    // setActivated is called only in this branch and no other branch clears it, so
                    // the activated look stays after a later state change.
                    mSubmitButton.setActivated(true);
                    mSubmitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ApplyCoupon();
                        }
                    });
                }
            } else {
                // When isPersonsStatus() is false, a user who has already signed up can still
                // cancel; anyone else sees a disabled "活动报名已满" button.
                if (detail.getIs_replay().compareToIgnoreCase("true") == 0) {
                    mSubmitButton.setText("取消报名");
                    mSubmitButton.setEnabled(true);
                    mSubmitButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            CancelCoupon();
                        }
                    });
                } else {
                    mSubmitButton.setText("活动报名已满");
                    mSubmitButton.setEnabled(false);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    public void onEvent(Object obj) {
        Message message = (Message) obj;
    }

    @Override
    public void onClick(View view) {
        // Only the back button is handled here; it finishes the host activity.
        switch (view.getId()) {
            case R.id.btn_back:
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

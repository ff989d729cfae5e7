/*
 * Fetches the points rule text from the server and shows it in a scrolling text view. onCreate
 * binds the views, shows the back arrow and title, creates the request element and starts the
 * fetch. getIntegralRule puts the loading view into its loading state and queues a request. Its
 * listeners then show the text, an empty state or a failure state. Tapping the loading view
 * retries, and onDestroy cancels any request still pending for the same element.
 */
package com.evritor.community.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.GetIntegralRuleElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class IntegralRuleActivity extends BaseSwipBackAppCompatActivity {

    //title
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;

    @BindView(R.id.layout_loading_status)
    LoadStateView mLayoutLoading;
    @BindView(R.id.tv_integral_rule)
    TextView mTvIntegralRule;
    @BindView(R.id.layout_ui_container)
    ScrollView mUiContainer;
    /**
     * Request descriptor reused by every fetch; this same object is passed to
     * cancelPendingRequests, so requests built from it can be cancelled together.
     */
    private GetIntegralRuleElement mRuleElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_rule);
        ButterKnife.bind(this);
        ViewUtil.visiable(imgBack);
        tvTitle.setText("积分规则");

        // Must be created before getIntegralRule, because the request is built from this element.
        mRuleElement = new GetIntegralRuleElement();
        getIntegralRule();
    }

    private void getIntegralRule() {
        mLayoutLoading.loading();
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mRuleElement,
                        new Response.Listener<String>() {
                            @Override
                            public void onResponse(String response) {
                                // A null or empty body is shown as the empty-data state rather
                                // than as blank rule text.
                                if (TextUtils.isEmpty(response)) {
                                    mLayoutLoading.loadEmptyData();
                                } else {
                                    // The loading view and the content container swap visibility,
                                    // so the rule text appears only after a non-empty response.
                                    ViewUtil.gone(mLayoutLoading);
                                    ViewUtil.visiable(mUiContainer);
                                    mTvIntegralRule.setText(response);
                                }
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                // The loading view switches to its failed state; it stays
                                // clickable, so reload can retry the request.
                                mLayoutLoading.loadDataFail();
                                VolleyErrorHelper.handleError(error, IntegralRuleActivity.this);
                            }
                        }));
    }

    @OnClick(R.id.img_back_action_bar_top)
    public void onClick() {
        finish();
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps while a request is in flight are ignored, so a second identical request is never
        // queued on top of the first.
        if (!mLayoutLoading.isLoading()) {
            getIntegralRule();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops late responses from updating views of an activity that is already
        // destroyed.
        MyApplication.getInstance().cancelPendingRequests(mRuleElement);
    }
}

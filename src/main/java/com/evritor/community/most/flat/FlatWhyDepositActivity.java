/*
 * Shows why a deposit is paid. One token-authenticated request fetches the text, the LoadStateView
 * shows progress until it arrives, and the response string is then placed in a scrollable
 * TextView. On a Volley error the state view switches to its failure display and the text stays
 * empty.
 */
package com.evritor.community.most.flat;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.FlatWhyDepositElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class FlatWhyDepositActivity extends BaseSwipBackAppCompatActivity {
    private LoadStateView mLoadStateView;
    private TextView tv_info;

    private FlatWhyDepositElement mFlatWhyDepositElement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flat_why_deposit);

        initTitleBar();
        initView();
        initData();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);

        tv_title.setText("为什么缴定金？");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initView() {
        mLoadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);
        tv_info = (TextView) findViewById(R.id.tv_info);
        // ScrollingMovementMethod lets the TextView scroll long text within its own bounds.
        tv_info.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void initData() {
        mFlatWhyDepositElement = new FlatWhyDepositElement();
        mFlatWhyDepositElement.setFixedParams(CacheUtils.getToken());

        mLoadStateView.loading();
        getWhyDeposit();
    }

    private void getWhyDeposit() {
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mFlatWhyDepositElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The response is shown exactly as received; unlike the requests in
                        // FlatRegionActivity, it has no parseResponseData step.
                        tv_info.setText(response);
                        ViewUtil.gone(mLoadStateView);
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // No further request is made here; the state view keeps covering the text
                        // with its failure display.
                        mLoadStateView.loadDataFail();
                    }
                }));
    }
}

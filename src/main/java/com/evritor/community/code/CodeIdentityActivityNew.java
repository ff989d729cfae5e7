/*
 * Identity picker that wires only the employee row. A tap records identity "UIT002" and opens
 * ChangeProjectActivity with request code 0, forwarding the isFromMyAreaIdenty flag from the
 * launching intent. A successful child result is relayed to this screen's caller, which then
 * closes. The back arrow also finishes with RESULT_OK, but with no data attached.
 */
package com.evritor.community.code;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.project.ChangeProjectActivity;
import com.evritor.community.utils.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

public class CodeIdentityActivityNew extends BaseSwipBackAppCompatActivity {


    private String mIdentity;


    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.rl_employee)
    RelativeLayout mRlEmployee;

    private boolean isFromMyAreaIdenty = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_identity_new);

        // Sets white status and navigation bars with dark icons, and fitsSystemWindows keeps the
        // content from drawing under the status bar.
        ImmersionBar.with(this).statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        // Binding must follow setContentView and come before initTitleBar, which uses the bound
        // title and back views.
        ButterKnife.bind(this);
        isFromMyAreaIdenty = getIntent().getBooleanExtra("key_is_from_my_area_identy", false);
        initTitleBar();
        initEvent();
        initData();
    }

    private void initTitleBar() {
        mTvTitleActionBarTop.setText(getString(R.string.title_your_identity));
        ViewUtil.visiable(mImgBackActionBarTop);
    }

    @OnClick({R.id.img_back_action_bar_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                // Back reports RESULT_OK without an intent, so a caller that reads extras from the
                // result receives null data on this path.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }


    private void initEvent() {
        // Only the employee row is hooked up, so index 1 is the only value that reaches
        // changeIdentity.
        mRlEmployee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeIdentity(1);
            }
        });
    }

    private void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Index 0 maps to "UIT001" and index 1 to "UIT002"; both open ChangeProjectActivity. The
     * CodeSubmitActivity branch runs only when mIdentity is still null, which happens only with
     * any other index.
     */
    private void changeIdentity(int index) {
        if (index == 0) {
            mIdentity = "UIT001";
        } else if (index == 1) {
            mIdentity = "UIT002";
        }

        if ("UIT001".equals(mIdentity) || "UIT002".equals(mIdentity)) {
            Intent intent = new Intent(CodeIdentityActivityNew.this, ChangeProjectActivity.class);
            intent.putExtra("key_code_identity", mIdentity);
            intent.putExtra("key_is_from_my_area_identy", isFromMyAreaIdenty);
            startActivityForResult(intent, 0);

        } else {
            Intent intent = new Intent(CodeIdentityActivityNew.this, CodeSubmitActivity.class);
            intent.putExtra("key_code_identity", mIdentity);
            intent.putExtra("key_is_from_my_area_identy", isFromMyAreaIdenty);
            startActivityForResult(intent, 1);

        }
    }


    /**
     * Any successful child result, whatever its request code, is passed upward with the child's
     * data before this screen finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}

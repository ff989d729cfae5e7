/*
 * Hosts a two-tab pass code screen that swaps a code fragment and an instruction fragment in one
 * container by hiding the current fragment and showing the chosen one. The intent extra
 * key_code_pass_flag picks the code fragment: "1" selects PassCodeFragment and reveals
 * include_layout, any other value or a missing extra selects QrCodeFragment and hides it. onCreate
 * binds views, builds the fragments and reads the flag, installs click handlers, then simulates a
 * click on the code tab. Activity results go to QrCodeFragment while its user-visible hint is
 * true.
 */
package com.evritor.community.individuation.ehouse;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.home.PassCodeFragment;
import com.evritor.community.utils.LogUtils;
import com.onecloudmall.wende.client.R;

/**
 * 描述：通用通行码页面。
 */
public class CommonPassCodActivity extends BaseSwipBackAppCompatActivity {

    private static final String TAG = "CommonPassCodActivity";
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.btn_qr_code)
    Button btn_qr_code;
    @BindView(R.id.btn_instruct)
    Button btn_instruct;
    @BindView(R.id.table_bar)
    LinearLayout table_bar;
    @BindView(R.id.include_layout)
    View include_layout;

    private QrCodeFragment mCommonPassCodeFragment;
    private PassCodeFragment mPassCodeFragment;
    private InstructFragment mInstructFragment;
    /**
     * Starts as an unattached placeholder, so the first showFragment call always differs from it
     * and takes the add path.
     */
    private Fragment currentFragment = new Fragment();//a blank fragment
    /**
     * Holds the intent extra; null when the extra is absent, which the "1".equals checks treat
     * like any non-"1" value.
     */
    private String mPassFlag = "";//代表是否是手机通行码,还是通行码界面


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_passcode_common);
        // Order matters: fields must be bound before initEvent attaches listeners, and
        // initContentView clicks the code tab, which needs the fragments and flag from
        // initContentData and the listener from initEvent.
        ButterKnife.bind(this);
        initContentData();
        initEvent();
        initContentView();
    }

    private void initContentData() {
        mCommonPassCodeFragment = QrCodeFragment.newInstance();
        mInstructFragment = InstructFragment.newInstance();
        mPassCodeFragment = PassCodeFragment.newInstance("手机开门");
        mPassFlag = getIntent().getStringExtra("key_code_pass_flag");
    }

    private void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        btn_qr_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_qr_code.setSelected(true);
                btn_instruct.setSelected(false);

                // Example: an intent carrying "1" shows PassCodeFragment here; "0" or no extra
                // shows QrCodeFragment.
                if ("1".equals(mPassFlag)) {
                    showFragment(mPassCodeFragment);
                    mPassCodeFragment.setUserVisibleHint(true);
                    mInstructFragment.setUserVisibleHint(false);
                } else {
                    showFragment(mCommonPassCodeFragment);
                    mCommonPassCodeFragment.setUserVisibleHint(true);
                    mInstructFragment.setUserVisibleHint(false);
                }
            }

        });

        btn_instruct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_qr_code.setSelected(false);
                btn_instruct.setSelected(true);
                showFragment(mInstructFragment);
                mInstructFragment.setUserVisibleHint(true);
                mCommonPassCodeFragment.setUserVisibleHint(false);
            }
        });
    }

    private void initContentView() {
        // performClick runs the code tab's listener at once, selecting that button and committing
        // the first fragment transaction.
        btn_qr_code.performClick();
        include_layout.setVisibility("1".equals(mPassFlag) ? View.VISIBLE : View.GONE);
        tvTitle.setText("手机开门");
    }

    private void showFragment(final Fragment fragment) {
        // Identity check: reselecting the tab already shown does nothing.
        if (fragment != currentFragment) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.hide(currentFragment);
            currentFragment = fragment;
            // The bundle carries the pass flag, but it is attached only when a fragment is first
            // added; later shows keep the existing arguments.
            Bundle mBundle = new Bundle();
            mBundle.putString("key_code_pass_flag", mPassFlag);
            if (!fragment.isAdded()) {
                currentFragment.setArguments(mBundle);
                fragmentTransaction.add(R.id.fragment_container, fragment).show(fragment).commit();
            } else {
                fragmentTransaction.show(fragment).commit();
            }
        }
    }


    public void setTableBarVisible(boolean flag) {
        // GONE rather than INVISIBLE, so the hidden bar gives up its layout space.
        table_bar.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Forwarded only when the QR code fragment reports a true user-visible hint, which the
        // instruct tab sets to false.
        if (mCommonPassCodeFragment != null && mCommonPassCodeFragment.getUserVisibleHint()) {
            LogUtils.i(TAG, "通行码fragment的跳转返回被触发....");
            mCommonPassCodeFragment.onActivityResult(requestCode, resultCode, data);
        }
    }
}

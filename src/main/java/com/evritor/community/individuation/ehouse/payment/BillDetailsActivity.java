/*
 * Shows the bill for one or more months. It reads the unit code, payment status, months and paid
 * flag from the "bundle" extra and adds a BillDetailsFragment given the months and the flag. It
 * then builds that fragment's presenter through Dagger with the same values. Results that come
 * back to this activity are passed on to that fragment.
 */
package com.evritor.community.individuation.ehouse.payment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.di.components.DaggerBillDetailsComponent;
import com.evritor.community.di.modules.BillDetailsModule;
import com.onecloudmall.wende.client.R;

public class BillDetailsActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;


    private String unitCode;
    private String paymentStatus;
    private String paymentMonth;
    public static final String IS_PAIED = "isPaied";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_details);
        ButterKnife.bind(this);
        Intent mIntent =getIntent();
        // The starting intent must carry a "bundle" extra; without it mBundle is null and the next
        // line throws. A missing IS_PAIED key reads as false, which makes the fragment show its
        // pay button.
        Bundle mBundle = mIntent.getBundleExtra("bundle");
        unitCode = mBundle.getString("unitCode");
        paymentStatus = mBundle.getString("paymentStatus");
        paymentMonth = mBundle.getString("paymentMonth");
        boolean isPaied = mBundle.getBoolean(IS_PAIED);

        // The base activity saves no state, so a recreated screen has no fragment to restore and
        // adds and injects a new one as on first creation.
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {
            BillDetailsFragment fragment = new BillDetailsFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean(IS_PAIED,isPaied);
            bundle.putString("paymentMonth",paymentMonth);
            fragment.setArguments(bundle);
            // The presenter is built only when the fragment is new. The fragment calls start() on
            // its presenter in onViewCreated, so the presenter must reach it through setPresenter
            // before then.
            addFragment(R.id.fragmentContainer, fragment);
            //按月查询账单详情
            initializeInjector(fragment);
        }
        initContentView();
        initEvent();

    }

    /**
     * 初始化界面
     */
    private void initContentView() {
        tvTitle.setText(R.string.bill_details);
    }

    /**
     * 初始化监听事件
     */
    private void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /** The fragment starts the payment through this activity (request code 6): its answer is handed on to the fragment. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Initializes this activity's presenter.
     */
    private void initializeInjector(BillDetailsFragment view) {

        // The presenter is fetched from the component but not kept here. The module receives the
        // fragment as its view, together with the unit code, status and months read in onCreate.
        DaggerBillDetailsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .billDetailsModule(new BillDetailsModule(view,unitCode,paymentStatus,paymentMonth))
                .build().getBillDetailsPresenter();
    }
}

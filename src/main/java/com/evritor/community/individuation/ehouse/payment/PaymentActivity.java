/*
 * Hosts the payment screen's fragment under a fixed title and a back button. On a fresh start it
 * creates the fragment, builds the Dagger payment component with that fragment passed in through
 * PaymentModule, and asks it for the presenter. It then adds the fragment to the container.
 */
package com.evritor.community.individuation.ehouse.payment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.di.components.DaggerPaymentComponent;
import com.evritor.community.di.modules.PaymentModule;
import com.evritor.community.individuation.ehouse.base.BaseSwipBackAppCompatActivity;
import com.onecloudmall.wende.client.R;

/**
 * 物业缴费:承载PaymentFragment,添加前经Dagger为其注入presenter
 */
public class PaymentActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_payment_ehouse;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before imgBack and tvTitle are used below, or they are null.
        ButterKnife.bind(this);
        // The fragment is created only when the container is empty, so when the activity is
        // recreated the restored fragment is kept instead of a second one being stacked. On that
        // path no component is built here.
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {
            PaymentFragment fragment = new PaymentFragment();
            // The returned presenter is not stored. The call is made for the object construction
            // it triggers, with this fragment handed in through the module.
            DaggerPaymentComponent.builder()
                    .applicationComponent(getApplicationComponent())
                    .activityModule(getActivityModule())
                    .paymentModule(new PaymentModule(fragment))
                    .build()
                    .getPaymentPresenter();
            addFragment(R.id.fragmentContainer, fragment);
        }
        tvTitle.setText("物业缴费");
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}

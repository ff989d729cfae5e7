/*
 * Hosts HouseMembersFragment under a fixed title. It reads a HouseBean parcelable from the
 * "key_house_bean" extra and adds the fragment to fragmentContainer when none is there. It then
 * builds a Dagger component whose module receives the fragment and the bean. The presenter that
 * comes back is not stored here, and the back icon finishes without a result.
 */
package com.evritor.community.individuation.ehouse.house;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.di.components.DaggerHouseMembersComponent;
import com.evritor.community.di.modules.HouseMembersModule;
import com.evritor.community.individuation.ehouse.base.BaseSwipBackAppCompatActivity;
import com.evritor.community.individuation.ehouse.bean.HouseBean;
import com.onecloudmall.wende.client.R;

public class HouseMembersActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_house_members;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing extra yields null, which is passed straight into the module.
        HouseBean houseBean = getIntent().getParcelableExtra("key_house_bean");

        // Binding must happen before initContentView and initEvent, which use tvTitle and imgBack.
        ButterKnife.bind(this);
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {
            HouseMembersFragment fragment = new HouseMembersFragment();
            addFragment(R.id.fragmentContainer, fragment);
            // Also after recreation, as the base activity saves no state and no fragment is restored.
            initializeInjector(fragment, houseBean);
        }

        initContentView();
        initEvent();
    }

    private void initContentView() {
        tvTitle.setText("我的房屋");
    }

    private void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No setResult is called, so the caller gets the default RESULT_CANCELED.
                finish();
            }
        });
    }

    private void initializeInjector(HouseMembersFragment fragment, HouseBean houseBean) {
        // The presenter is requested from the component and then discarded by this activity.
        DaggerHouseMembersComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .houseMembersModule(new HouseMembersModule(fragment, houseBean))
                .build().getHouseMembersPresenter();
    }
}

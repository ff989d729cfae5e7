/*
 * Hosts HouseIdentityFragment, the form for choosing where a house is and the user's identity
 * there. A boolean "KEY_HOUSE_IDENTITY" extra, true when absent, is passed with the fragment into
 * a Dagger module. The presenter the component returns is not kept here. Unlike the family/renter
 * screen, the back icon reports RESULT_OK before finishing.
 */
package com.evritor.community.individuation.ehouse.house;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.di.components.DaggerHouseIdentityComponent;
import com.evritor.community.di.modules.HouseIdentityModule;
import com.evritor.community.individuation.ehouse.base.BaseSwipBackAppCompatActivity;
import com.onecloudmall.wende.client.R;

public class HouseIdentityActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_house_identity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
        // A missing extra counts as true.
        boolean isIdentityHouse = getIntent().getBooleanExtra("KEY_HOUSE_IDENTITY", true);
        // The base activity saves no state, so a recreated screen has no fragment to restore and
        // adds a new one as on first creation.
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {
            HouseIdentityFragment fragment = new HouseIdentityFragment();
            // This and the injection below run only when the container is empty.
            addFragment(R.id.fragmentContainer, fragment);

            // Injection runs with the fragment's adding, before the fragment's view exists, so
            // setPresenter happens before onViewCreated.
            initializeInjector(fragment, isIdentityHouse);
        }

        initContentView();
        initEvent();
    }

    private void initContentView() {
        tvTitle.setText("添加房屋");
    }

    private void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is RESULT_OK with no data intent, so a caller that requires data gets
                // none.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void initializeInjector(HouseIdentityFragment fragment, boolean isIdentityHouse) {
        // The presenter is requested from the component and then discarded by this activity.
        DaggerHouseIdentityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .houseIdentityModule(new HouseIdentityModule(fragment, isIdentityHouse))
                .build().getPresenter();
    }
}

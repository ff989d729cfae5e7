/*
 * Hosts HouseFamilyOrRenterIdentityFragment on a screen titled for adding a house. It reads the
 * building id and review type from its intent and adds the fragment to fragmentContainer when none
 * is there. It then builds a Dagger component whose module receives the fragment and both values.
 * The presenter the component returns is not stored by this activity, and the back icon finishes
 * with no result.
 */
package com.evritor.community.individuation.ehouse.house;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.di.components.DaggerHouseFamilyOrRenterIdentityComponent;
import com.evritor.community.di.modules.HouseFamilyOrRenterIdentityModule;
import com.evritor.community.individuation.ehouse.base.BaseSwipBackAppCompatActivity;
import com.onecloudmall.wende.client.R;

public class HouseFamilyOrRenterIdentityActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_house_family_or_renter_identity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding has to come before initContentView and initEvent, which use tvTitle and imgBack.
        ButterKnife.bind(this);
        // If either extra is missing, getStringExtra returns null and that null is passed into the
        // module as is.
        String houseBuildID = getIntent().getStringExtra("key_house_building_id");
        String reviewType = getIntent().getStringExtra("key_identity_review_type");
        // The base activity saves no state, so a recreated screen has no fragment to restore and
        // adds and injects a new one as on first creation.
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {
            HouseFamilyOrRenterIdentityFragment fragment = new HouseFamilyOrRenterIdentityFragment();
            addFragment(R.id.fragmentContainer, fragment);

            // A component is built only on this branch, so a fragment already in the container
            // gets no new injection here.
            initializeInjector(fragment, houseBuildID, reviewType);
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
                // Finishing without setResult leaves the default RESULT_CANCELED for the caller.
                finish();
            }
        });
    }

    private void initializeInjector(HouseFamilyOrRenterIdentityFragment fragment, String houseBuildID, String reviewType) {
        // The presenter is requested from the component and then dropped; this activity keeps no
        // reference to it.
        DaggerHouseFamilyOrRenterIdentityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .houseFamilyOrRenterIdentityModule(new HouseFamilyOrRenterIdentityModule(fragment, houseBuildID, reviewType))
                .build().getFamilyOrRenterIdentityPresenter();
    }
}

/*
 * Hosts the owner-identity form. It reads the building id and project id from the launching Intent
 * and places a HouseOwnerIdentityFragment in the container. It then builds that fragment's Dagger
 * component with both ids and the fragment. The header shows a fixed title, and its back icon
 * closes the screen.
 */
package com.evritor.community.individuation.ehouse.house;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.di.components.DaggerHouseOwnerIdentityComponent;
import com.evritor.community.di.modules.HouseOwnerIdentityModule;
import com.evritor.community.individuation.ehouse.base.BaseSwipBackAppCompatActivity;
import com.onecloudmall.wende.client.R;

public class HouseOwnerIdentityActivity extends BaseSwipBackAppCompatActivity {


    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_house_owner_identity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Either extra may be absent, and a null is then passed on to the module unchanged.
        String houseBuildId = getIntent().getStringExtra("key_house_building_id");
        String houseProject_id = getIntent().getStringExtra("key_project_id");
        // The base activity saves no state, so a recreated screen has no fragment to restore and
        // adds and injects a new one as on first creation.
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {
            HouseOwnerIdentityFragment fragment = new HouseOwnerIdentityFragment();
            addFragment(R.id.fragmentContainer, fragment);
            // Injection runs right after the fragment is added and only for a newly made fragment,
            // so each fragment is paired with one presenter.
            initializeInjector(fragment, houseProject_id, houseBuildId);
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
            public void onClick(View view) {
                finish();
            }
        });

    }



    /**
     * 实例化 presenter 对象
     */

    private void initializeInjector(HouseOwnerIdentityFragment fragment, String projectId, String houseBuildId) {

        // The result of getIdentityPresenter is not stored. The module is the only place the
        // fragment is passed in, and the fragment gets its presenter solely through setPresenter.
        DaggerHouseOwnerIdentityComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .houseOwnerIdentityModule(new HouseOwnerIdentityModule(fragment, projectId, houseBuildId))
                .build().getIdentityPresenter();
    }
}

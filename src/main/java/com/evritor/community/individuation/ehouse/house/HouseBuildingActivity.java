/*
 * Hosts the building picker. It reads a project id from the launching intent and places the picker
 * fragment in the container when the container is empty. It then builds the dependency component
 * with that fragment and id, and sets the title and back button.
 */
package com.evritor.community.individuation.ehouse.house;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.di.components.DaggerHouseBuildingComponent;
import com.evritor.community.di.modules.HouseBuildingModule;
import com.evritor.community.individuation.ehouse.base.BaseSwipBackAppCompatActivity;
import com.onecloudmall.wende.client.R;

public class HouseBuildingActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;

    @Override
    protected int getLayout() {
        return R.layout.activity_house_building;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // Null if the extra is missing; it reaches the module unchecked.
        String porjectId = getIntent().getStringExtra("key_project_id");
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {

            HouseBuildingFragment fragment = new HouseBuildingFragment();
            addFragment(R.id.fragmentContainer,fragment);
            // Injection happens whenever the fragment is added, in the same way as for adding a member:
            // building the component creates the presenter, which is expected to attach itself to
            // the fragment.
            initializeInjector(fragment,porjectId);
        }

        initContentView();
        initEvent();
    }

    private void initContentView(){
        tvTitle.setText("我的房屋");
    }

    private void initEvent() {

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the picker without setting a result.
                finish();
            }
        });

    }

    /**
     * Only the creation of the component's presenter matters here; the returned presenter and the
     * component are both dropped.
     */
    private void initializeInjector(HouseBuildingFragment fragment,String porjectId) {
        DaggerHouseBuildingComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .houseBuildingModule(new HouseBuildingModule(fragment,porjectId))
                .build().getPresenter();
    }
}

/*
 * Hosts the add-member screen. It reads a house bean from the launching intent and adds the form
 * fragment to the container when the container is empty. It then builds the dependency component
 * from that fragment and bean, and sets the title and back button. The component is built only
 * inside the same branch that adds the fragment, so both happen together.
 */
package com.evritor.community.individuation.ehouse.house;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.di.components.DaggerAddHouseMemberComponent;
import com.evritor.community.di.modules.AddHouseMemberModule;
import com.evritor.community.individuation.ehouse.base.BaseSwipBackAppCompatActivity;
import com.evritor.community.individuation.ehouse.bean.HouseBean;
import com.onecloudmall.wende.client.R;

public class AddHouseMemberActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_house_member;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate; tvTitle and imgBack are null until then.
        ButterKnife.bind(this);

        // May be null when the extra is absent; it is passed to the module without a check.
        HouseBean mHouseBean = getIntent().getParcelableExtra("key_house_bean");
        // The base activity saves no state, so a recreated screen has no fragment to restore and
        // adds and injects a new one as on first creation.
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {
            AddHouseMemberFragment fragment = new AddHouseMemberFragment();
            addFragment(R.id.fragmentContainer, fragment);
            initializeInjector(fragment, mHouseBean);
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
                // Back simply closes the screen without setting a result.
                finish();
            }
        });

    }

    /**
     * The presenter returned by the component is discarded and the component is not stored; the
     * fragment's presenter field is filled only through setPresenter.
     */
    private void initializeInjector(AddHouseMemberFragment fragment, HouseBean houseBean) {
        DaggerAddHouseMemberComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .addHouseMemberModule(new AddHouseMemberModule(fragment, houseBean))
                .build().getAddHouseMemberPresenter();
    }
}

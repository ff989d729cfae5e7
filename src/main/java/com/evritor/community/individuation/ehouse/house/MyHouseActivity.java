/*
 * Hosts the house list. It places a MyHouseFragment in the container, builds its Dagger component
 * with that fragment, and sets up the header. The header's right-hand slot is shown as an identity
 * action. Pressing it posts a HouseEvent on the default EventBus instead of calling the fragment
 * directly, and MyHouseFragment picks that event up to open identity verification. The back icon
 * closes the screen.
 */
package com.evritor.community.individuation.ehouse.house;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.di.components.DaggerMyHouseComponent;
import com.evritor.community.di.modules.MyHouseModule;
import com.evritor.community.individuation.ehouse.base.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

public class MyHouseActivity extends BaseSwipBackAppCompatActivity {


    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.tv_save_action_bar_top)
    TextView tvIdentification;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_house;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        // The base activity saves no state, so a recreated screen has no fragment to restore and
        // adds and injects a new one as on first creation.
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {
            MyHouseFragment fragment = new MyHouseFragment();
            addFragment(R.id.fragmentContainer, fragment);
            initializeInjector(fragment);
        }
        initContentView();
        initEvent();
    }

    private void initContentView() {
        tvTitle.setText("我的房屋");
        // The shared header's save slot is reused for the 认证 action.
        ViewUtil.visiable(tvIdentification);
        tvIdentification.setText("认证");
    }



    private void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvIdentification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event carries no data. The fragment reacts to it only while its view exists
                // and it is registered, so a press at any other time has no visible effect.
                EventBus.getDefault().post(new HouseEvent());
            }
        });
    }



    /**
     * 实例化 presenter 对象
     */

    private void initializeInjector(MyHouseFragment fragment) {
        // The returned presenter is not kept. Passing the fragment into MyHouseModule is the only
        // link made here between the two.
        DaggerMyHouseComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .myHouseModule(new MyHouseModule(fragment))
                .build().getHousePresenter();
    }
}

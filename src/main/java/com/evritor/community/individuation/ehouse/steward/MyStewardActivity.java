/*
 * Hosts the steward screen: a swipe-back activity with a top action bar and a fragment container.
 * On creation it binds the bar's views. If the container is empty, it creates a MyStewardFragment,
 * builds the Dagger component around it with the cached project id, and adds it. It then sets the
 * title and makes the back icon finish the activity.
 */
package com.evritor.community.individuation.ehouse.steward;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.di.components.DaggerMyStewardComponent;
import com.evritor.community.di.modules.MyStewardModule;
import com.evritor.community.individuation.ehouse.base.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.CacheUtils;
import com.onecloudmall.wende.client.R;
import com.sina.weibo.sdk.utils.LogUtil;

public class MyStewardActivity extends BaseSwipBackAppCompatActivity{


    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;


    @Override
    protected int getLayout() {
        return R.layout.activity_my_steward;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding has to happen before initContentView and initEvent, because both dereference
        // tvTitle and imgBack.
        ButterKnife.bind(this);
        MyStewardFragment fragment = new MyStewardFragment();
        // The base activity saves no state, so a recreated screen has no fragment to restore and
        // injects and adds this new one as on first creation.
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {
            initializeInjector(fragment);
            LogUtil.i(getClass().getSimpleName(), "initializeInjector");
            addFragment(R.id.fragmentContainer, fragment);
        }
        initContentView();
        initEvent();
    }

    private void initContentView(){
        tvTitle.setText("我的管家");
    }

    private void initEvent(){
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Builds the component only to ask it for the steward presenter, and discards the returned
     * value. The fragment receives its presenter only through setPresenter, so that link has to be
     * made while the presenter is being provided.
     */
    private void initializeInjector(MyStewardFragment fragment) {
        DaggerMyStewardComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .myStewardModule(new MyStewardModule(fragment, CacheUtils.getProjectId()))
                .build()
                .getStewardPresenter();
    }
}

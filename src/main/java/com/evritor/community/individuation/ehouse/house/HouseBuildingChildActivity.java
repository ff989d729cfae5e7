/*
 * Shows one level of the building tree. It takes the level's bean from the intent or, failing
 * that, from CacheUtils, titles the screen with the bean's name and passes the bean to the
 * child-list fragment through its arguments.
 */
package com.evritor.community.individuation.ehouse.house;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.individuation.ehouse.base.BaseSwipBackAppCompatActivity;
import com.evritor.community.individuation.ehouse.bean.HouseBuildingBean;
import com.evritor.community.utils.CacheUtils;
import com.onecloudmall.wende.client.R;

public class HouseBuildingChildActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;

    @Override
    protected int getLayout() {
        return R.layout.activity_house_building_child;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // The extra is absent or null when the screen is opened without it; the cached bean then
        // serves as the source.
        HouseBuildingBean houseBuildingBean = (HouseBuildingBean) getIntent().getSerializableExtra("key_house_building_children");
        if (houseBuildingBean == null) {
            houseBuildingBean = CacheUtils.getHouseBuildingBean();
        }

        // If both the extra and the cache are null, getName throws NullPointerException here.
        tvTitle.setText(houseBuildingBean.getName());
        if (getSupportFragmentManager().findFragmentById(R.id.fragmentContainer) == null) {

            HouseBuildingChildFragment fragment = new HouseBuildingChildFragment();
            Bundle bundle = new Bundle();
            // The bean goes into the fragment's arguments; the fragment is added whenever the
            // container has none, also after recreation, as the base activity saves no state.
            bundle.putSerializable("key_house_building_children", houseBuildingBean);
            fragment.setArguments(bundle);
            addFragment(R.id.fragmentContainer, fragment);
        }

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without a result leaves the previous level open, with no selection made.
                finish();
            }
        });
    }

}

/*
 * Hosts two fragments in one container and switches between them with a pair of segmented buttons
 * in the title bar. The food fragment is added when the activity is created, and mIsFood starts
 * true to match. Each button acts only when the other side is showing: it restyles both buttons
 * and calls switchFragment. switchFragment hides the current fragment and either shows the target
 * or adds it the first time it is needed, so both fragments stay alive and keep their state while
 * hidden.
 */
package com.evritor.community.most;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.most.fragment.FlatFragment;
import com.evritor.community.most.fragment.FoodFragment;
import com.onecloudmall.wende.client.R;

public class MostActivity extends BaseSwipBackAppCompatActivity {
    private FragmentManager mFragmentManager;
    private FlatFragment mFlatFragment;
    private FoodFragment mFoodFragment;
    /**
     * True while the food fragment is visible; the button handlers check it so a tap on the side
     * already selected does nothing.
     */
    private boolean mIsFood;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_most);

        initTitleBar();
        init();
    }

    private void initTitleBar() {
        Button btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Both buttons are final so each click handler can restyle the other one.
        final Button btn_food = (Button) findViewById(R.id.btn_food);
        final Button btn_flat = (Button) findViewById(R.id.btn_flat);

        btn_food.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mIsFood) {// 说明可以响应
                    btn_food.setTextColor(getResources().getColor(R.color.theme_black));
                    btn_food.setBackgroundResource(R.drawable.segment_left_selectx);
                    btn_flat.setTextColor(getResources().getColor(R.color.theme_white));
                    btn_flat.setBackgroundResource(R.drawable.segment_right_defaultx);
                    mIsFood = true;
                    switchFragment(0);
                }
            }
        });
        btn_flat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIsFood) {// 说明可以响应
                    btn_food.setTextColor(getResources().getColor(R.color.theme_white));
                    btn_food.setBackgroundResource(R.drawable.baike_btn_left_uf);
                    btn_flat.setTextColor(getResources().getColor(R.color.theme_black));
                    btn_flat.setBackgroundResource(R.drawable.baike_btn_right_f);
                    mIsFood = false;
                    switchFragment(1);
                }
            }
        });

        // Matches init, which adds the food fragment first, so the first tap on the flat button is
        // the one that switches.
        mIsFood = true;
    }

    private void init() {
        mFragmentManager = getSupportFragmentManager();
        mFoodFragment = new FoodFragment();
        mFlatFragment = new FlatFragment();
        mFragmentManager.beginTransaction()
                .add(R.id.fragment_container, mFoodFragment)
                .commit();
    }

    /**
     * Index 0 shows the food fragment, 1 the flat fragment, and other values do nothing. Example:
     * the first flat tap finds mFlatFragment not added, so it hides food and adds flat; a later
     * food tap finds food already added, so it hides flat and shows food.
     */
    private void switchFragment(int index) {
        if (index == 0) {
            if (mFoodFragment.isAdded()) {
                mFragmentManager.beginTransaction()
                        .hide(mFlatFragment)
                        .show(mFoodFragment)
                        .commit();
            } else {
                mFragmentManager.beginTransaction()
                        .hide(mFlatFragment)
                        .add(R.id.fragment_container, mFoodFragment)
                        .commit();
            }
        } else if (index == 1) {
            if (mFlatFragment.isAdded()) {
                mFragmentManager.beginTransaction()
                        .hide(mFoodFragment)
                        .show(mFlatFragment)
                        .commit();
            } else {
                mFragmentManager.beginTransaction()
                        .hide(mFoodFragment)
                        .add(R.id.fragment_container, mFlatFragment)
                        .commit();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}

/*
 * Hosts the detail screen by placing a CommissaryDetailFragment, with an empty argument bundle,
 * into the container; COUPON_ID is the intent key that carries the entry id.
 */
package com.evritor.commissary.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.evritor.commissary.fragment.CommissaryDetailFragment;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.onecloudmall.wende.client.R;

public class CommissaryDetailActivity extends BaseSwipBackAppCompatActivity {
    public static final String  COUPON_ID = "coupon_id";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commissary_detail);
        ButterKnife.bind(this);

        // No id is set on the fragment or put in its bundle, so the fragment falls back to reading
        // COUPON_ID from this activity's intent.
        CommissaryDetailFragment couponDetailFragment = new CommissaryDetailFragment();
        Bundle bundle = new Bundle();
        couponDetailFragment.setArguments(bundle);
        addFragment(R.id.fl_container, couponDetailFragment);

    }
}

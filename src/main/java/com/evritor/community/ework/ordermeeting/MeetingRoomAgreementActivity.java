/*
 * Shows the meeting-room booking notice screen. After the layout is set and the views are bound,
 * it shows the back arrow, sets the title and fills the agreement text from an HTML string
 * resource, and tapping the back arrow closes the screen.
 */
package com.evritor.community.ework.ordermeeting;

import android.os.Bundle;
import android.text.Html;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

/**
 * 预定须知
 */
public class MeetingRoomAgreementActivity extends BaseSwipBackAppCompatActivity {


    @BindView(R.id.img_back_action_bar_top)
    ImageView mImgBackActionBarTop;
    @BindView(R.id.tv_title_action_bar_top)
    TextView mTvTitleActionBarTop;
    @BindView(R.id.tv_agreement)
    TextView mTvAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_meeting_room);
        // The status and navigation bars are styled white with dark icons; this step does not
        // touch the bound views.
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true).init();
        // Binding has to follow setContentView, because the lookups search the layout it inflated.
        ButterKnife.bind(this);
        ViewUtil.visiable(mImgBackActionBarTop);
        mTvTitleActionBarTop.setText("预定须知");
        // Html.fromHtml turns the markup in the string resource into styled text for the TextView.
        mTvAgreement.setText(Html.fromHtml(getString(R.string.agreement_elite_center_book)));
    }


    @OnClick(R.id.img_back_action_bar_top)
    public void onClick() {
       finish();
    }
}

/*
 * Shows the success screen after a shared-space booking is paid. It reads the booking id and space
 * kind from the launching Intent, picks a message text by kind, and wires the back and detail
 * buttons. onCreate must set the layout and bind views before initView, since initView uses the
 * bound fields, and initData must run before initView because initView switches on mSpaceKind.
 * Back returns result code 1 and closes; the detail button opens the booking detail screen with
 * the stored id and closes this one.
 */
package com.evritor.community.supero.sharespace;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

public class PaymentResultSuccessActivity extends BaseSwipBackAppCompatActivity{
    private static final String TAG = "ReserveDeskActivity";
    @BindView(R.id.tv_title_action_bar_top)TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)ImageView imgBack;
    @BindView(R.id.tv_how_to_use)TextView mTvHowToUse;
    @BindView(R.id.btn_go_to_detail)TextView btn_go_to_detail;
    @BindView(R.id.tv_payment_success_result_content)TextView tv_payment_success_result_content;
    /**
     * Holds "1" or "2" to choose the message text; it stays null when the Intent lacks the
     * space-kind extra.
     */
    private String mSpaceKind;
    private String subscribeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_success);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
    }

    private void initData(){
        // Both extras are read only when the space-kind key is present, so the booking id is also
        // null whenever that key is missing, even if its own key was sent.
        if(getIntent().hasExtra("key_code_share_space_kind")){
            subscribeId = getIntent().getStringExtra("key_code_subscribeid");
            mSpaceKind = getIntent().getStringExtra("key_code_share_space_kind");
        }
    }
    private void initView(){
        ViewUtil.visiable(imgBack);
        tvTitle.setText(Utils.getString(R.string.reserve_payment_result));
        // Switching on a String needs mSpaceKind to be non-null, so this relies on initData having
        // found the space-kind extra.
        switch (mSpaceKind){
            case "1":
                // Kind "1" joins three strings: the use_meet_room text, the app name and the
                // share_desk text; kind "2" differs only in ending with share_meet_room.
                tv_payment_success_result_content.setText(Utils.getString(R.string.use_meet_room)+Utils.getString(com.umeng.R.string.app_name)+Utils.getString(R.string.share_desk));
                break;
            case "2":
                tv_payment_success_result_content.setText(Utils.getString(R.string.use_meet_room)+Utils.getString(com.umeng.R.string.app_name)+Utils.getString(R.string.share_meet_room));
                break;
            default:
                // Any other kind leaves the message empty rather than keeping whatever text the
                // layout held.
                tv_payment_success_result_content.setText("");
                break;
        }
    }
    private void initEvent(){
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 tells the launching screen that the user left through the back arrow.
                setResult(1);
                PaymentResultSuccessActivity.this.finish();
            }
        });
        mTvHowToUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FIXME: 点击如何使用?
            }
        });
        btn_go_to_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentResultSuccessActivity.this,SubscribeDetailsNewActivity.class);
                // Forwards the booking id from initData, which may be null as described there.
                intent.putExtra("key_id_subscribe_detail",subscribeId);
                PaymentResultSuccessActivity.this.startActivity(intent);
                // Finishing here means pressing back on the detail screen skips this result page.
                finish();
            }
        });
    }
}

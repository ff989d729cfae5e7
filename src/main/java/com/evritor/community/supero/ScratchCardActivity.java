/*
 * Shows a scratch card whose hidden text comes from a serialized bean passed in the intent.
 * onCreate binds the views and then runs three steps in order: it configures the scratch view's
 * cover image and eraser, fills the result text, and sets the close and erase listeners. The
 * result text is the product name when the bean reports a win and the winning tips otherwise.
 */
package com.evritor.community.supero;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.supero.data.ScratchCardBean;
import com.evritor.community.views.ScratchView;
import com.onecloudmall.wende.client.R;

public class ScratchCardActivity extends BaseSwipBackAppCompatActivity {
    private final String TAG=ScratchCardActivity.class.getSimpleName();

    @BindView(R.id.scratch_view)
    ScratchView mScratchView;

    @BindView(R.id.scratch_result)
    TextView mScratchResult;

    @BindView(R.id.iv_finish)
    ImageView mIvFinish;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scratch_card);

        ButterKnife.bind(this);

        // All three steps use the fields that ButterKnife.bind has just filled, so they must come
        // after it.
        initView();
        initData();
        initEvent();
    }

    private void initView() {
        // The base class's swipe-back gesture is turned off for this screen.
        setSwipeBackEnable(false);
        mScratchView.setWatermark(R.drawable.guaguaka_3);
        mScratchView.setEraserSize(100f);
    }

    private void initData(){
        // When the extra is missing, info is null and the result text keeps whatever the layout
        // sets.
        ScratchCardBean info = (ScratchCardBean) getIntent().getSerializableExtra("key_code_scratch_card_bean");
        if (info != null){
            String prompt = info.getWinningTips();
            String productName = info.getProductName();
            boolean isWinning = info.isWinning();
            // For example, a winning bean shows getProductName(), and a losing bean shows
            // getWinningTips().
            mScratchResult.setText(isWinning ? productName : prompt);
        }
    }

    private void initEvent(){
        mIvFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mScratchView.setEraseStatusListener(new ScratchView.EraseStatusListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onCompleted(View view) {
            }
        });
    }
}

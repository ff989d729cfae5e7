/*
 * Shows the completion screen of wallet opening. onCreate inflates the layout, binds the annotated
 * views, then sets the title and attaches click handlers, in that order because both steps read
 * bound fields. The back arrow closes without setting a result, while the complete button returns
 * result code 101 and then closes.
 */
package com.evritor.community.wallet;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

public class DredgeCompleteActivity extends BaseSwipBackAppCompatActivity {
    private final String TAG = "DredgeWalletActivity";
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.btn_complete) Button btn_complete;
    @BindView(R.id.go_to_bind) Button go_to_bind;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dredge_wallet_complete);
        // This must follow setContentView, because the annotated fields are resolved from the
        // inflated layout and initView and initEvent dereference them.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        tvTitle.setText(Utils.getString(R.string.dredge_wallet));
    }

    private void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_complete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 101 is the result code that MyWalletActivity.onActivityResult tests, together
                // with request code 101, before it logs a successful opening.
                setResult(101);
                finish();
            }
        });
        go_to_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}

/*
 * Shows a scan result page stating that no content was found. onCreate sets the layout and bar
 * colours, binds the views, then fills the texts and wires the retry button. The back arrow
 * returns result code 1, while the scan-again button just finishes, leaving the default
 * RESULT_CANCELED.
 */
package com.evritor.community.zxing.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

public class NotFindContentActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;

    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;

    @BindView(R.id.tv_capture_content)
    TextView tv_capture_content;
    @BindView(R.id.btn_scan_again)
    Button btn_scan_again;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_not_find_content);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        // Binding must follow setContentView, since views are looked up in the content just set,
        // and must precede initView, which uses the bound fields.
        ButterKnife.bind(this);

        initView();
        initEvent();
    }

    private void initView() {
        tvTitle.setText(Utils.getString(R.string.capture_result));
        ViewUtil.visiable(imgBack);
        tv_capture_content.setText(Utils.getString(R.string.capture_empty_content));
    }

    @OnClick({R.id.img_back_action_bar_top})
    public void back() {
        // Result code 1 differs from what scan again returns, so the calling screen can tell the
        // two exits apart.
        setResult(1);
        finish();
    }
    private void initEvent() {
        btn_scan_again.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }
}

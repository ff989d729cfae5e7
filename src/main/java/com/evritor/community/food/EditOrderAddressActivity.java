/*
 * Deprecated address editing screen that only builds its title bar. After ButterKnife binds the
 * views, initView shows the back image and picks the title from isAdd, which starts as true; the
 * back image finishes the screen.
 */
package com.evritor.community.food;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritor.community.BaseSwipeBackActivity;
import com.evritor.community.data.OrderContactModel;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

/**
 * 编辑地址页面
 */
@Deprecated
public class EditOrderAddressActivity extends BaseSwipeBackActivity {
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.tv_contact_name)
    TextView tvContactName;
    @BindView(R.id.iv_select_contacts)
    ImageView ivSelectContacts;
    @BindView(R.id.et_base_address)
    EditText etBaseAddress;
    @BindView(R.id.et_detail_address)
    EditText etDetailAddress;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tv_order_address)
    TextView tvOrderAddress;

    /**
     * Declared but not assigned anywhere in this class.
     */
    private OrderContactModel contactModel;
    private boolean isAdd = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_order_address);
        ButterKnife.bind(this);
        initData();
        initView();
        initEvent();
    }

    private void initData() {

    }

    private void initView() {
        ViewUtil.visiable(imgBack);
        // Picks the add-address title when isAdd is true, otherwise the edit-address title.
        if (isAdd){
            tvTitle.setText("新增地址");
        }else {
            tvTitle.setText("修改地址");
        }
    }

    private void initEvent() {

    }

    /**
     * Three ids are bound to this handler, but only the back image has a case; taps on the contact
     * name and contact picker reach default and do nothing.
     */
    @OnClick({R.id.img_back_action_bar_top, R.id.tv_contact_name, R.id.iv_select_contacts})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_back_action_bar_top:
                finish();

                break;
            default:
                break;
        }
    }
}

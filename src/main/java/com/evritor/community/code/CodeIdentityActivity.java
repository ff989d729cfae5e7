/*
 * Lets the user pick one of four identities with check boxes that act as a single-choice group,
 * then opens the next screen for that identity. "UIT001" and "UIT002" go to ChangeProjectActivity
 * with request code 0, and "UIT003" and "UIT004" go to CodeSubmitActivity with request code 1.
 * Both requests carry the identity and the isFromMyAreaIdenty flag that this screen received. When
 * either child returns RESULT_OK, its data is passed back to this screen's caller and this screen
 * closes.
 */
package com.evritor.community.code;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.project.ChangeProjectActivity;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

public class CodeIdentityActivity extends BaseSwipBackAppCompatActivity {

    private CheckBox cb_person;
    private CheckBox cb_owner;
    private CheckBox cb_staff;
    private CheckBox cb_company;
    @Deprecated
    private Button btn_commit;
    private ImageView ivBackground;
    private TextView tv_hint;
    private String mIdentity;
    private String projectPicturePath;
    private boolean isFromMyAreaIdenty = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_identity);
        ButterKnife.bind(this);

        // getAccountInfo returns an array whose first entry is the account; the project picture is
        // stored per account, so the account is needed to look it up.
        String[] user = Utils.getAccountInfo(this);
        String mAccount = user[0];
        projectPicturePath = PreferencesUtils.getCurrentProjectPicture(this, mAccount);

        // This flag is not used here; it is only forwarded to the next screen.
        isFromMyAreaIdenty = getIntent().getBooleanExtra("key_is_from_my_area_identy", false);

        initTitleBar();
        initView();
        initEvent();
        initData();
    }

    private void initTitleBar() {
        ImageView btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        ivBackground = (ImageView) findViewById(R.id.iv_bg_activity_code_indentity);
        // Loads the current project's picture as the background; if the path is missing or fails
        // to load, the bundled bg_times_square drawable is shown instead.
        Glide.with(this).load(projectPicturePath)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .error(R.drawable.bg_times_square)
                .into(ivBackground);
        cb_owner = (CheckBox) findViewById(R.id.cb_owner);
        cb_staff = (CheckBox) findViewById(R.id.cb_staff);
        cb_company = (CheckBox) findViewById(R.id.cb_other_company);
        cb_person = (CheckBox) findViewById(R.id.cb_other_person);
        tv_hint = (TextView) findViewById(R.id.tv_hint);

        btn_commit = (Button) findViewById(R.id.btn_next);
    }

    private void initEvent() {
        cb_owner.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeIdentity(0);
            }
        });
        cb_staff.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeIdentity(1);
            }
        });
        cb_company.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeIdentity(2);
            }
        });
        cb_person.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                changeIdentity(3);
            }
        });
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }

    private void initData() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each branch checks one box, clears the other three, sets the hint and records the identity
     * code, so exactly one box stays checked even though each is a plain CheckBox. For example,
     * index 2 checks cb_company and sets mIdentity to "UIT003". Any index outside 0–3 leaves the
     * boxes and mIdentity unchanged.
     */
    private void changeIdentity(int index) {
        if (index == 0) {
            cb_owner.setChecked(true);
            cb_staff.setChecked(false);
            cb_company.setChecked(false);
            cb_person.setChecked(false);
            tv_hint.setText("我的房产在这儿");
            mIdentity = "UIT001";
        } else if (index == 1) {
            cb_owner.setChecked(false);
            cb_staff.setChecked(true);
            cb_company.setChecked(false);
            cb_person.setChecked(false);
            tv_hint.setText(getString(R.string.i_work_here));
            mIdentity = "UIT002";
        } else if (index == 2) {
            cb_owner.setChecked(false);
            cb_staff.setChecked(false);
            cb_company.setChecked(true);
            cb_person.setChecked(false);
            tv_hint.setText("以公司身份为企业／员工提供服务");
            mIdentity = "UIT003";
        } else if (index == 3) {
            cb_owner.setChecked(false);
            cb_staff.setChecked(false);
            cb_company.setChecked(false);
            cb_person.setChecked(true);
            tv_hint.setText("以个人身份为企业／员工提供服务");
            mIdentity = "UIT004";
        }

        // Owners and staff must choose a project first, while the two service identities go
        // straight to submission. A null mIdentity matches neither code and takes the submission
        // branch.
        if ("UIT001".equals(mIdentity) || "UIT002".equals(mIdentity)) {
            Intent intent = new Intent(CodeIdentityActivity.this, ChangeProjectActivity.class);
            intent.putExtra("key_code_identity", mIdentity);
            intent.putExtra("key_is_from_my_area_identy", isFromMyAreaIdenty);
            startActivityForResult(intent, 0);
        } else {
            Intent intent = new Intent(CodeIdentityActivity.this, CodeSubmitActivity.class);
            intent.putExtra("key_code_identity", mIdentity);
            intent.putExtra("key_is_from_my_area_identy", isFromMyAreaIdenty);
            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so a successful result from either child ends this
        // screen too. This way a finished chain closes back to the screen that started it, and the
        // child's data is relayed unchanged.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}

/*
 * Hosts a CommonServicePersonalFragment titled "全部应用" in fl_container. It copies up to two
 * FunctionModuleInfo extras from the launching intent into the fragment's arguments under the same
 * keys. An extra that is missing is still put in the arguments, as null.
 */
package com.evritor.community.home;

import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

/**
 * 编辑常用应用
 */
public class EditServiceActivity extends BaseSwipBackAppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind and before addFragment, since both need
        // fl_container and the other views to exist.
        setContentView(R.layout.activity_edit_service);
        // Makes the status and navigation bars white with dark navigation icons so they stay
        // readable, and fits content inside the system windows.
        ImmersionBar.with(this).statusBarColor(R.color.theme_white).fitsSystemWindows(true).navigationBarColor(R.color.theme_white).navigationBarDarkIcon(true).autoDarkModeEnable(true).init();
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        Intent data = getIntent();
        RetFunctionModuleNavigate.FunctionModuleInfo fixedHead = null;
        RetFunctionModuleNavigate.FunctionModuleInfo fastModule = null;
        // hasExtra guards each read, so a missing extra leaves the local null instead of casting
        // an absent value.
        if (data.hasExtra("key_code_edit_module_head")) {
            fixedHead = (RetFunctionModuleNavigate.FunctionModuleInfo) data.getSerializableExtra("key_code_edit_module_head");
        }
        if (data.hasExtra("key_code_fast_module")) {
            fastModule = (RetFunctionModuleNavigate.FunctionModuleInfo) data.getSerializableExtra("key_code_fast_module");
        }
        CommonServicePersonalFragment fragment = CommonServicePersonalFragment.newInstance("全部应用");
        Bundle bundle = new Bundle();
        // Both keys are always written; with no extras, the fragment finds each key mapped to
        // null.
        bundle.putSerializable("key_code_edit_module_head", fixedHead);
        bundle.putSerializable("key_code_fast_module", fastModule);
        fragment.setArguments(bundle);
        addFragment(R.id.fl_container, fragment);
    }
}

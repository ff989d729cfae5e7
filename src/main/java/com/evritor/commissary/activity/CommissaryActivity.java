/*
 * Hosts the activity list screen. It reads a serializable module-info object from the launching
 * intent under MODULE_INFO_STATE and logs its name and bus name. It then passes that same object,
 * under the same key, as the argument of a new CommissaryFragment placed in the container.
 */
package com.evritor.commissary.activity;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.evritor.commissary.fragment.CommissaryFragment;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.utils.LogUtils;
import com.onecloudmall.wende.client.R;

public class CommissaryActivity extends BaseSwipBackAppCompatActivity {
    public static final String MODULE_INFO_STATE = "module_info_state";
    private static final String TAG = "CommissaryActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_commissary);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // The extra is dereferenced right away by the log calls, so the launching intent must
        // carry it under this key, or the first log line throws a NullPointerException.
        RetFunctionModuleNavigate.FunctionModuleInfo moduleInfo = (RetFunctionModuleNavigate.FunctionModuleInfo) getIntent().getSerializableExtra(MODULE_INFO_STATE);
        LogUtils.i(TAG, "name: " + moduleInfo.getName());
        LogUtils.i(TAG, "busName " + moduleInfo.getBusName());
        CommissaryFragment commissaryFragment = new CommissaryFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(MODULE_INFO_STATE, moduleInfo);
        commissaryFragment.setArguments(bundle);
        addFragment(R.id.fl_container, commissaryFragment);
    }
}

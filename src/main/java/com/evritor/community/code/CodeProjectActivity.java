/*
 * Deprecated step that asks the user for a project after an identity was chosen, then continues to
 * submission. Tapping the project row opens ChangeProjectActivity. Its successful result stores
 * the project id, shows the project name, fetches that project's picture for the background,
 * enables the next button and immediately opens CodeSubmitActivity. Any other successful result,
 * from submission, is passed back to this screen's caller, which then closes. The picture request
 * element is created in initData and is reused for every fetch and for cancellation in onDestroy.
 */
package com.evritor.community.code;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.GetProjectPictureElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.project.ChangeProjectActivity;
import com.evritor.community.utils.IntentUtil;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

@Deprecated
public class CodeProjectActivity extends BaseSwipBackAppCompatActivity {

    private TextView tv_project;
    private View v_project;
    @Deprecated
    private Button btn_commit;
    private TextView tv_hint;
    private ImageView ivBackground;
    private String mIdentity;
    private String mProjectId;
    private String projectPicturePath;
    private boolean isFromMyAreaIdenty = false;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_code_project);
        ButterKnife.bind(this);

        String[] user = Utils.getAccountInfo(this);
        String mAccount = user[0];
        projectPicturePath = PreferencesUtils.getCurrentProjectPicture(this, mAccount);

        // Expected to be "UIT001" or "UIT002" from the previous step; initData picks the hint from
        // it, and it is forwarded to submission.
        mIdentity = getIntent().getStringExtra("key_code_identity");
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
        // Starts with the stored picture for the account's current project, or the bg_times_square
        // drawable on failure; getProjectPicture may later replace it after a project is chosen.
        Glide.with(this)
                .load(projectPicturePath)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .error(R.drawable.bg_times_square)
                .into(ivBackground);

        tv_hint = (TextView) findViewById(R.id.tv_hint);
        v_project = findViewById(R.id.id_project);
        tv_project = (TextView) findViewById(R.id.tv_project);
        btn_commit = (Button) findViewById(R.id.btn_next);

        // Next stays disabled until a project result arrives, so submission cannot start with a
        // null mProjectId.
        btn_commit.setEnabled(false);
    }

    private void initEvent() {
        // The result is matched by REQUEST_CODE_CHANGE_PROJECT in onActivityResult, which
        // separates it from the submission request, code 0.
        v_project.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CodeProjectActivity.this, ChangeProjectActivity.class);
                startActivityForResult(intent, IntentUtil.REQUEST_CODE_CHANGE_PROJECT);
            }
        });

        // This path repeats the automatic launch in onActivityResult, letting the user submit
        // again after returning from submission.
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CodeProjectActivity.this, CodeSubmitActivity.class);
                intent.putExtra("key_code_identity", mIdentity);
                intent.putExtra("key_project_id", mProjectId);
                intent.putExtra("key_is_from_my_area_identy", isFromMyAreaIdenty);
                startActivityForResult(intent, 0);
            }
        });
    }

    /**
     * Identities other than the two codes leave the layout's default hint in place.
     */
    private void initData() {
        if ("UIT001".equals(mIdentity)) {
            tv_hint.setText("请选择您的房产地点");
        } else if ("UIT002".equals(mIdentity)) {
            tv_hint.setText("请选择您的工作地点");
        }

        // Must exist before getProjectPicture or onDestroy uses it; both run after onCreate, so
        // creating it here is enough.
        getProjectPictureElement = new GetProjectPictureElement();
    }


    private GetProjectPictureElement getProjectPictureElement;

    /**
     * Reuses the single element by resetting its project id, then queues a string request on the
     * shared application queue; the response is treated as the picture's location.
     */
    private void getProjectPicture(String projectId) {
        getProjectPictureElement.setProjectId(projectId);
        MyApplication.getInstance()
                .addToRequestQueue(
                        new ListStringRequest(getProjectPictureElement,
                                new Response.Listener<String>() {
                                    @Override
                                    public void onResponse(String s) {
                                        // An empty response keeps the current background instead
                                        // of loading nothing.
                                        if (!TextUtils.isEmpty(s)) {
                                            Glide.with(CodeProjectActivity.this)
                                                    .load(s)
                                                    .error(R.drawable.bg_times_square)
                                                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                                                    .crossFade()
                                                    .into(ivBackground);
                                        }
                                    }
                                }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError volleyError) {
                            }
                        }));
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The same element that tagged the picture requests is passed to cancelPendingRequests
        // when the screen ends.
        MyApplication.getInstance().cancelPendingRequests(getProjectPictureElement);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A project result with null data is ignored, leaving Next disabled and mProjectId
        // unchanged.
        if (requestCode == IntentUtil.REQUEST_CODE_CHANGE_PROJECT && resultCode == RESULT_OK) {
            if (data != null) {
                mProjectId = data.getStringExtra("key_project_id");
                String projectName = data.getStringExtra("key_project_name");
                tv_project.setText(projectName);

                getProjectPicture(mProjectId);
                btn_commit.setEnabled(true);

                // Moves straight to submission after a project is picked, so the user does not
                // need to press Next.
                Intent intent = new Intent(this, CodeSubmitActivity.class);
                intent.putExtra("key_code_identity", mIdentity);
                intent.putExtra("key_project_id", mProjectId);
                intent.putExtra("key_is_from_my_area_identy", isFromMyAreaIdenty);
                startActivityForResult(intent, 0);
            }
        } else if (resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}

/*
 * Loads a meeting's sign-in records with a Volley request built from the meet_id extra, fills a
 * list with them, and lets the user share them as comma-separated text. The activity owns the
 * records list and shares it with the adapter, so each response clears and refills it in place
 * before notifying. The loading view shows the progress, empty and failure states and retries on
 * tap. Any pending request is cancelled when the activity is destroyed.
 */
package com.evritor.community.meetingroom;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.MeetRecordListAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RecordBean;
import com.evritor.community.download.MeetAnswerListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 会议签到记录表，可通过邮件等方式导出
 */
public class ExportRecordActivity extends BaseSwipBackAppCompatActivity {
    private LoadStateView mLoadStateView;
    private MeetAnswerListElement mMeetAnswerListElement;
    /**
     * The same instance the adapter holds, so it is cleared and refilled but never replaced.
     */
    private final List<RecordBean> mRecordList = new ArrayList<>();
    private MeetRecordListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_export_record);
        ((TextView) findViewById(R.id.tv_title)).setText(Utils.getString(R.string.meet_sign_in));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button btn_export = (Button) findViewById(R.id.btn_change_project);
        btn_export.setText(Utils.getString(R.string.export_record));
        btn_export.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rapid repeat taps are ignored so only one chooser opens.
                if (!Utils.isFastDoubleClick()) {
                    export();
                }
            }
        });
        mLoadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);
        mAdapter = new MeetRecordListAdapter(mRecordList);
        ((ListView) findViewById(R.id.listview)).setAdapter(mAdapter);
        mMeetAnswerListElement = new MeetAnswerListElement();
        // Built once and reused by every load, so each retry sends the same meeting id and status.
        mMeetAnswerListElement.setParams(getIntent().getStringExtra("meet_id"));
        mMeetAnswerListElement.setSubscribeStatus("1");
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps during a load are ignored so requests don't stack up.
                if (!mLoadStateView.isLoading()) {
                    getRecordList();
                }
            }
        });
        getRecordList();
    }

    private void getRecordList() {
        // Shown again because an earlier success may have hidden it.
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mMeetAnswerListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Gson returns null for an empty body, hence the null check below.
                List<RecordBean> list = new Gson().fromJson(response, new TypeToken<List<RecordBean>>() {
                }.getType());
                // Cleared first so a reload replaces the rows rather than appending to them.
                mRecordList.clear();
                if (list != null) {
                    mRecordList.addAll(list);
                }
                mAdapter.notifyDataSetChanged();
                if (mRecordList.isEmpty()) {
                    mLoadStateView.loadEmptySignIn();
                } else {
                    ViewUtil.gone(mLoadStateView);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Rows from an earlier load stay in the list.
                mLoadStateView.loadDataFail();
            }
        }));
    }

    /**
     * 以文本表格分享记录
     */
    private void export() {
        // A header, then one line per record in list order; with no records, only the header is
        // shared.
        StringBuilder sb = new StringBuilder("姓名,电话,状态\n");
        for (RecordBean bean : mRecordList) {
            // Sign status "0" uses the reply status text; any other value gives the sign status
            // text, a space and the log time.
            String state = "0".equals(bean.getSignStatus()) ? bean.getReplyStatusStr() : bean.getSignStatusStr() + " " + bean.getLogTime();
            // Fields are written as they are, without quoting.
            sb.append(bean.getName()).append(',').append(bean.getTel()).append(',').append(state).append('\n');
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, Utils.getString(R.string.meet_sign_in));
        intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        try {
            // If starting the chooser throws ActivityNotFoundException, a toast is shown instead.
            startActivity(Intent.createChooser(intent, Utils.getString(R.string.export_record)));
        } catch (ActivityNotFoundException e) {
            ToastUtil.shwoBottomToast(this, R.string.share_email_fail);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending requests for this element are cancelled before teardown, so late responses don't
        // touch a destroyed screen.
        MyApplication.getInstance().cancelPendingRequests(mMeetAnswerListElement);
        super.onDestroy();
    }
}

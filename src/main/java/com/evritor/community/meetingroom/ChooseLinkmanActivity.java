/*
 * Reads every phone entry from the device contacts once in onCreate, hands them to a sorting
 * adapter and wires a letter side bar to scroll the list. Confirm takes the adapter's list, posts
 * a copy in a MeetEvent on the default EventBus and closes; if the list is empty, it shows a toast
 * instead. Reading runs on the main thread. Any failure, such as lacking contacts permission,
 * leaves the list empty or partial.
 */
package com.evritor.community.meetingroom;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.LinkmanBean;
import com.evritor.community.sortlistview.SortLinkmanBaseAdapter;
import com.evritor.community.sortlistview.SortSideBar;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 从手机通讯录勾选参会人，确定后以MeetEvent发回邀请页
 */
public class ChooseLinkmanActivity extends BaseSwipBackAppCompatActivity {
    private static final String TAG = "ChooseLinkmanActivity";
    private SortLinkmanBaseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_linkman);
        ((TextView) findViewById(R.id.tv_title)).setText(Utils.getString(R.string.please_choose_linkman));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Button btn_confirm = (Button) findViewById(R.id.btn_change_project);
        btn_confirm.setText(Utils.getString(R.string.button_comfirm));
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<LinkmanBean> list = mAdapter.getLinkmanList();
                if (list.isEmpty()) {
                    ToastUtil.shwoBottomToast(ChooseLinkmanActivity.this, R.string.please_choose_linkman);
                    return;
                }
                // A copy is posted so later adapter changes don't reach subscribers.
                EventBus.getDefault().post(new MeetEvent(new ArrayList<>(list)));
                finish();
            }
        });
        ListView listView = (ListView) findViewById(R.id.listview);
        mAdapter = new SortLinkmanBaseAdapter(this, listView);
        listView.setAdapter(mAdapter);
        // Loaded synchronously, so the empty check below sees the final count.
        mAdapter.setList(readContacts());
        LoadStateView loadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);
        // The loading view doubles as the empty message and is removed when contacts exist.
        if (mAdapter.getCount() == 0) {
            loadStateView.loadEmptyLinkman();
        } else {
            loadStateView.setVisibility(View.GONE);
        }
        SortSideBar sideBar = (SortSideBar) findViewById(R.id.sort_side_bar);
        // Read after setList so the side bar matches the contacts just loaded.
        sideBar.setLetters(mAdapter.getLetters());
        sideBar.setOnTouchingChangedListener(new SortSideBar.OnTouchingChangedListener() {
            @Override
            public void onTouchingChanged(String letter, boolean touching) {
                mAdapter.scrollToLetter(letter);
            }
        });
    }

    private List<LinkmanBean> readContacts() {
        List<LinkmanBean> list = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Index 0 is the display name and index 1 the number, matching the reads below. Each
            // phone number is its own row, so a contact with two numbers appears twice.
            cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            while (cursor != null && cursor.moveToNext()) {
                // Removes whitespace and hyphens, so "138 0013-8000" becomes "13800138000"; a null
                // number becomes empty.
                String tel = cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("[\\s-]", "");
                list.add(new LinkmanBean(cursor.getString(0), tel));
            }
        } catch (Exception e) {
            // Rows read before a failure are kept.
            LogUtils.e(TAG, "readContacts:" + e.toString());
        } finally {
            // Closed in finally so the cursor is released even after an exception.
            if (cursor != null) cursor.close();
        }
        return list;
    }
}

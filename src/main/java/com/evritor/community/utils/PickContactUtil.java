/*
 * Starts a contact picker from an Activity or a Fragment and reads the chosen name and phone from
 * its result. The owner must forward onActivityResult here, and the values are then read through
 * the getters. A result without a data URI is read from its extras; otherwise the URI is queried
 * for display name and number.
 */
package com.evritor.community.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;

/**
 * 从通讯录(或给定的联系人选择页)选取联系人姓名与电话。
 * 选择页以extra "name"、"phone"返回结果
 */
public class PickContactUtil {
    private static final String TAG = "PickContactUtil";
    /**
     * The same code marks the start and the result check, so it must differ from the owner's other
     * request codes.
     */
    private static final int REQUEST_PICK_CONTACT = 3101;

    private Activity mActivity;
    private Fragment mFragment;
    private String mContactName;
    private String mContactPhone;

    public PickContactUtil(Activity activity) {
        mActivity = activity;
    }

    public PickContactUtil(Fragment fragment) {
        mFragment = fragment;
    }

    public void pickContact() {
        pickContact(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI));
    }

    public void pickContact(Intent intent) {
        // Starting from the Fragment sends the result to the Fragment's onActivityResult instead
        // of the Activity's.
        if (mFragment != null) {
            mFragment.startActivityForResult(intent, REQUEST_PICK_CONTACT);
        } else {
            mActivity.startActivityForResult(intent, REQUEST_PICK_CONTACT);
        }
    }

    /**
     * 是本工具的请求且取到联系人时返回true
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK_CONTACT || resultCode != Activity.RESULT_OK || data == null) return false;
        // For a result that carries extras instead of a URI, either field may be null if its extra
        // is absent, yet true is still returned.
        if (data.getData() == null) {
            mContactName = data.getStringExtra("name");
            mContactPhone = data.getStringExtra("phone");
            return true;
        }
        Context context = mFragment != null ? mFragment.getActivity() : mActivity;
        Cursor cursor = null;
        try {
            // Only the first row is read; a null cursor, an empty cursor or a query exception
            // leaves the fields unchanged and returns false.
            cursor = context.getContentResolver().query(data.getData(), new String[]{
                    ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                mContactName = cursor.getString(0);
                // Removes whitespace and hyphens, so "12-34 56" becomes "123456"; a null number is
                // stored as "".
                mContactPhone = cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("[\\s-]", "");
                return true;
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "onActivityResult:" + e.toString());
        } finally {
            // The cursor is closed on every path, including the early return of true.
            if (cursor != null) cursor.close();
        }
        return false;
    }

    public String getContactName() {
        return mContactName;
    }

    public String getContactPhone() {
        return mContactPhone;
    }
}

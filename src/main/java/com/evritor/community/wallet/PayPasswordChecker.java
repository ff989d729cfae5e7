/*
 * Wires a number keyboard to a password field and sends a check request once six characters are
 * entered. Keys append a character, delete the last one or clear the field, and a text watcher
 * starts the check when the length reaches six. The outcome goes to the callback, and a failed
 * request clears the field for another try. One element is reused for every request and is the tag
 * that cancel removes.
 */
package com.evritor.community.wallet;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.wallet.element.CheckPayPasswordElement;
import com.evritor.community.wallet.view.PasswordInputView;
import com.evritor.community.wallet.view.XNumberKeyboardView;

/**
 * 支付密码键盘:按键写入密码框,输满6位后校验支付密码,结果交给Callback
 */
public class PayPasswordChecker {
    public interface Callback {
        void showLoadingDialog();

        void dissmissLoadingDialog();

        void onPasswordPassed();

        void onPasswordRefused(String describe);
    }

    /**
     * Reused for each check; setParams overwrites the previous password before each request.
     */
    private final CheckPayPasswordElement mCheckPayPasswordElement = new CheckPayPasswordElement();

    public PayPasswordChecker(final Activity activity, XNumberKeyboardView keyboardView, final PasswordInputView editText, final Callback callback) {
        keyboardView.setIOnKeyboardListener(new XNumberKeyboardView.IOnKeyboardListener() {
            @Override
            public void onInsertKeyEvent(String text) {
                editText.append(text);
            }

            @Override
            public void onDeleteKeyEvent() {
                // Removes only the last character; on an empty field start is -1 and nothing is
                // deleted.
                int start = editText.length() - 1;
                if (start >= 0)
                    editText.getText().delete(start, start + 1);
            }

            @Override
            public void onClearKeyEvent(String text) {
                editText.setText("");
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires only when the length becomes exactly six, whether by typing the sixth
                // digit or deleting back from seven; a seventh character does not start a check.
                if (s.length() == 6) {
                    checkPassword(activity, editText, callback, s.toString());
                }
            }
        });
    }

    private void checkPassword(final Activity activity, final PasswordInputView editText, final Callback callback, String password) {
        // The dialog shown here is dismissed in both listeners, so every outcome closes it.
        callback.showLoadingDialog();
        mCheckPayPasswordElement.setParams(password);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCheckPayPasswordElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.dissmissLoadingDialog();
                callback.onPasswordPassed();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.dissmissLoadingDialog();
                // Clearing sets the length to 0, which does not start another check, and lets the
                // user retype all six digits.
                editText.setText("");
                if (VolleyErrorHelper.isUnkonwStatusProblem(error)) {
                    callback.onPasswordRefused(((UnkonwStatusException) error).getDescribe());
                } else {
                    VolleyErrorHelper.handleError(error, activity);
                }
            }
        }));
    }

    public void cancel() {
        // Removes pending requests tagged with the element, and Volley does not call the listeners
        // of a cancelled request.
        MyApplication.getInstance().cancelPendingRequests(mCheckPayPasswordElement);
    }
}

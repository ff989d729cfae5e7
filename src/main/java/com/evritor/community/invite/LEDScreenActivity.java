/*
 * Lets the user edit a welcome text of up to 250 characters and returns it to the caller. The
 * starting text and a lock flag come from the "WELCOMES" and "LOCK" extras, and locked mode shows
 * the text read-only with the confirm button hidden. Otherwise the keyboard opens after a short
 * delay, a TextWatcher enables confirm only for changed, non-blank text, and submit returns the
 * trimmed text under "WELCOMES" with result code 1.
 */
package com.evritor.community.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.Utils;
import com.evritor.community.views.LimitEditText;
import com.onecloudmall.wende.client.R;

import java.util.Timer;
import java.util.TimerTask;

public class LEDScreenActivity extends BaseSwipBackAppCompatActivity {
    private LimitEditText et_welcomes;
    private Button btn_save;
    /**
     * True when the caller passed LOCK; editing and the confirm button are then both off.
     */
    private boolean mLock;
    /**
     * The starting text; editing back to it disables confirm again.
     */
    private String mOld;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_led_screen);

        mLock = getIntent().getBooleanExtra("LOCK", false);
        mOld = getIntent().getStringExtra("WELCOMES");
        initTitleBar();

        init();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        btn_save = (Button) findViewById(R.id.btn_change_project);

        tv_title.setText(Utils.getString(R.string.invite_led_sreen));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (mLock) {
            btn_save.setVisibility(View.GONE);
        } else {
            btn_save.setVisibility(View.VISIBLE);
        }
        // Confirm starts disabled because the field still holds the unchanged starting text.
        btn_save.setEnabled(false);
        btn_save.setText(Utils.getString(R.string.button_comfirm));
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void init() {
        et_welcomes = (LimitEditText) findViewById(R.id.et_welcomes);

        et_welcomes.setCountLimit(250);
        et_welcomes.setHint(Utils.getString(R.string.enter_welcome_content));
        et_welcomes.setMinLines(5);
        et_welcomes.setText(mOld);

        if (mLock) {
            et_welcomes.setEnabled(false);
        } else {

            // Places the cursor after the prefilled text.
            et_welcomes.setSelection(et_welcomes.getText().length());

            Timer timer = new Timer();
            // The task runs on the Timer's own thread after 500 ms and asks the input method to
            // show the keyboard for the inner EditText.
            timer.schedule(new TimerTask() {
                @Override
                public void run() {

                    InputMethodManager inputManager =
                            (InputMethodManager) et_welcomes.getEditText().getContext()
                                    .getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(et_welcomes.getEditText(), 0);
                }
            }, 500);
        }
        et_welcomes.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The trimmed text is compared with mOld as given; for example, mOld "Welcome" and
                // text "Welcome  " trim to equal, so confirm stays off, and blank input disables
                // it too.
                if (s.toString().trim().equals("") || s.toString().trim().equals(mOld)) {
                    btn_save.setEnabled(false);
                } else {
                    btn_save.setEnabled(true);
                }
            }
        });
    }

    private void submit() {
        Intent intent = new Intent();
        intent.putExtra("WELCOMES", et_welcomes.getText().toString().trim());
        // Result code 1 with the trimmed text lets the caller read the new value from the WELCOMES
        // extra.
        setResult(1, intent);
        finish();
    }
}

/*
 * Shows one plate field under a title bar whose right-hand button serves as confirm. The button is
 * enabled only while the trimmed text is non-empty. Confirm returns the plate uppercased and
 * closes; back closes without setting a result.
 */
package com.evritor.community.invite;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.util.Locale;

/**
 * Enters the visitor's plate for parking. The plate comes in the "CARNUM" extra and goes back as
 * result code 1; with "LOCK" set the screen is read-only.
 */
public class ParkingActivity extends BaseSwipBackAppCompatActivity {
    private EditText et_car_num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking);
        // An absent extra means the screen is editable.
        boolean lock = getIntent().getBooleanExtra("LOCK", false);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("访客停车");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        final Button btn_save = (Button) findViewById(R.id.btn_change_project);
        // When locked, the confirm button is hidden, so the caller can only receive a cancelled
        // result.
        btn_save.setVisibility(lock ? View.GONE : View.VISIBLE);
        btn_save.setText(Utils.getString(R.string.button_comfirm));
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Locale.ROOT keeps uppercasing independent of the device language; for example, "
                // ab12c " becomes "AB12C".
                intent.putExtra("CARNUM", et_car_num.getText().toString().trim().toUpperCase(Locale.ROOT));
                // The code is 1 rather than RESULT_OK, so callers must test for 1.
                setResult(1, intent);
                finish();
            }
        });
        et_car_num = (EditText) findViewById(R.id.et_car_num);
        // A missing extra passes null, which shows as empty text.
        et_car_num.setText(getIntent().getStringExtra("CARNUM"));
        et_car_num.setEnabled(!lock);
        // Set once for the initial text, because the watcher fires only on later edits; whitespace
        // alone keeps the button disabled.
        btn_save.setEnabled(et_car_num.getText().toString().trim().length() > 0);
        et_car_num.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                btn_save.setEnabled(s.toString().trim().length() > 0);
            }
        });
    }
}

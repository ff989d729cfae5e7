/*
 * Adds, edits or deletes one car. With key_add_car set it creates a car from a plate prefix and
 * number; otherwise it edits the CarInfo passed under key_car_info and offers delete. The prefix
 * comes from MyCarProvinceCodeActivity through onActivityResult and the number from the text
 * field. mFlag records whether each part is filled, so checkEnable can gate the confirm button.
 * submit and delCar set mType and the element's type and params, then addCar sends the request and
 * answers RESULT_OK on success so the list screen reloads.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetMyCar;
import com.evritor.community.download.MyCarAddElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.IntentUtil;
import com.evritor.community.utils.ToastUtil;
import com.onecloudmall.wende.client.R;

public class MyCarAddActivity extends BaseSwipBackAppCompatActivity {

    /**
     * Prefix shown for a new car until another one is picked; it counts as filled from the start.
     */
    private final String DEFAULT_CODE = "京A";
    private TextView tv_code;
    private EditText et_no;
    private Button btn_ok;

    private boolean[] mFlag = new boolean[]{false, false};//0省份车牌,1车牌号码

    private boolean isAdd;
    private RetMyCar.CarInfo mCarInfo;
    private MyCarAddElement mMyCarAddElement;

    private int mType = 0; //0 新增,1 修改,2 删除

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycar_add);
        ButterKnife.bind(this);
        // A missing key_add_car means edit mode, which expects key_car_info. initData skips
        // filling the fields when that extra is null.
        isAdd = this.getIntent().getBooleanExtra("key_add_car",false);
        mCarInfo = (RetMyCar.CarInfo) this.getIntent().getSerializableExtra("key_car_info");
        initTitleBar();
        initView();
        initEvent();
        initData();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        // The title bar's btn_change_project button serves as the delete button and is shown only
        // in edit mode.
        Button btn_del = (Button) findViewById(R.id.btn_change_project);

        if(isAdd){
            tv_title.setText("新增车辆");
            btn_del.setVisibility(View.GONE);
        }else{
            tv_title.setText("修改车辆");
            btn_del.setVisibility(View.VISIBLE);
        }
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btn_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delCar();
            }
        });
    }

    private void initView() {
        tv_code = (TextView) findViewById(R.id.tv_code);
        et_no = (EditText) findViewById(R.id.tv_no);
        btn_ok = (Button) findViewById(R.id.btn_ok);
        btn_ok.setEnabled(false);

        et_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            // A number made only of spaces counts as empty, matching the trim() applied to it when
            // submitting.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().trim().equals("")) {
                    mFlag[1] = false;
                } else {
                    mFlag[1] = true;
                }
                checkEnable();
            }
        });
    }

    private void initEvent(){
        tv_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyCarAddActivity.this,MyCarProvinceCodeActivity.class);
                MyCarAddActivity.this.startActivityForResult(intent, IntentUtil.REQUEST_CODE_CAR_CODE);
            }
        });
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void initData(){
        mMyCarAddElement = new MyCarAddElement();
        // Only the token is fixed here. Each action sets its own type and params just before
        // addCar sends the request.
        mMyCarAddElement.setFixedParams(CacheUtils.getToken());
        if(isAdd){
            tv_code.setText(DEFAULT_CODE);
            mFlag[0] = true;
            et_no.requestFocus();
        }else{
            if(mCarInfo != null) {
                tv_code.setText(mCarInfo.getCarCode());
                // setText fires the watcher above while mFlag[0] is still false, so checkEnable
                // leaves the button off. Both flags are set true only afterwards, so the button
                // stays disabled until the user changes the number or picks a new prefix.
                et_no.setText(mCarInfo.getCarNo());
                et_no.setSelection(et_no.getText().length());
                btn_ok.setEnabled(false);
                mFlag[0] = true;
                mFlag[1] = true;
            }
        }
    }

    /**
     * Both branches send the trimmed prefix and number; edit also sends the car's id, while add
     * sends an empty id. mType mirrors the element's type so the success toast can name the
     * action.
     */
    private void submit(){
        if(isAdd){
            mType = 0;
            String code = tv_code.getText().toString().trim();
            String no = et_no.getText().toString().trim();
            mMyCarAddElement.setType(0);
            mMyCarAddElement.setParams(code, no,"");
            addCar();
        }else{
            mType = 1;
            String code = tv_code.getText().toString().trim();
            String no = et_no.getText().toString().trim();
            mMyCarAddElement.setType(1);
            mMyCarAddElement.setParams(code, no, mCarInfo.getId());
            addCar();
        }
    }

    /**
     * Delete sends only the car's id, with an empty prefix and number. It can only be reached in
     * edit mode, where the delete button is visible.
     */
    private void delCar(){
        mType = 2;
        mMyCarAddElement.setType(2);
        mMyCarAddElement.setParams("","",mCarInfo.getId());
        addCar();
    }

    /**
     * One sender serves all three actions. It shows a loading dialog, and on success picks the
     * added, changed or deleted toast from mType and closes with RESULT_OK. On error it dismisses
     * the dialog and keeps the screen open for another try.
     */
    private void addCar(){
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(
                new ListStringRequest(mMyCarAddElement, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dissmissLoadingDialog();
                        mMyCarAddElement.parseResponseData(response);
                        if(mType == 0){
                            ToastUtil.shwoBottomToast(MyCarAddActivity.this, "新增成功");
                        }else if(mType == 1){
                            ToastUtil.shwoBottomToast(MyCarAddActivity.this, "修改成功");
                        }else if(mType == 2){
                            ToastUtil.shwoBottomToast(MyCarAddActivity.this, "删除成功");
                        }
                        setResult(RESULT_OK);
                        finish();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dissmissLoadingDialog();
                        VolleyErrorHelper.handleError(error, MyCarAddActivity.this);
                    }
                }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picked code replaces the prefix and marks it filled. Backing out without RESULT_OK, or
        // with no data, keeps the old prefix.
        if(requestCode == IntentUtil.REQUEST_CODE_CAR_CODE && resultCode == RESULT_OK && data != null){
            String carCode = data.getStringExtra("key_car_code");
            tv_code.setText(carCode);
            mFlag[0] = true;
            checkEnable();
        }
    }

    @Override
    protected void onDestroy() {
        MyApplication.getInstance().cancelPendingRequests(mMyCarAddElement);
        super.onDestroy();
    }

    /**
     * Turns the confirm button on only when every flag is true. For example, add mode starts with
     * {true, false}, so the button stays off until a non-blank number is typed.
     */
    private void checkEnable() {
        for (int i = 0; i < mFlag.length; i++) {
            if (mFlag[i] == false) {
                btn_ok.setEnabled(false);
                return;
            }
        }
        btn_ok.setEnabled(true);
    }
}

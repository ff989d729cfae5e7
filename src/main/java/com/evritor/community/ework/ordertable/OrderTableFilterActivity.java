/*
 * Collects the three search criteria for a table, namely area, begin date and stay time, and opens
 * OrderTableActivity with them. Area and stay time are each picked in OrderChooseActivity, started
 * with a type extra of 0 or 1 and matched back by request codes 2 and 3 in onActivityResult. The
 * begin date comes from a wheel date picker that calls back into onDateTimePick. mFlag records
 * which criteria are set, and checkButton enables submit only when all three are. When the search
 * screen returns RESULT_OK on request 5, this screen closes too.
 */
package com.evritor.community.ework.ordertable;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.datepicker.DateUtils;
import com.evritor.community.datepicker.WheelBaseDatePickerDialog;
import com.evritor.community.ework.data.RetTableSearch;
import com.evritor.community.utils.ToastUtil;
import com.onecloudmall.wende.client.R;

public class OrderTableFilterActivity extends BaseSwipBackAppCompatActivity implements WheelBaseDatePickerDialog.OnDateTimePickListener  {
    @BindView(R.id.tv_order_area)
    TextView tv_order_area;
    @BindView(R.id.tv_order_begin_time)
    TextView tv_order_begin_time;
    @BindView(R.id.tv_order_stay_time)
    TextView tv_order_stay_time;
    @BindView(R.id.btn_submit)
    Button btn_submit;
    private WheelBaseDatePickerDialog mDateTimeDialog;
    private String mArea;
    private String mTenancy;
    /**
     * Index 0 is area, 1 is begin date and 2 is stay time; all start false.
     */
    private boolean[] mFlag = new boolean[]{false, false, false};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_table_filter);
        ButterKnife.bind(this);
        initTitleBar();
        initView();
        initEvent();
        initData();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText(R.string.order_table);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        tv_order_area.setText("");
        tv_order_stay_time.setText("");
        // The date defaults to today, so its flag is set at once and only area and stay time
        // remain. After this the flags are [false, true, false] and submit starts disabled.
        tv_order_begin_time.setText(DateUtils.getDateString(System.currentTimeMillis(), 0, "yyyy-MM-dd"));
        mFlag[1] = true;
        checkButton();
    }

    private void initView() {
        mDateTimeDialog = new WheelBaseDatePickerDialog(this);
        mDateTimeDialog.setOnDateTimePickListener(this);
        //设置显示日期时间选择框
        mDateTimeDialog.setVisibility(true, true, true, false, false);
        //设置日期选择间隔时间
        mDateTimeDialog.setDelayInterval(0);
    }

    @OnClick(R.id.id_order_area)
    public void orderArea() {
        Intent intent = new Intent(this, OrderChooseActivity.class);
        // Type 0 asks the chooser for an area; the result comes back under request code 2.
        intent.putExtra("key_order_choose_type", 0);
        startActivityForResult(intent, 2);
    }

    @OnClick(R.id.id_order_begin_time)
    public void orderBeginTime() {
        mDateTimeDialog.show();
    }

    @OnClick(R.id.id_order_stay_time)
    public void orderStayTime() {
        Intent intent = new Intent(this, OrderChooseActivity.class);
        intent.putExtra("key_order_choose_type", 1);
        // Type 1 asks the chooser for a stay time; the result comes back under request code 3.
        startActivityForResult(intent, 3);
    }

    @OnClick(R.id.btn_submit)
    public void submit(){
        Intent intent = new Intent(this, OrderTableActivity.class);
        intent.putExtra("key_order_choose_area", mArea);
        // The date is read from the label, so it is whatever initData or onDateTimePick last
        // wrote, in yyyy-MM-dd form.
        intent.putExtra("key_order_choose_begin_time", tv_order_begin_time.getText());
        intent.putExtra("key_order_choose_tenancy", mTenancy);
        startActivityForResult(intent, 5);
    }

    private void initEvent() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 2 && resultCode == RESULT_OK){
            // A null result Intent leaves the previous choice and its flag unchanged.
            if (data != null) {
                RetTableSearch.TableSearchInfo info = (RetTableSearch.TableSearchInfo) data.getSerializableExtra("key_order_choose_result");
                tv_order_area.setText(info.getVal());
                mArea = info.getVal();
                mFlag[0] = true;
                checkButton();
            }
        } else if(requestCode == 3 && resultCode == RESULT_OK){
            if (data != null) {
                RetTableSearch.TableSearchInfo info = (RetTableSearch.TableSearchInfo) data.getSerializableExtra("key_order_choose_result");
                tv_order_stay_time.setText(info.getVal());
                mTenancy = info.getVal();
                mFlag[2] = true;
                checkButton();
            }
        } else if(requestCode == 5 && resultCode == RESULT_OK) {
            // A success result from the search screen ends this screen as well.
            finish();
        }
    }

    private void checkButton(){
        // Example: after choosing only an area, the flags are [true, true, false]; index 2 fails
        // and the button stays disabled. Once a stay time is chosen, the loop finds no false entry
        // and the button is enabled.
        for(int i = 0; i < mFlag.length; i++) {
            if(!mFlag[i]){
                btn_submit.setEnabled(false);
                return;
            }
        }
        btn_submit.setEnabled(true);
    }

    @Override
    public void onDateTimePick(boolean state, long minDate) {
        // When state is true, minDate replaces the label. Otherwise the label stays unchanged and
        // a toast shows minDate as the earliest date allowed. The date flag is not touched here
        // because initData already set it.
        if(state) {
            tv_order_begin_time.setText(DateUtils.getDateString(minDate, 0, "yyyy-MM-dd"));
        } else {
            ToastUtil.shwoBottomToast(this, "可选日期最早为："+DateUtils.getDateString(minDate, 0, "yyyy-MM-dd"));
        }
    }
}

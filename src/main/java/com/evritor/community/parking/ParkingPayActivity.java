/*
 * Lets the user pick a car park for the current project and enter a plate, then looks up the
 * matching parking record and opens ParkingOrderActivity to pay it. onCreate binds the views, then
 * initData creates the two request elements and loads the car park for CacheUtils.getProjectId();
 * getParking fills mParkInfo, and getParkingRecord sends that park's id together with the plate.
 * The flag array is shared state: the text watcher, onActivityResult and getParking each set one
 * slot and call checkEnable, which enables submit only when all three are true. isFirst chooses
 * whether progress shows in the full-screen LoadStateView or in a loading dialog.
 */
package com.evritor.community.parking;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetMyCar;
import com.evritor.community.data.RetParkRecord;
import com.evritor.community.data.RetParking;
import com.evritor.community.download.ParkRecordElement;
import com.evritor.community.download.ParkingElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.personal.MyCarActivity;
import com.evritor.community.personal.MyCarProvinceCodeActivity;
import com.evritor.community.project.ChangeProjectActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.IntentUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

public class ParkingPayActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.id_container)
    View mContainer;
    @BindView(R.id.tv_parking_project)
    TextView tv_parking_name;
    @BindView(R.id.tv_car_code)
    TextView tv_car_code;
    @BindView(R.id.et_car_no)
    EditText et_car_no;
    @BindView(R.id.btn_submit)
    Button btn_submit;

    /**
     * True while the first load, or a reload from the failed state view, is in flight; getParking
     * uses it to choose the state view over a dialog, and both of its callbacks set it back to
     * false.
     */
    private boolean isFirst = false;
    private ParkingElement mParkingElement;
    private ParkRecordElement mParkRecordElement;
    /**
     * Car park from the last getParking response, null when none was found; query refuses to
     * search until it is set, and it is passed on to ParkingOrderActivity with the record.
     */
    private RetParking.ParkInfo mParkInfo;
    // 停车场、车牌省份、车牌号是否都已填写
    private boolean flag[] = new boolean[]{false, false, false};

    /**
     * Result comes back in onActivityResult with the new project id.
     */
    @OnClick(R.id.btn_change_project)
    public void changeProject() {
        Intent intent = new Intent(this, ChangeProjectActivity.class);
        startActivityForResult(intent, IntentUtil.REQUEST_CODE_CHANGE_PROJECT);
    }

    /**
     * Result comes back with the chosen province code.
     */
    @OnClick(R.id.tv_car_code)
    public void chooseCarCode() {
        Intent intent = new Intent(this, MyCarProvinceCodeActivity.class);
        startActivityForResult(intent, IntentUtil.REQUEST_CODE_CAR_CODE);
    }

    /**
     * The key_pick_car extra asks MyCarActivity to return a car.
     */
    @OnClick(R.id.btn_car)
    public void chooseCar() {
        Intent intent = new Intent(this, MyCarActivity.class);
        intent.putExtra("key_pick_car", true);
        startActivityForResult(intent, IntentUtil.REQUEST_CODE_CAR);
    }

    @OnClick(R.id.btn_submit)
    public void query() {
        // The car park is checked before the plate, so a single tap shows at most one toast.
        if (mParkInfo == null) {
            ToastUtil.shwoBottomToast(this, "请选择停车场");
        } else {
            String carCode = tv_car_code.getText().toString().trim();
            String carNo = et_car_no.getText().toString().trim();
            // Both parts are trimmed here, but the watcher on et_car_no does not trim, so a number
            // of only spaces enables the button and still ends at this toast. The plate sent is
            // the province code followed by the number, e.g. "A" and "B123" give "AB123".
            if (carCode.equals("") || carNo.equals("")) {
                ToastUtil.shwoBottomToast(this, "请输入车牌号");
            } else {
                //查询记录
                mParkRecordElement.setParams(mParkInfo.getParkingId(), carCode + carNo);
                getParkingRecord();
            }
        }
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps are ignored while a load runs; otherwise isFirst is raised so the response swaps
        // the state view back to the form, and the project id is read afresh from the cache.
        if (!mLoadStateView.isLoading()) {
            isFirst = true;
            mParkingElement.setParams(CacheUtils.getProjectId());
            getParking();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_parking_pay);
        // Binding must follow setContentView, because the annotated views only exist once the
        // layout is inflated.
        ButterKnife.bind(this);
        initTitleBar();
        initView();
        initEvent();
        initData();
    }

    private void initTitleBar() {
        final TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText("缴停车费");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        // Submit starts disabled, while the province slot counts as filled from the start, so at
        // first only the car park and the plate number hold the button back.
        btn_submit.setEnabled(false);
        flag[1] = true;
    }

    private void initEvent() {
        et_car_no.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Any non-empty text, spaces included, marks the plate number as filled.
                flag[2] = !s.toString().equals("");
                checkEnable();
            }
        });
    }

    private void initData() {
        // Both elements are created once and reused; setParams replaces their parameters before
        // each request.
        mParkingElement = new ParkingElement();
        mParkRecordElement = new ParkRecordElement();
        ViewUtil.gone(mContainer);
        // The form stays hidden behind the loading view until the first getParking response
        // arrives.
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        isFirst = true;
        mParkingElement.setParams(CacheUtils.getProjectId());
        getParking();
    }

    @Override
    protected void onDestroy() {
        // The same element objects that built the requests are handed to cancelPendingRequests,
        // before the activity itself is torn down.
        MyApplication.getInstance().cancelPendingRequests(mParkingElement);
        MyApplication.getInstance().cancelPendingRequests(mParkRecordElement);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switching project clears the shown name and resets flag[0] before the new load, so
        // submit stays disabled while mParkInfo still holds the old car park.
        if (requestCode == IntentUtil.REQUEST_CODE_CHANGE_PROJECT && resultCode == RESULT_OK) {
            if (data != null) {
                String projectId = data.getStringExtra("key_project_id");
                tv_parking_name.setText("");
                flag[0] = false;
                checkEnable();
                mParkingElement.setParams(projectId);
                getParking();
            }
        } else if (requestCode == IntentUtil.REQUEST_CODE_CAR && resultCode == RESULT_OK) {
            if (data != null) {
                RetMyCar.CarInfo info = (RetMyCar.CarInfo) data.getSerializableExtra("key_car_info");
                if (info != null) {
                    // setText on et_car_no fires the text watcher, which sets flag[2] from the
                    // text; the lines after then force both plate slots to true.
                    tv_car_code.setText(info.getCarCode());
                    et_car_no.setText(info.getCarNo());
                    flag[1] = true;
                    flag[2] = true;
                    checkEnable();
                }
            }
        } else if (requestCode == IntentUtil.REQUEST_CODE_CAR_CODE && resultCode == RESULT_OK) {
            if (data != null) {
                String carCode = data.getStringExtra("key_car_code");
                tv_car_code.setText(carCode);
                flag[1] = true;
                checkEnable();
            }
        } else if (requestCode == IntentUtil.REQUEST_CODE_PARK_ORDER && resultCode == RESULT_OK) {
            // A finished order is passed up to this screen's caller by closing with RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }

    private void getParking() {
        // Later loads, such as after a project change, keep the form visible and use a dialog
        // instead of the state view.
        if (!isFirst) {
            showLoadingDialog();
        }
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mParkingElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mParkingElement.parseResponseData(response);
                // The first response swaps the state view for the form; later ones only close the
                // dialog.
                if (isFirst) {
                    ViewUtil.gone(mLoadStateView);
                    ViewUtil.visiable(mContainer);
                    isFirst = false;
                } else {
                    dissmissLoadingDialog();
                }
                // A null info means the project has no car park: the name is cleared and flag[0]
                // reset, so submit stays disabled.
                mParkInfo = mParkingElement.getRet().getInfo();
                if (mParkInfo == null) {
                    tv_parking_name.setText("");
                    ToastUtil.shwoBottomToast(ParkingPayActivity.this, "还没有停车场信息");
                    flag[0] = false;
                    checkEnable();
                } else {
                    tv_parking_name.setText(mParkInfo.getParkingName());
                    flag[0] = true;
                    checkEnable();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed first load leaves the state view in its failure state, where a tap
                // calls reload; later failures are passed to VolleyErrorHelper.
                if (isFirst) {
                    mLoadStateView.loadDataFail();
                    isFirst = false;
                } else {
                    dissmissLoadingDialog();
                    VolleyErrorHelper.handleError(error, ParkingPayActivity.this);
                }
            }
        }));
    }

    private void checkEnable() {
        // Stops at the first false slot; e.g. {true, true, false} disables the button at index 2,
        // and only {true, true, true} reaches the enable line.
        for (int i = 0; i < flag.length; i++) {
            if (!flag[i]) {
                btn_submit.setEnabled(false);
                return;
            }
        }
        btn_submit.setEnabled(true);
    }

    private void getParkingRecord() {
        // No isFirst check here, because the form is already shown, so progress always uses the
        // dialog.
        showLoadingDialog();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mParkRecordElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                mParkRecordElement.parseResponseData(response);
                dissmissLoadingDialog();
                RetParkRecord.ParkRecordInfo recordInfo = mParkRecordElement.getRet().getInfo();
                // A null record means no order was found for that plate at this car park;
                // otherwise the park and the record go to ParkingOrderActivity, whose RESULT_OK is
                // handled in onActivityResult.
                if (recordInfo == null) {
                    ToastUtil.shwoBottomToast(ParkingPayActivity.this, "没有查到停车订单");
                } else {
                    Intent intent = new Intent(ParkingPayActivity.this, ParkingOrderActivity.class);
                    intent.putExtra("key_parking_info", mParkInfo);
                    intent.putExtra("key_parking_record", recordInfo);
                    startActivityForResult(intent, IntentUtil.REQUEST_CODE_PARK_ORDER);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                VolleyErrorHelper.handleError(error, ParkingPayActivity.this);
            }
        }));
    }
}

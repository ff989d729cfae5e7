/*
 * Lets the user add a new delivery address or edit an existing one by filling in a contact name
 * and phone number and picking a location from ChooseAddrActivity. The arguments choose the mode
 * and, for editing, supply the address to prefill. Text watchers and the address result set the
 * three mFlag entries, and checkEnable enables the confirm button only when all of them are true.
 * On confirm, submit checks the phone number and fills the shared ShippingAddressAddElement with a
 * type and the fields, then addAddress sends it through the app's Volley queue. A successful
 * response finishes the host activity with RESULT_OK.
 */
package com.evritor.community.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseFragment;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetShippingAddress;
import com.evritor.community.data.RetVisitAddr;
import com.evritor.community.download.ShippingAddressAddElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.most.food.ChooseAddrActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.PickContactUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

public class AddCompanyAddressFragment extends BaseFragment {
    private Button btn_contacts;
    private EditText et_name;
    private EditText et_phone;
    private View view_address;
    private TextView tv_address;
    private Button btn_ok;

    /**
     * Indexes 0, 1 and 2 must all be true before the confirm button is enabled; see checkEnable.
     */
    private boolean[] mFlag = {false, false, false};//name,phone,address

    private boolean isAdd;                          //是否是新增地址
    private ShippingAddressAddElement mShippingAddressAddElement;
    /**
     * Read only in edit mode, where its id is sent with the update.
     */
    private RetShippingAddress.ShippingAddressInfo mAddressInfo;//编辑地址的实体对象
    private PickContactUtil mPickContactUtil;
    /**
     * Holds the project, building, unit and address that submit sends. It is set from mAddressInfo
     * when editing or from ChooseAddrActivity's result. The address flag is only raised alongside
     * it, so submit can rely on it once the button is enabled.
     */
    private RetVisitAddr.VisitAddrInfo mAddrInfo;   //选择地址的实体对象
    private Unbinder mUnbinder;
    /**
     * The response handler reads this to choose its toast, so it must be set before the request is
     * sent.
     */
    private int mType = 0;//0新增地址，1编辑地址， 2删除地址

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_company_address, container, false);
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments default to edit mode, in which case mAddressInfo may be null.
        isAdd = getArguments().getBoolean("key_add_address", false);
        mAddressInfo = (RetShippingAddress.ShippingAddressInfo) getArguments().getSerializable("key_address_info");
        initView(view);
        initEvent();
        initData();
    }

    private void initView(View view) {
        btn_contacts = (Button) view.findViewById(R.id.btn_contants);
        et_name = (EditText) view.findViewById(R.id.et_guest_name);
        et_phone = (EditText) view.findViewById(R.id.et_guest_phone);
        view_address = view.findViewById(R.id.id_address);
        tv_address = (TextView) view.findViewById(R.id.tv_address);
        btn_ok = (Button) view.findViewById(R.id.btn_ok);
        // Starts disabled until every flag in mFlag is raised.
        btn_ok.setEnabled(false);
        et_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty, matching the trim used in submit.
                if (s.toString().trim().equals("")) {
                    mFlag[0] = false;
                } else {
                    mFlag[0] = true;
                }
                checkEnable();
            }
        });

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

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

    private void initEvent() {
        btn_contacts.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isFastDoubleClick filters repeated taps so the picker is not opened twice.
                if (!Utils.isFastDoubleClick())
                    mPickContactUtil.pickContact();
            }
        });

        view_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(getActivity(), ChooseAddrActivity.class);
                    // Request code 1 is matched in onActivityResult, together with result code 1
                    // from the chooser.
                    startActivityForResult(intent, 1);
                }
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void initData() {
        mShippingAddressAddElement = new ShippingAddressAddElement();
        // Only the token is fixed here; the per-request fields are set in submit.
        mShippingAddressAddElement.setFixedParams(CacheUtils.getToken());
        if (isAdd) {//新增地址
            // setText fires the text watchers, so a non-empty login name and phone raise flags 0
            // and 1 on their own.
            et_name.setText(CacheUtils.getLoginInfo().getUserName());
            et_phone.setText(CacheUtils.getLoginInfo().getTel());
        } else {//编辑地址
            if (mAddressInfo != null) {
                et_name.setText(mAddressInfo.getUserName());
                et_phone.setText(mAddressInfo.getUserPhone());
                tv_address.setText(mAddressInfo.getViewAddList());
                // Rebuilds a VisitAddrInfo from the saved address, so submit reads the same fields
                // whether or not the user picks a new location. The area id is carried as the unit
                // id.
                mAddrInfo = new RetVisitAddr.VisitAddrInfo();
                mAddrInfo.setProjectName(mAddressInfo.getCellName());
                mAddrInfo.setProjectId(mAddressInfo.getProjectId());
                mAddrInfo.setAddr(mAddressInfo.getAddr());
                mAddrInfo.setBuildId(mAddressInfo.getBuildingId());
                mAddrInfo.setUnitId(mAddressInfo.getAreaId());
                mFlag[0] = true;
                mFlag[1] = true;
                mFlag[2] = true;
            }
        }
        // Puts the cursor at the end of the prefilled name.
        et_name.setSelection(et_name.getText().length());
        // Created here, so the contact button and onActivityResult depend on onViewCreated having
        // run first.
        mPickContactUtil = new PickContactUtil(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The contact picker gets the first look at every result. Only results it does not claim
        // are checked against the address chooser.
        if (mPickContactUtil.onActivityResult(requestCode, resultCode, data)) {
            et_name.setText(mPickContactUtil.getContactName());
            et_phone.setText(mPickContactUtil.getContactPhone());
        } else if (requestCode == 1 && resultCode == 1) {
            mAddrInfo = (RetVisitAddr.VisitAddrInfo) data.getSerializableExtra("ADDR");
            // Shows only the unit name, whereas edit mode first shows the saved full address text.
            tv_address.setText(mAddrInfo.getUnitName());
            mFlag[2] = true;
            checkEnable();
        }
    }

    private void checkEnable() {
        // Returns at the first false flag. For example, with name and phone filled but no address,
        // mFlag is true, true, false and the button stays disabled.
        for (int i = 0; i < mFlag.length; i++) {
            if (!mFlag[i]) {
                btn_ok.setEnabled(false);
                return;
            }
        }
        btn_ok.setEnabled(true);
    }

    private void submit() {

        String name = et_name.getText().toString().trim();
        String tel = et_phone.getText().toString().trim();
        // The phone format is checked only on submit; the text watcher checks only that the field
        // is non-empty.
        if (!Utils.isMobileNO(tel)) {
            ToastUtil.shwoBottomToast(getActivity(), "请输入正确手机号码!");
        } else {
            // Type 0 sends an empty id for a new address, and type 1 sends the edited address's
            // id. mType mirrors the element type for the toast in the response handler.
            if (isAdd) {
                mType = 0;
                mShippingAddressAddElement.setType(0);
                mShippingAddressAddElement.setParams(name, tel, mAddrInfo.getProjectName(), mAddrInfo.getProjectId(), mAddrInfo.getBuildId(),
                        mAddrInfo.getUnitId(), mAddrInfo.getAddr(), "");
                addAddress();
            } else {
                mType = 1;
                mShippingAddressAddElement.setType(1);
                mShippingAddressAddElement.setParams(name, tel, mAddrInfo.getProjectName(), mAddrInfo.getProjectId(), mAddrInfo.getBuildId(),
                        mAddrInfo.getUnitId(), mAddrInfo.getAddr(), mAddressInfo.getId());
                addAddress();
            }
        }
    }

    private void delAddress() {
        mType = 2;
        mShippingAddressAddElement.setType(2);
        mShippingAddressAddElement.setParams("", "", "", "", "", "", "", mAddressInfo.getId());
        addAddress();
        EventBus.getDefault().post(new FoodOrderEvent(mAddressInfo.getId(), "type_detete_address"));
    }

    /**
     * Sends whatever request mShippingAddressAddElement currently holds, of whichever type was
     * set, and shows the loading dialog until one of the listeners runs.
     */
    private void addAddress() {
        showLoadingDialog();
        ListStringRequest listStringRequest = new ListStringRequest(mShippingAddressAddElement,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        dissmissLoadingDialog();
                        // The response is parsed into the element before the activity check, and
                        // the toast is chosen from mType alone.
                        mShippingAddressAddElement.parseResponseData(response);
                        // The fragment may be detached by the time Volley delivers, so both
                        // callbacks stop when there is no activity.
                        if (getActivity() == null) {
                            return;
                        }
                        if (mType == 0) {
                            ToastUtil.shwoBottomToast(getActivity(), "新增成功");
                        } else if (mType == 1) {
                            ToastUtil.shwoBottomToast(getActivity(), "修改成功");
                        } else if (mType == 2) {
                            ToastUtil.shwoBottomToast(getActivity(), "删除成功");
                        }
                        // Reports RESULT_OK to whatever started the host activity and closes it,
                        // so the form is left after any successful response.
                        getActivity().setResult(Activity.RESULT_OK);
                        getActivity().finish();
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dissmissLoadingDialog();
                if (getActivity() == null) {
                    return;
                }
                // An UnkonwStatusException gets a generic failure toast; every other Volley error
                // is passed to VolleyErrorHelper.
                if (error instanceof UnkonwStatusException) {
                    //返回异常数据
                    ToastUtil.shwoBottomToast(getActivity(), R.string.error_failed);
                } else {
                    VolleyErrorHelper.handleError(error, getActivity());
                }
            }
        }
        );
        MyApplication.getInstance().addToRequestQueue(listStringRequest);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }


}

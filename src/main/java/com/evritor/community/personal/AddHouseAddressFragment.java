/*
 * Lets the user create a new shipping address or edit an existing one, sends it to the server, and
 * closes the host activity once the save succeeds. The fragment arguments pick the mode. In add
 * mode, name and phone are prefilled from the cached login. In edit mode, the form and the
 * province, city and district beans are rebuilt from the passed address. Three text watchers and
 * the region picker keep four emptiness flags, and checkEnable enables the confirm button only
 * when all four are false. The region tree is parsed from an asset on an IO thread and cached
 * after the first successful load; submit copies the form into one Volley request element, which
 * onDestroyView cancels.
 */
package com.evritor.community.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bigkoo.pickerview.OptionsPickerView;
import com.evritor.community.BaseFragment;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.MailOrderAddressBean;
import com.evritor.community.data.MailOrderAddressSelectBean;
import com.evritor.community.data.RetShippingAddress;
import com.evritor.community.download.ShippingFamilyAddressElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.food.parser.PullMailOrderAddressBeanParser;
import com.evritor.community.interactor.DefaultObserver;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PickContactUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.ArrayList;

public class AddHouseAddressFragment extends BaseFragment{

    private final String TAG = "AddHouseAddressFragment";
    private String phone;
    private String name;
    private String address;
    private String addressDetail;

    /**
     * The flags start true so the button stays disabled until every value is present. In edit mode
     * isEmptyAddress is cleared in initData, while the other three are cleared by the watchers
     * when initView prefills the fields.
     */
    private boolean isEmptyPhone = true;
    private boolean isEmptyName = true;
    private boolean isEmptyAddress = true;
    private boolean isEmptyAddressDetail = true;

    private ShippingFamilyAddressElement mFamilyAddressElement;
    private RetShippingAddress.ShippingAddressInfo mAddressInfo;

    /**
     * The three chosen region levels come either from the edited address in initData or from the
     * picker, and submit reads both their names and codes. Submit assumes they are set, which in
     * add mode happens only through the picker.
     */
    private MailOrderAddressBean province;
    private MailOrderAddressBean city;
    private MailOrderAddressBean street;

    @BindView(R.id.et_guest_phone)
    EditText mEtGuestPhone;
    @BindView(R.id.et_guest_name)
    EditText mEtGuestName;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.et_address_detail)
    EditText mEtAddressDetail;
    @BindView(R.id.btn_ok)
    Button mBtnOk;
    @BindView(R.id.btn_contants)
    Button mBtnContants;
    @BindView(R.id.id_address)
    RelativeLayout mIdAddress;
    @BindView(R.id.id_address_detail)
    RelativeLayout mIdAddressDetail;
    @BindView(R.id.id_guest_name)
    RelativeLayout mIdGuestName;
    @BindView(R.id.id_guest_phone)
    RelativeLayout mIdGuestPhone;
    private Unbinder mUnbinder;

    /**
     * Sent with the request as 0 for add and 1 for edit. isAdd separately decides whether the id
     * is sent and which success toast is shown.
     */
    private int operationType;
    private boolean isAdd;
    private CompositeDisposable mCompositeSubscription;
    private PickContactUtil mPickContactUtil;
    /**
     * Null until the asset has been parsed successfully, so a failed load leaves it null and the
     * next tap on the region row retries.
     */
    private MailOrderAddressSelectBean mAddressSelectBean;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_add_house_address,container,false);
        mUnbinder = ButterKnife.bind(this,root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initEvent must run before initView. The setText calls in initView then fire the
        // watchers, which copy the prefilled text into phone, name and addressDetail and clear
        // their flags; in the other order those fields would stay null until the user typed.
        initData();
        initEvent();
        initView();
    }

    private void initData(){
        mCompositeSubscription = new CompositeDisposable();
        mFamilyAddressElement = new ShippingFamilyAddressElement();
        // Edit mode is the default when the flag is absent. It needs key_address_info in the
        // arguments, because the region beans are built from it straight away.
        isAdd = getArguments().getBoolean("key_add_address",false);
        mAddressInfo = (RetShippingAddress.ShippingAddressInfo) getArguments().getSerializable("key_address_info");

        if(isAdd){
            operationType = 0;
        }else{
            operationType = 1;
            // The beans are given address types 0, 1 and 3, alongside the stored names and codes.
            // This lets submit treat an unchanged region exactly like one picked from the picker.
            province =new MailOrderAddressBean();
            province.setAddressType(0);
            province.setRegionName(mAddressInfo.getProcName());
            province.setRegionCode(mAddressInfo.getProcCode());
            city =new MailOrderAddressBean();
            city.setAddressType(1);
            city.setRegionName(mAddressInfo.getCityName());
            city.setRegionCode(mAddressInfo.getCityCode());
            street =new MailOrderAddressBean();
            street.setAddressType(3);
            street.setRegionName(mAddressInfo.getDistrictName());
            street.setRegionCode(mAddressInfo.getDistrictCode());

            // The region text is already known from the stored address, so it counts as filled
            // without opening the picker.
            isEmptyAddress = false;
        }
        mPickContactUtil = new PickContactUtil(this);
    }

    private void initView(){
        if(isAdd){
            // Only name and phone come from the login cache; region and detail start blank, so
            // their flags keep the button off.
            mEtGuestName.setText(CacheUtils.getLoginInfo().getUserName());
            mEtGuestPhone.setText(CacheUtils.getLoginInfo().getTel());
        }else{
            if(mAddressInfo != null){
                mEtGuestPhone.setText(mAddressInfo.getUserPhone());
                mEtGuestName.setText(mAddressInfo.getUserName());
                // When province and city share a name, the province is left out. For example,
                // province "A", city "A" and district "B" display as "AB" rather than "AAB". The
                // picker callback applies the same rule.
                if(province.getRegionName().equals(city.getRegionName())){
                    address = city.getRegionName() + street.getRegionName();
                }else{
                    address = province.getRegionName() + city.getRegionName() + street.getRegionName();;
                }
                // The address field is also the prefix of the full address that submit sends.
                mTvAddress.setText(address);
                mEtAddressDetail.setText(mAddressInfo.getShortAddr());
            }
        }
    }

    @OnClick({2131755640, 2131756068, 2131756066, 2131756075, 2131757244, 2131755444})
    public void onClick(View view){
        // Only three view ids have cases here; a click on any other bound view does nothing.
        switch (view.getId()) {
            case R.id.btn_ok:{
                submit();
            }
            break;

            case R.id.btn_contants:{
                // The double-click guard stops the contact picker from being launched twice by a
                // quick repeat tap.
                if (!Utils.isFastDoubleClick()) {
                    mPickContactUtil.pickContact();
                }
            }
            break;

            case R.id.id_address:{
                showAddressPicker();
            }
            break;
        }
    }

    /**
     * Each watcher stores the latest text and recomputes its flag from it. TextUtils.isEmpty only
     * checks length, so text made only of spaces counts as filled.
     */
    private void initEvent(){
        mEtGuestPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                phone = s.toString();
                isEmptyPhone = TextUtils.isEmpty(phone);
                checkEnable();
            }
        });
        mEtGuestName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                name = s.toString();
                isEmptyName = TextUtils.isEmpty(name);
                checkEnable();
            }
        });
        mEtAddressDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                addressDetail = s.toString();
                isEmptyAddressDetail = TextUtils.isEmpty(addressDetail);
                checkEnable();
            }
        });
    }

    /**
     * On the first call the tree is loaded asynchronously and the picker is shown from onNext.
     * Later calls reuse the cached tree and build the picker at once. If loading fails, the error
     * is only logged and the dialog dismissed.
     */
    private void showAddressPicker() {
        if (mAddressSelectBean == null) {
            showLoadingDialog();

            Disposable subscription = Observable.create(new ObservableOnSubscribe<MailOrderAddressSelectBean>() {
                @Override
                public void subscribe(ObservableEmitter<MailOrderAddressSelectBean> emitter) throws Exception {
                    try {
                        InputStream is = getActivity().getAssets().open("province_data.xml");
                        PullMailOrderAddressBeanParser pullBookParser = new PullMailOrderAddressBeanParser();
                        MailOrderAddressSelectBean mailOrderAddressSelectBean = pullBookParser.parse(is);
                        // Exactly one value is emitted per load, and nothing completes the stream,
                        // so onComplete has no work to do.
                        emitter.onNext(mailOrderAddressSelectBean);
                    } catch (Exception e) {
                        emitter.onError(e);
                    }
                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DefaultObserver<MailOrderAddressSelectBean>() {
                @Override
                public void onComplete() {

                }

                @Override
                public void onError(Throwable e) {
                    dissmissLoadingDialog();
                    LogUtils.e(TAG,e.toString());
                }

                @Override
                public void onNext(MailOrderAddressSelectBean mailOrderAddressSelectBean) {
                    dissmissLoadingDialog();
                    // Caching here sends every later call down the else branch, skipping the parse
                    // and the loading dialog.
                    mAddressSelectBean = mailOrderAddressSelectBean;
                    OptionsPickerView pvOptions = new OptionsPickerView(getActivity());
                    //三级联动效果
                    pvOptions.setPicker(mAddressSelectBean.getProvinceBeanList(), mAddressSelectBean.getCityBeanListList(), mAddressSelectBean.getStreetListListList(), true);
                    pvOptions.setTitle("所在地区");
                    pvOptions.setCancelable(true);
                    pvOptions.setCyclic(false, false, false);
                    //设置默认选中的三级项目
                    pvOptions.setSelectOptions(0, 0, 0);
                    //监听确定选择按钮
                    pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // The three wheel positions index nested lists. Cities are indexed by
                            // province, then city; districts by province, city, then district. For
                            // example, positions (2, 1, 0) select the third province, its second
                            // city and that city's first district.
                            province = mAddressSelectBean.getProvinceBeanList().get(options1);
                            city = mAddressSelectBean.getCityBeanListList().get(options1).get(option2);
                            street = mAddressSelectBean.getStreetListListList().get(options1).get(option2).get(options3);
                            if (province.getRegionName().equals(city.getRegionName())) {
                                address = city.getRegionName() + street.getRegionName();
                            } else {
                                address = province.getRegionName() + city.getRegionName() + street.getRegionName();
                            }
                            mTvAddress.setText(address);
                            // The picker is the only place besides edit-mode init that marks the
                            // address filled, so in add mode it also sets the beans that submit
                            // needs.
                            isEmptyAddress = false;
                            checkEnable();
                        }
                    });
                    pvOptions.show();
                }
            });
            // Adding the subscription to the composite lets onDestroyView dispose it, so a late
            // result cannot open a picker after the views are gone.
            mCompositeSubscription.add(subscription);
        } else {
            // Same picker and callback as in onNext, built directly from the cached tree.
            OptionsPickerView pvOptions = new OptionsPickerView(getActivity());
            //三级联动效果
            pvOptions.setPicker(mAddressSelectBean.getProvinceBeanList(), mAddressSelectBean.getCityBeanListList(), mAddressSelectBean.getStreetListListList(), true);
            pvOptions.setTitle("所在地区");
            pvOptions.setCyclic(false, false, false);
            pvOptions.setCancelable(true);
            //设置默认选中的三级项目
            pvOptions.setSelectOptions(0, 0, 0);
            //监听确定选择按钮
            pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    province = mAddressSelectBean.getProvinceBeanList().get(options1);
                    city = mAddressSelectBean.getCityBeanListList().get(options1).get(option2);
                    street = mAddressSelectBean.getStreetListListList().get(options1).get(option2).get(options3);
                    if (province.getRegionName().equals(city.getRegionName())) {
                        address = city.getRegionName() + street.getRegionName();
                    } else {
                        address = province.getRegionName() + city.getRegionName() + street.getRegionName();
                    }
                    mTvAddress.setText(address);
                    isEmptyAddress = false;
                    checkEnable();
                }
            });
            pvOptions.show();
        }
    }

    private void checkEnable(){
        if (!isEmptyPhone && !isEmptyName && !isEmptyAddress && !isEmptyAddressDetail) {
            mBtnOk.setEnabled(true);
        } else {
            mBtnOk.setEnabled(false);
        }
    }

    private void submit(){
        // The phone number is format-checked here because the button only guarantees it is
        // non-empty. On failure a toast is shown and no request is made.
        if(!Utils.isMobileNO(phone)){
            ToastUtil.shwoBottomToast(getActivity(),"请输入正确手机号码!");
            return;
        }
        // The same element object is reused on every submit, so each field is overwritten each
        // time. The id is set only in edit mode and is never assigned in add mode.
        mFamilyAddressElement.setOperationType(operationType);
        if(!isAdd){
            mFamilyAddressElement.setId(mAddressInfo.getId());
        }
        mFamilyAddressElement.setUserPhone(phone);
        mFamilyAddressElement.setUserName(name);
        mFamilyAddressElement.setProcName(province.getRegionName());
        mFamilyAddressElement.setProcCode(province.getRegionCode());
        mFamilyAddressElement.setCityName(city.getRegionName());
        mFamilyAddressElement.setCityCode(city.getRegionCode());
        mFamilyAddressElement.setDistrictName(street.getRegionName());
        mFamilyAddressElement.setDistrictCode(street.getRegionCode());
        mFamilyAddressElement.setShortAddr(addressDetail);
        //前半段地址+后半段详情地址
        mFamilyAddressElement.setAddr(address +addressDetail);

        showLoadingDialog();
        // The element is also the key that onDestroyView uses to cancel the request. Any
        // successful response counts as saved: it shows the mode's toast, sets RESULT_OK on the
        // host activity and finishes it.
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mFamilyAddressElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                dissmissLoadingDialog();
                if(isAdd){
                    ToastUtil.shwoBottomToast(getActivity(), "新增成功");
                }else{
                    ToastUtil.shwoBottomToast(getActivity(), "修改成功");
                }

                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dissmissLoadingDialog();
                // UnkonwStatusException gets a generic failure message; every other error is
                // passed to the shared error helper.
                if (volleyError instanceof UnkonwStatusException){
                    ToastUtil.shwoBottomToast(getActivity(), R.string.error_failed);
                }else{
                    VolleyErrorHelper.handleError(volleyError,getActivity());
                }
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // PickContactUtil decides whether the result is its own pick. The setText calls then fire
        // the watchers, which refresh the name and phone fields and the button state.
        if (mPickContactUtil.onActivityResult(requestCode, resultCode, data)) {
            mEtGuestName.setText(mPickContactUtil.getContactName());
            mEtGuestPhone.setText(mPickContactUtil.getContactPhone());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding and disposing here keeps async callbacks from touching views that have been
        // destroyed.
        if (mUnbinder != null){
            mUnbinder.unbind();
        }

        if (mCompositeSubscription !=null){
            mCompositeSubscription.dispose();
        }

        // Cancels a pending save so its listeners do not run after the views are gone.
        MyApplication.getInstance().cancelPendingRequests(mFamilyAddressElement);
    }
}

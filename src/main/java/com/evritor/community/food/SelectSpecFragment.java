/*
 * Bottom sheet for choosing a product specification and a quantity. onViewCreated reads the
 * product detail, the starting spec position, the quantity, the minimum quantity and two flags
 * from the arguments; initView then shows the spec tags and product info, and initEvent wires up
 * the quantity field and the tag selection. selectSpec, buyNumber and lowestNum are shared by the
 * text watcher, the tag listener and the plus and minus buttons, and choosing another spec resets
 * the quantity to that spec's minimum. Confirm and dismiss only post a HomeRefreshEvent on
 * EventBus, with a type string picked by isInDetailActivity; they do not close the sheet
 * themselves.
 */
package com.evritor.community.food;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evritor.community.data.ProductDetailModel;
import com.evritor.community.data.ProductModel;
import com.evritor.community.data.ProductSpecificationModel;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.taggroup.TagGroup;
import com.evritor.upload.UploadAdapter;
import com.flipboard.bottomsheet.commons.BottomSheetFragment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品选择规格页面
 */
public class SelectSpecFragment extends BottomSheetFragment {

    /**
     * Argument keys read in onViewCreated; resetFoodInfo reads productDetailModel without a null
     * check, so the product detail argument must be given.
     */
    public static final String KEY_PRODUCT_DETAIL = "key_product_detail";
    public static final String KEY_SELECT_SPEC_POSITION = "key_select_spec_position";          //选择的商品规格
    public static final String KEY_BUY_NUMBER = "key_buy_number";
    public static final String KEY_LOWEST_NUMBER = "key_lowest_number";
    public static final String KEY_IS_BUY_PRODUCT = "key_is_buy_product";
    public static final String KEY_IS_IN_FOOD_DETAIL = "key_is_in_food_detail";                   //是否是在美食详情页
    public static final String KEY_DISABLE_CHANGE_NUMBER = "key_disable_change_number";            //是否禁用数量修改
    @BindView(R.id.tv_food_price)
    TextView tvFoodPrice;
    @BindView(R.id.tv_food_unit)
    TextView tvFoodUnit;
    @BindView(R.id.tv_food_name)
    TextView tvFoodName;
    @BindView(R.id.iv_product)
    RoundedImageView ivProduct;                                                                   //商品图片
    @BindView(R.id.btn_add_product)
    Button btnAdd;
    @BindView(R.id.et_food_num)
    EditText etFoodNum;                                                                           //商品数量
    @BindView(R.id.btn_delete_product)
    Button btnDelete;
    @BindView(R.id.tag_group_food_spec)
    TagGroup tagGroupFoodSpec;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.ll_change_buy_number)
    LinearLayout mChangeNumberLayout;
    private Unbinder mUnbinder;
    private ProductDetailModel productDetailModel;
    private List<ProductSpecificationModel> specificationModelList;
    private ProductSpecificationModel selectSpec;
    private ProductModel productInfo;

    /**
     * Index into specificationModelList of the checked tag; it is sent with the confirm event.
     */
    private int selectSpecPosition = 0;                                                                //当前选中的规格
    /**
     * Current quantity; the text watcher and the minus button keep it at or above lowestNum.
     */
    private int buyNumber = 1;
    /**
     * Minimum quantity; replaced by the chosen spec's lowest number whenever a tag is checked.
     */
    private int lowestNum = 1;

    /**
     * Picks which event type strings confirm and dismiss post.
     */
    private boolean isInDetailActivity = true;                                                     //在详情页
    private boolean disableChangeNumber = false;                                                   //禁用数量修改

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_select_spec, container, false);
        // Kept so the bindings can be released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(KEY_PRODUCT_DETAIL)) {
                // The spec list may be null or empty; resetFoodInfo then shows the product-level
                // price, unit and image.
                productDetailModel = (ProductDetailModel) bundle.getSerializable(KEY_PRODUCT_DETAIL);
                specificationModelList = productDetailModel.getSpec();
                productInfo = productDetailModel.getProduct();
            }
            if (bundle.containsKey(KEY_SELECT_SPEC_POSITION)) {
                // Each key is checked first, so a missing argument leaves the field's default in
                // place.
                selectSpecPosition = bundle.getInt(KEY_SELECT_SPEC_POSITION, 0);
            }
            if (bundle.containsKey(KEY_BUY_NUMBER)) {
                buyNumber = bundle.getInt(KEY_BUY_NUMBER, 1);
            }
            if (bundle.containsKey(KEY_LOWEST_NUMBER)) {
                lowestNum = bundle.getInt(KEY_LOWEST_NUMBER, 1);
            }
            if (bundle.containsKey(KEY_IS_IN_FOOD_DETAIL)) {
                isInDetailActivity = bundle.getBoolean(KEY_IS_IN_FOOD_DETAIL, true);
            }
            if (bundle.containsKey(KEY_DISABLE_CHANGE_NUMBER)) {
                disableChangeNumber = bundle.getBoolean(KEY_DISABLE_CHANGE_NUMBER, false);
            }
        }
        // initView runs before the watcher exists, so the quantity text it sets is not checked
        // against the minimum until initEvent sets it again.
        initView();
        initEvent();
    }

    private void initView() {
        setDefaultTags(specificationModelList, selectSpecPosition);
        resetFoodInfo();
        // The buttons are made invisible rather than gone, so they keep their space, and the field
        // can no longer be edited.
        if (disableChangeNumber) {
            ViewUtil.invisible(btnAdd);
            ViewUtil.invisible(btnDelete);
            etFoodNum.setEnabled(false);
        }
    }

    /**
     * 设置默认选中项
     */
    private void setDefaultTags(List<ProductSpecificationModel> specificationModelList, int defaultPosition) {
        // With no specs no tags are set and selectSpec stays null, which makes resetFoodInfo take
        // its product branch.
        if (specificationModelList != null && !specificationModelList.isEmpty()) {
            List<String> tags = new ArrayList<>();
            for (int i = 0; i < specificationModelList.size(); i++) {
                tags.add(specificationModelList.get(i).getSpecName());
            }
            tagGroupFoodSpec.setTags(tags);
            // Marks the default tag checked and records the matching spec. An out-of-range
            // position throws here.
            tagGroupFoodSpec.getTagAt(defaultPosition).setChecked(true);
            selectSpec = specificationModelList.get(defaultPosition);
        }
    }

    /**
     * 重置商品信息
     */
    private void resetFoodInfo() {
        // After a tag change this setText runs through the text watcher, which accepts it because
        // buyNumber was just set to the minimum.
        etFoodNum.setText("" + buyNumber);
        tvFoodName.setText(productDetailModel.getProduct().getProductName());
        if (specificationModelList != null && !specificationModelList.isEmpty()) {
            // For business type "2" the price description text is shown instead of the numeric
            // price.
            if ("2".equals(productInfo.getBusinessType())) {
                tvFoodPrice.setText(getString(R.string.money_unit_rmb) + selectSpec.getPriceDesc());
            } else {
                tvFoodPrice.setText(getString(R.string.money_unit_rmb) + selectSpec.getPrice());
            }
            if (TextUtils.isEmpty(selectSpec.getUnit())) {
                ViewUtil.invisible(tvFoodUnit);
            } else {
                tvFoodUnit.setText("/" + selectSpec.getUnit());
                ViewUtil.visiable(tvFoodUnit);
            }
            // The image field may hold several images; only the first piece after splitting is
            // shown, and an empty field or an empty split loads an empty path with the same
            // placeholder.
            String images = selectSpec.getProductImage();
            if (!TextUtils.isEmpty(images)) {
                String[] productImage = UploadAdapter.splitImage(images);
                if (productImage.length >= 1) {
                    GlideUtil.loadPic(this, productImage[0], ivProduct, R.drawable.pic_smallpicplaceholder, true);
                } else {
                    GlideUtil.loadPic(this, "", ivProduct, R.drawable.pic_smallpicplaceholder, true);
                }
            } else {
                GlideUtil.loadPic(this, "", ivProduct, R.drawable.pic_smallpicplaceholder, true);
            }
        } else {
            // Same display rules as above, taken from the product itself when there are no specs.
            if ("2".equals(productInfo.getBusinessType())) {
                tvFoodPrice.setText(getString(R.string.money_unit_rmb) + productInfo.getPriceDesc());
            } else {
                tvFoodPrice.setText(getString(R.string.money_unit_rmb) + productInfo.getPrice());
            }
            if (TextUtils.isEmpty(productInfo.getUnit())) {
                ViewUtil.invisible(tvFoodUnit);
            } else {
                tvFoodUnit.setText("/" + productInfo.getUnit());
                ViewUtil.visiable(tvFoodUnit);
            }
            String images = productInfo.getProductImage();
            if (!TextUtils.isEmpty(images)) {
                String[] productImage = UploadAdapter.splitImage(images);
                if (productImage.length >= 1) {
                    GlideUtil.loadPic(this, productImage[0], ivProduct, R.drawable.pic_smallpicplaceholder, true);
                } else {
                    GlideUtil.loadPic(this, "", ivProduct, R.drawable.pic_smallpicplaceholder, true);
                }
            } else {
                GlideUtil.loadPic(this, "", ivProduct, R.drawable.pic_smallpicplaceholder, true);
            }
        }
    }

    private void initEvent() {
        etFoodNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field sets buyNumber to the minimum without writing any text; the
                // focus listener writes it back later.
                if (TextUtils.isEmpty(s.toString())) {
                    buyNumber = lowestNum;
                } else {
                    // A single digit below the minimum is replaced in place, e.g. with lowestNum
                    // 3, typing "1" becomes "3"; the replace runs this watcher again, and that
                    // pass sets buyNumber to 3.
                    if (s.length() == 1) {
                        if (Integer.parseInt(s.toString()) < lowestNum) {
                            s.replace(0, 1, "" + lowestNum);
                        }
                    } else if (s.length() > 2) {
                        if (s.toString().startsWith("0")) {
                            s.delete(0, 1);
                        }
                    }
                    // Text that does not parse, such as a number too large for an int, falls back
                    // to the minimum; a parsed value below the minimum, e.g. "03" with lowestNum
                    // 5, leaves buyNumber unchanged.
                    int inputNumber = lowestNum;
                    try {
                        inputNumber = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (inputNumber >= lowestNum) {
                        buyNumber = inputNumber;
                    }
                }
            }
        });
        etFoodNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the field loses focus while empty, the minimum is written back into it.
                if (!hasFocus) {
                    if (TextUtils.isEmpty(etFoodNum.getText().toString())) {
                        if (etFoodNum != null) {
                            etFoodNum.setText("" + lowestNum);
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(etFoodNum.getText().toString())) {
                        etFoodNum.setSelection(etFoodNum.getText().length() - 1);
                    }
                }
            }
        });
        // Set again now that the watcher is attached, so the starting quantity is checked: with
        // buyNumber 1 and lowestNum 2 the text becomes "2" and buyNumber 2.
        etFoodNum.setText("" + buyNumber);
        tagGroupFoodSpec.setCheckListener(new TagGroup.CheckListener() {
            @Override
            public void check(int position) {
                // Picking a spec moves the selection, resets the quantity to that spec's minimum
                // and redraws price, unit and image.
                selectSpec = specificationModelList.get(position);
                selectSpecPosition = position;
                lowestNum = selectSpec.getLowestNum();
                buyNumber = lowestNum;
                resetFoodInfo();
            }
        });
    }

    private void getFocus() {
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the release of the back key is consumed (returns true); every other key
                // event is passed on.
                if (event.getAction() == KeyEvent.ACTION_UP) {  //只处理抬起事件
                    // 监听到返回按钮点击事件
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            // Releases the view bindings made in onCreateView.
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.btn_add_product, R.id.btn_delete_product, R.id.btn_dismiss, R.id.btn_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Clearing focus first runs the focus listener, so an empty field shows the
                // minimum again; buyNumber already equals it through the watcher.
                etFoodNum.clearFocus();
                if (isInDetailActivity) {
                    // The event carries the chosen spec position and the quantity.
                    EventBus.getDefault().post(new HomeRefreshEvent("type_operate_product_in_detail", selectSpecPosition, buyNumber));
                } else {
                    EventBus.getDefault().post(new HomeRefreshEvent("type_operate_product_in_web_detail", selectSpecPosition, buyNumber));
                }
                break;
            case R.id.btn_delete_product:
                // Minus stops at the minimum, e.g. with lowestNum 2, a quantity of 3 drops to 2
                // and further taps do nothing.
                if (buyNumber > lowestNum) {
                    buyNumber--;
                    etFoodNum.setText("" + buyNumber);
                    etFoodNum.setSelection(etFoodNum.getText().length());
                }
                break;
            case R.id.btn_add_product:
                // Plus has no upper limit; the new text goes through the watcher, which accepts
                // any value at or above the minimum.
                buyNumber++;
                etFoodNum.setText("" + buyNumber);
                etFoodNum.setSelection(etFoodNum.getText().length());
                break;
            case R.id.btn_dismiss:
                etFoodNum.clearFocus();
                if (isInDetailActivity) {
                    // Dismiss sends no spec or quantity, only an empty first value and a type
                    // string that depends on the host screen.
                    EventBus.getDefault().post(new HomeRefreshEvent("", "type_dismiss_fragment_in_detail"));
                } else {
                    EventBus.getDefault().post(new HomeRefreshEvent("", "type_dismiss_fragment_in_web_detail"));
                }
                break;
        }
    }
}

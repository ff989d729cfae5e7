/*
 * Shows a dialog for choosing one product specification and a purchase quantity, then reports the
 * choice through EventBus. onViewCreated reads the product detail, starting spec index, quantity,
 * minimum quantity and a detail-screen flag from the arguments. initView then checks the starting
 * tag and fills in the name, price, unit and image, and initEvent wires up the quantity field and
 * the tag group. The fields buyNumber, lowestNum, selectSpec and selectSpecPosition are shared by
 * the text watcher, the focus listener, the tag listener and onClick, and each of these can
 * rewrite the quantity. Confirming dismisses the dialog and posts a HomeRefreshEvent carrying the
 * chosen position and quantity.
 */
package com.evritor.community.food;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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
import com.makeramen.roundedimageview.RoundedImageView;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectSpecFragmentLowAPI extends DialogFragment {

    public static final String TAG = "SelectSpecFragmentLowAPI";

    /**
     * Argument keys read in onViewCreated. Each key is optional, and an absent key leaves the
     * matching field at its declared default.
     */
    public static final String KEY_PRODUCT_DETAIL = "key_product_detail";
    public static final String KEY_SELECT_SPEC_POSITION = "key_select_spec_position";
    public static final String KEY_IS_BUY_PRODUCT = "key_is_buy_product";
    public static final String KEY_BUY_NUMBER = "key_buy_number";
    public static final String KEY_LOWEST_NUMBER = "key_lowest_number";
    /**
     * When false, confirming posts the web-detail event type instead of the detail type.
     */
    public static final String KEY_IS_IN_FOOD_DETAIL = "key_is_in_food_detail";

    @BindView(R.id.iv_product)
    RoundedImageView ivProduct;
    @BindView(R.id.tv_food_name)
    TextView tvFoodName;
    @BindView(R.id.tv_food_price)
    TextView tvFoodPrice;
    @BindView(R.id.tv_food_unit)
    TextView tvFoodUnit;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.tag_group_food_spec)
    TagGroup tagGroupFoodSpec;
    @BindView(R.id.btn_delete_product)
    Button btnDelete;
    @BindView(R.id.et_food_num)
    EditText etFoodNum;
    @BindView(R.id.btn_add_product)
    Button btnAdd;

    /**
     * Index of the checked tag in specificationModelList; it is sent back with the confirm event.
     */
    private int selectSpecPosition = 0;
    /**
     * Quantity sent on confirm. The minus button and the text watcher keep it at or above
     * lowestNum.
     */
    private int buyNumber = 1;
    /**
     * Minimum quantity. It starts from the arguments and is replaced by the spec's lowest number
     * whenever a tag is checked.
     */
    private int lowestNum = 1;

    private List<ProductSpecificationModel> specificationModelList;
    private ProductModel productInfo;
    private ProductDetailModel productDetailModel;
    private Unbinder mUnbinder;
    /**
     * Spec whose price, unit and image are shown. It stays null when the product has no specs, and
     * resetFoodInfo then reads productInfo instead.
     */
    private ProductSpecificationModel selectSpec;
    private boolean isInDetailActivity = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops the title bar and applies the dialog theme. setStyle must run before the dialog is
        // created, which is why it sits in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.style_select_spec_dialog_appcompat);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_spec, container, false);
        // The Unbinder is kept so onDestroyView can release the bound views.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey(KEY_PRODUCT_DETAIL)) {
                productDetailModel = (ProductDetailModel) bundle.getSerializable(KEY_PRODUCT_DETAIL);
                specificationModelList = productDetailModel.getSpec();
                productInfo = productDetailModel.getProduct();
            }
            if (bundle.containsKey(KEY_SELECT_SPEC_POSITION)) {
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
        }
        // Both calls need the argument values read above, so they must come after the bundle is
        // parsed.
        initView();
        initEvent();
    }

    private void initView() {
        setDefaultTags(specificationModelList, selectSpecPosition);
        resetFoodInfo();
    }

    /**
     * Builds one tag per spec name in list order, so tag positions match list indices, and the
     * check listener relies on this. A null or empty list leaves the tags and selectSpec
     * untouched. Otherwise index must be a valid position, because get(index) is called on it.
     */
    private void setDefaultTags(List<ProductSpecificationModel> specificationModelList, int index) {
        if (specificationModelList != null && !specificationModelList.isEmpty()) {
            List<String> tags = new ArrayList<>();
            for (int i = 0; i < specificationModelList.size(); i++) {
                tags.add(specificationModelList.get(i).getSpecName());
            }
            tagGroupFoodSpec.setTags(tags);
            tagGroupFoodSpec.getTagAt(index).setChecked(true);
            selectSpec = specificationModelList.get(index);
        }
    }

    /**
     * Redraws the quantity, name, price, unit and image. With no specs the product-level values
     * are used; otherwise the selected spec's values are used. Business type "2" shows the price
     * description text instead of the numeric price.
     */
    private void resetFoodInfo() {
        etFoodNum.setText("" + buyNumber);
        tvFoodName.setText(productDetailModel.getProduct().getProductName());
        if (specificationModelList == null || specificationModelList.isEmpty()) {
            if ("2".equals(productInfo.getBusinessType())) {
                tvFoodPrice.setText(getString(R.string.money_unit_rmb) + productInfo.getPriceDesc());
            } else {
                tvFoodPrice.setText(getString(R.string.money_unit_rmb) + productInfo.getPrice());
            }
            // An empty unit hides the label. Otherwise the unit is shown after a slash, e.g. "kg"
            // becomes "/kg".
            if (TextUtils.isEmpty(productInfo.getUnit())) {
                ViewUtil.invisible(tvFoodUnit);
            } else {
                tvFoodUnit.setText("/" + productInfo.getUnit());
                ViewUtil.visiable(tvFoodUnit);
            }
            String images = productInfo.getProductImage();
            // Only the first entry from the split image string is loaded. An empty string, or a
            // split that yields no entries, loads an empty path with the placeholder drawable.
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
            // Same rules as the branch above, but the values come from the selected spec.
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
                // An emptied field resets buyNumber to the minimum without writing into the field,
                // so the user can keep typing.
                if (TextUtils.isEmpty(s.toString())) {
                    buyNumber = lowestNum;
                } else {
                    // A single digit below the minimum is replaced by the minimum, e.g. with
                    // lowestNum 3 the input "1" becomes "3". Editing the Editable fires this
                    // watcher again, and on that pass the text is left as it is.
                    if (s.length() == 1) {
                        if (Integer.parseInt(s.toString()) < lowestNum) {
                            s.replace(0, 1, "" + lowestNum);
                        }
                    } else if (s.length() > 2) {
                        if (s.toString().startsWith("0")) {
                            s.delete(0, 1);
                        }
                    }

                    // Parsing falls back to lowestNum. buyNumber changes only when the parsed
                    // value reaches the minimum, so a smaller value keeps the previous count.
                    int digit = lowestNum;
                    try {
                        digit = Integer.parseInt(s.toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (digit >= lowestNum) {
                        buyNumber = digit;
                    }
                }
            }
        });
        etFoodNum.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus, an empty field is refilled with the minimum, so the visible
                // text matches the buyNumber the watcher already set.
                if (!hasFocus) {
                    if (TextUtils.isEmpty(etFoodNum.getText().toString()) && etFoodNum != null) {
                        etFoodNum.setText("" + lowestNum);
                    }
                } else if (!TextUtils.isEmpty(etFoodNum.getText().toString())) {
                    etFoodNum.setSelection(etFoodNum.getText().length() - 1);
                }
            }
        });
        // This runs after the watcher is attached, so the watcher also processes the initial
        // value.
        etFoodNum.setText("" + buyNumber);
        // Checking a tag switches the spec and resets the quantity to that spec's minimum.
        // resetFoodInfo then redraws the view, including the field text. position indexes
        // specificationModelList because the tags were built in its order.
        tagGroupFoodSpec.setCheckListener(new TagGroup.CheckListener() {
            @Override
            public void check(int position) {
                selectSpec = specificationModelList.get(position);
                selectSpecPosition = position;
                lowestNum = selectSpec.getLowestNum();
                buyNumber = lowestNum;
                resetFoodInfo();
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
        // Unbinding clears the view fields, so nothing may touch the views after this.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @OnClick({R.id.btn_confirm, R.id.btn_delete_product, R.id.btn_add_product, R.id.btn_dismiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Focus is cleared first so the focus listener can refill an empty field. The
                // event is posted after dismiss, and the type string selects detail or web-detail
                // handling.
                etFoodNum.clearFocus();
                dismiss();
                if (isInDetailActivity) {
                    EventBus.getDefault().post(new HomeRefreshEvent("type_operate_product_in_detail", selectSpecPosition, buyNumber));
                } else {
                    EventBus.getDefault().post(new HomeRefreshEvent("type_operate_product_in_web_detail", selectSpecPosition, buyNumber));
                }
                break;
            case R.id.btn_delete_product:
                // The minus button stops at lowestNum. After the text is rewritten, the cursor
                // moves to the end.
                if (buyNumber > lowestNum) {
                    buyNumber--;
                    etFoodNum.setText("" + buyNumber);
                    etFoodNum.setSelection(etFoodNum.getText().length());
                }
                break;
            case R.id.btn_add_product:
                // The plus button has no upper bound here.
                buyNumber++;
                etFoodNum.setText("" + buyNumber);
                etFoodNum.setSelection(etFoodNum.getText().length());
                break;
            case R.id.btn_dismiss:
                // Closes the dialog without posting any event.
                etFoodNum.clearFocus();
                dismiss();
                break;
            default:
                break;
        }
    }
}

/*
 * Lists banks and payment channels as rows with an icon and a name. The library chooses each row's
 * layout from the item's getItemType value matched against the types registered in the
 * constructor, and convert then fills in the icon and name. The static generateBankList builds the
 * fixed list of entries this adapter is normally fed.
 */
package com.evritor.community.wallet.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.wallet.bean.BankNameBean;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>功能描述：银行列表适配器<p>
 */

public class BankListAdapter extends BaseMultiItemQuickAdapter<BankNameBean,BaseViewHolder> {

    /**
     * These values must equal what BankNameBean.getItemType returns; a row whose type was not
     * registered here gets no layout from this adapter.
     */
    public static final int ITEM_TPYE_ADD_BANK = 101;
    public static final int ITEM_TPYE_BANK_NAME = 0;

    public BankListAdapter(@Nullable List<BankNameBean> data) {
        super(data);
        // Both types are given the same layout, so every row has iv_icon and tv_name, and the two
        // cases in convert fill in the same views.
        addItemType(ITEM_TPYE_BANK_NAME, R.layout.item_bank_nam);
        addItemType(ITEM_TPYE_ADD_BANK, R.layout.item_bank_nam);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, BankNameBean bankNameBean) {

        switch (bankNameBean.getItemType()){
            case ITEM_TPYE_BANK_NAME:
                bindBankNameData(baseViewHolder,bankNameBean);
                break;
            case ITEM_TPYE_ADD_BANK:
                ImageView ivIcon = (ImageView) baseViewHolder.getView(R.id.iv_icon);
                ivIcon.setImageResource(bankNameBean.getIconRes());
                baseViewHolder.setText(R.id.tv_name, bankNameBean.getBankName());
                break;
            // Any other type binds nothing, so the row keeps whatever its layout or recycled view
            // already shows.
            default:
                break;

        }
    }

    private void bindBankNameData(BaseViewHolder baseViewHolder, BankNameBean bankNameBean){
        ImageView ivIcon = (ImageView) baseViewHolder.getView(R.id.iv_icon);
        ivIcon.setImageResource(bankNameBean.getIconRes());
        baseViewHolder.setText(R.id.tv_name, bankNameBean.getBankName());
    }

    /**
     * Builds a new mutable list on each call, 35 entries in all, so callers can change it without
     * affecting other callers.
     */
    public static List<BankNameBean> generateBankList(){
        List<BankNameBean> bankBeanList = new ArrayList<BankNameBean>();
        // The first 17 inserts use indices 0 to 16 in order, so each of them lands at the end and
        // the list keeps call order.
        bankBeanList.add(0, new BankNameBean(R.drawable.icon_label_bank_bao_shang, "包商银行"));
        bankBeanList.add(1, new BankNameBean(R.drawable.icon_label_bank_bei_jin, "北京银行"));
        bankBeanList.add(2, new BankNameBean(R.drawable.icon_label_bank_bo_hai, "渤海银行"));
        bankBeanList.add(3, new BankNameBean(R.drawable.icon_label_bank_china_gong_shang, "中国工商银行"));
        bankBeanList.add(4, new BankNameBean(R.drawable.icon_label_bank_china_zhong_guo, "中国银行"));
        bankBeanList.add(5, new BankNameBean(R.drawable.icon_label_bank_dong_ya, "东亚银行"));
        bankBeanList.add(6, new BankNameBean(R.drawable.icon_label_bank_guang_da, "光大银行"));
        bankBeanList.add(7, new BankNameBean(R.drawable.icon_label_bank_guang_fa, "广发银行"));
        bankBeanList.add(8, new BankNameBean(R.drawable.icon_label_bank_guang_zhou, "广州银行"));
        bankBeanList.add(9, new BankNameBean(R.drawable.icon_label_bank_hang_zhou, "杭州银行"));
        bankBeanList.add(10, new BankNameBean(R.drawable.icon_label_bank_hua_run, "华润银行"));
        bankBeanList.add(11, new BankNameBean(R.drawable.icon_label_bank_hua_xia, "华夏银行"));
        bankBeanList.add(12, new BankNameBean(R.drawable.icon_label_bank_jian_she, "建设银行"));
        bankBeanList.add(13, new BankNameBean(R.drawable.icon_label_bank_jiang_su, "江苏银行"));
        bankBeanList.add(14, new BankNameBean(R.drawable.icon_label_bank_jiao_tong, "交通银行"));
        bankBeanList.add(15, new BankNameBean(R.drawable.icon_label_bank_lan_zhou, "兰州银行"));
        bankBeanList.add(16, new BankNameBean(R.drawable.icon_label_bank_min_sheng, "民生银行"));

        bankBeanList.add(17, new BankNameBean(R.drawable.icon_label_bank_nan_yue, "南粤银行"));
        // Every insert at index 17 pushes the earlier ones one place to the right. For example,
        // after this line "宁波银行" is at 17 and "南粤银行" moves to 18.
        bankBeanList.add(17, new BankNameBean(R.drawable.icon_label_bank_ning_bo, "宁波银行"));
        bankBeanList.add(17, new BankNameBean(R.drawable.icon_label_bank_nong_ye, "农业银行"));
        bankBeanList.add(17, new BankNameBean(R.drawable.icon_label_bank_pin_an, "平安银行"));
        bankBeanList.add(17, new BankNameBean(R.drawable.icon_label_bank_pu_fa, "浦发银行"));
        bankBeanList.add(17, new BankNameBean(R.drawable.icon_label_bank_shang_hai, "上海银行"));
        bankBeanList.add(17, new BankNameBean(R.drawable.icon_label_bank_xia_men, "厦门银行"));
        bankBeanList.add(17, new BankNameBean(R.drawable.icon_label_bank_xing_ye, "兴业银行"));
        bankBeanList.add(17, new BankNameBean(R.drawable.icon_label_bank_you_zheng, "中国邮政"));
        bankBeanList.add(17, new BankNameBean(R.drawable.icon_label_bank_zhao_shang, "招商银行"));
        bankBeanList.add(17, new BankNameBean(R.drawable.icon_label_bank_zhao_shang, "招商银行"));
        bankBeanList.add(17, new BankNameBean(R.drawable.icon_label_bank_zhe_shang, "浙商银行"));
        bankBeanList.add(17, new BankNameBean(R.drawable.icon_label_bank_zhong_xin, "中信银行"));
        bankBeanList.add(17, new BankNameBean(R.drawable.icon_label_bank_zhong_xin, "中信银行"));
        bankBeanList.add(17, new BankNameBean(R.drawable.icon_label_mobile_pay_wallet, "钱包"));
        bankBeanList.add(17, new BankNameBean(R.drawable.icon_label_mobile_pay_wei_xin, "微信支付"));
        bankBeanList.add(17, new BankNameBean(R.drawable.icon_label_mobile_pay_yi_dong, "中国移动支付"));
        // Inserted last, so it ends at index 17. The block from 17 to 34 is the reverse of the
        // call order, ending with "南粤银行" at 34.
        bankBeanList.add(17, new BankNameBean(R.drawable.icon_label_mobile_pay_zhi_fu_bao, "支付宝"));
        return bankBeanList;
    }

}

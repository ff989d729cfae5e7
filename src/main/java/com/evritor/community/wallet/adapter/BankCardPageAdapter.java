/*
 * Shows bank cards in a horizontal card pager and lets the user remove the card on top. Each bind
 * of a card view fills in its number and type, picks a background drawable from the bank-name map
 * built once in the constructor, and attaches click and double-tap handlers to the card's root. A
 * double-tap on the top card shows its delete overlay and wires the delete icon, which hands the
 * card and the shared data list to the registered OnDeleteCardListener. While the overlay is
 * shown, the adapter reports that flag through getTurnPageDisable.
 */
package com.evritor.community.wallet.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritor.community.utils.ToastUtil;
import com.evritor.community.wallet.bean.BankCardBean;
import com.evritor.community.wallet.view.cardPageView.OnDoubleClickListener;
import com.evritor.community.wallet.view.cardPageView.QuickCardHorizonSkipAdapter;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class BankCardPageAdapter extends QuickCardHorizonSkipAdapter<BankCardBean>{
    Context mContext;
    Collection data;
    /**
     * Reassigned on every getCardView call, so it always points at the root of the card bound most
     * recently; initListener reads it right after that assignment.
     */
    private FrameLayout mRoot;
    /**
     * Filled once in the constructor and only read afterwards, so each bind does a plain lookup.
     */
    private final Map<String, Integer> mBankBackgroundMap;
    private ImageView mIv_delete;
    /**
     * A single field shared by all cards: showDeleteCard acts on whichever card's delete frame was
     * assigned last, and stays null until the first getCardView call.
     */
    private FrameLayout mFlDeteteBankCard;
    /**
     * 是否显示删除按钮
     */
    boolean isShowDelete;
    /**
     * May be null; the delete icon then does nothing when tapped.
     */
    OnDeleteCardListener mOnDeleteCardListener;

    public BankCardPageAdapter(Context context, Collection<? extends BankCardBean> datas) {
        super(context, datas);
        mContext = context;
        data = datas;
        mBankBackgroundMap = generateBankCardBackground();
    }

    @Override
    protected View getCardView(final int position, View convertView, final ViewGroup parent) {
        if(convertView==null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_bank_card_page,parent,false);
        }
        mRoot = (FrameLayout) convertView.findViewById(R.id.fl_root);
        mFlDeteteBankCard = (FrameLayout) convertView.findViewById(R.id.fl_delete_bank_card);
        TextView tvBankCardType = (TextView) convertView.findViewById(R.id.tv_bank_card_type);
        TextView tvBankCardNumber = (TextView) convertView.findViewById(R.id.tv_bank_card_number);
        ImageView ivCardBackGround = (ImageView) convertView.findViewById(R.id.iv_card_background);


        // Must run after mRoot is set above. The set... calls replace the listeners on this root
        // rather than add to them, so a recycled view keeps only the current position's handlers.
        initListener(position, convertView, parent);

        // mData is the base class's list; this same list object is later passed to the delete
        // listener.
        BankCardBean bean = mData.get(position);
        tvBankCardNumber.setText(bean.getBankCardNumber());
        tvBankCardType.setText(bean.getBankCarType());
        // The lookup key is the bean's bank name, which must match a key in
        // generateBankCardBackground exactly. An unknown name returns null, and the card is then
        // shown without a background image.
        Integer backgroundRes = mBankBackgroundMap.get(bean.getBankName());
        if (backgroundRes != null) {
            ivCardBackGround.setImageResource(backgroundRes);
        } else {
            ivCardBackGround.setImageDrawable(null);
        }
        return convertView;
    }

    private void initListener(final int position, final View convertView, final ViewGroup parent) {
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A single tap only shows a centred toast with the position number followed by the
                // fixed text.
                ToastUtil.shwoCenterToast(mContext,position+"被点击");
            }
        });

        mRoot.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick() {
                // Looks the delete frame up again from this card's own view, because the shared
                // field may by now point at another card bound later; showDeleteCard then toggles
                // this card's frame.
                mFlDeteteBankCard = (FrameLayout) convertView.findViewById(R.id.fl_delete_bank_card);
                // Only the card whose position equals the base class's currentTopPosition reacts;
                // a double-tap on any other card does nothing.
                if (position == currentTopPosition){
                    showDeleteCard(true);
                    mIv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
                    // The delete icon gets its handler only after a double-tap on the top card, so
                    // tapping it before then does nothing.
                    mIv_delete.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnDeleteCardListener != null) {
                                mOnDeleteCardListener.onClick(position,convertView,parent, BankCardPageAdapter.this.mData);
                            }
                        }
                    });
                }
              }
        }));

    }

    /**
     * Changes visibility on whichever frame mFlDeteteBankCard holds at the time and records the
     * state. Hiding uses GONE, so the frame takes up no space. Calling this before any card is
     * bound throws, because the field is still null.
     */
    public void showDeleteCard(boolean isShow){
        if (isShow) {
            mFlDeteteBankCard.setVisibility(View.VISIBLE);
            isShowDelete=true;
        }else{
            mFlDeteteBankCard.setVisibility(View.GONE);
            isShowDelete=false;
        }
    }

    @Override
    public boolean getTurnPageDisable() {
        // The flag is adapter-wide, not per card: it stays true until showDeleteCard(false) is
        // called, whichever card is on top.
        return isShowDelete;
    }

    @Override
    public boolean InterceptActionMove(View topView, MotionEvent ev, float downX, float downY) {
        // Returns true for every call; the view, event and down coordinates are ignored.
        return true;
    }

    public void setOnDeleteCardListener(OnDeleteCardListener onDeleteCardListener) {
        mOnDeleteCardListener = onDeleteCardListener;
    }

    public interface OnDeleteCardListener{
        /**
         * 点击了删除卡片
         * @param position 卡片position
         * @param convertView 卡片根部局
         * @param parent 卡片父Parent
         * @param cardLis 卡片列表
         */
        void onClick(int position, View convertView, ViewGroup parent, ArrayList<BankCardBean> cardLis);
    }


    /**
     * A non-static inner class, so an instance can only be created through an adapter instance.
     */
    public class BankDrawableResBean{
        /**
         * 对应银行的icon
         */
        int BankIconRes;
        /**
         * drawable 背景资源
         */
        int BankCardBackgroudRes;

        public int getBankIconRes() {
            return BankIconRes;
        }

        public void setBankIconRes(int bankIconRes) {
            BankIconRes = bankIconRes;
        }

        public int getBankCardBackgroudRes() {
            return BankCardBackgroudRes;
        }

        public void setBankCardBackgroudRes(int bankCardBackgroudRes) {
            BankCardBackgroudRes = bankCardBackgroudRes;
        }
    }

    /**
     * 生成银行对应背景
     */
    public Map<String,Integer> generateBankCardBackground(){
        // Builds a new map on each call, with 29 distinct keys. The lookup in getCardView matches
        // a bank name exactly, so "中国银行" finds an entry, while any spelling not listed here gets
        // no background.
        Map<String, Integer> bankBackgroundMap = new HashMap<>();
        bankBackgroundMap.put("包商银行",R.drawable.pic_bg_bank_bao_shang);
        bankBackgroundMap.put("北京银行",R.drawable.pic_bg_bank_bei_jin);
        bankBackgroundMap.put("渤海银行", R.drawable.pic_bg_bank_bo_hai);
        bankBackgroundMap.put("工商银行",R.drawable.pic_bg_bank_china_gong_shang);
        bankBackgroundMap.put("中国邮政",R.drawable.pic_bg_bank_china_you_zhen);
        bankBackgroundMap.put("中国银行",R.drawable.pic_bg_bank_china_zhong_guo);
        bankBackgroundMap.put("东亚银行",R.drawable.pic_bg_bank_dong_ya);
        bankBackgroundMap.put("光大银行",R.drawable.pic_bg_bank_guang_da);
        bankBackgroundMap.put("广发银行",R.drawable.pic_bg_bank_guang_fa);
        bankBackgroundMap.put("广州银行",R.drawable.pic_bg_bank_guang_zhou);
        bankBackgroundMap.put("杭州银行",R.drawable.pic_bg_bank_hang_zhou);
        bankBackgroundMap.put("华润银行",R.drawable.pic_bg_bank_hua_run);
        bankBackgroundMap.put("华夏银行",R.drawable.pic_bg_bank_hua_xia);
        bankBackgroundMap.put("建设银行",R.drawable.pic_bg_bank_jian_she);
        bankBackgroundMap.put("江苏银行",R.drawable.pic_bg_bank_jiang_su);
        bankBackgroundMap.put("交通银行",R.drawable.pic_bg_bank_jiao_tong);
        bankBackgroundMap.put("兰州银行",R.drawable.pic_bg_bank_lan_zhou);
        bankBackgroundMap.put("民生银行",R.drawable.pic_bg_bank_min_sheng);
        bankBackgroundMap.put("南粤银行",R.drawable.pic_bg_bank_nan_yue);
        bankBackgroundMap.put("宁波银行",R.drawable.pic_bg_bank_ning_bo);
        bankBackgroundMap.put("农业银行",R.drawable.pic_bg_bank_nong_ye);
        bankBackgroundMap.put("平安银行",R.drawable.pic_bg_bank_pin_an);
        bankBackgroundMap.put("浦发银行",R.drawable.pic_bg_bank_pu_fa);
        bankBackgroundMap.put("上海银行", R.drawable.pic_bg_bank_shang_hai);
        bankBackgroundMap.put("厦门银行",R.drawable.pic_bg_bank_xia_men);
        bankBackgroundMap.put("兴业银行",R.drawable.pic_bg_bank_xing_ye);
        bankBackgroundMap.put("招商银行",R.drawable.pic_bg_bank_zhao_shang);
        bankBackgroundMap.put("中信银行",R.drawable.pic_bg_bank_zhong_xin);
        bankBackgroundMap.put("中国移动",R.drawable.pic_bg_mobile_pay_yi_dong);
        return bankBackgroundMap;
    }

}

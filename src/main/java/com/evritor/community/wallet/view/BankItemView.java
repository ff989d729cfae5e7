/*
 * A bank row view that inflates view_bank_item into itself and holds its bank icon, bank name and
 * selection icon. Setters change the icon and name, while the getters expose all three views, so
 * callers can work on the selection icon directly.
 */
package com.evritor.community.wallet.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.onecloudmall.wende.client.R;

public class BankItemView extends FrameLayout{
    private ImageView mIvBankIcon;
    private TextView mTvBankName;
    private ImageView mIvSelectIcon;

    public BankItemView(@NonNull Context context) {
        super(context);
        // Both constructors run init, so the child views exist whether the view is built in code
        // or inflated from XML.
        init(context);
    }

    public BankItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    private void init(Context context) {
        // Passing this as the root attaches the layout to this FrameLayout and returns this view,
        // so the lookups below search its own children.
        View itemView = View.inflate(context, R.layout.view_bank_item,this);
        mIvBankIcon = (ImageView) itemView.findViewById(R.id.iv_bank_icon);
        mTvBankName = (TextView) itemView.findViewById(R.id.tv_bank_name);
        mIvSelectIcon = (ImageView) itemView.findViewById(R.id.iv_select_icon);
    }
    public void setIvBankIcon(int ResID){
        mIvBankIcon.setImageResource(ResID);
    }
    public void setTvBankName(String bankName){
        mTvBankName.setText(bankName);
    }

    public ImageView getIvBankIcon() {
        return mIvBankIcon;
    }

    public TextView getTvBankName() {
        return mTvBankName;
    }

    public ImageView getIvSelectIcon() {
        return mIvSelectIcon;
    }
}

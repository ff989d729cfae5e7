/*
 * Builds a popup that lists bank entries in a vertical RecyclerView under a title, with a close
 * icon, and shows it pinned to the bottom of an activity's content area. Both constructors go
 * through init, which inflates the layout and wires up the list and the close icon. showAtBottom
 * then dims the host window and registers a dismiss listener that undoes the dimming. Beyond its
 * views and adapter, the window keeps no state.
 */
package com.evritor.community.wallet.dailogue;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.wallet.adapter.BankListAdapter;
import com.evritor.community.wallet.bean.BankNameBean;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class BankSelectWindow extends PopupWindow {

    public BankSelectWindow(Context context) {
        super(context);
        init(context);
    }

    public BankSelectWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Builds the list from BankListAdapter.generateBankList() and then appends one more entry of
     * type ITEM_TPYE_ADD_BANK, so that entry always sits last, after every generated bank.
     */
    private void init(Context context) {

        final View contentView = LayoutInflater.from(context).inflate(R.layout.view_window_list_with_title, null, false);
        setContentView(contentView);
        ImageView imageView = (ImageView) contentView.findViewById(R.id.iv_close);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        RecyclerView listView = (RecyclerView) contentView.findViewById(R.id.list);
        listView.setLayoutManager(new LinearLayoutManager(context));
        List<BankNameBean> bankList = BankListAdapter.generateBankList();
        bankList.add(new BankNameBean(R.drawable.icon_add_new_card, "添加银行卡", BankListAdapter.ITEM_TPYE_ADD_BANK));
        BankListAdapter adapter = new BankListAdapter(bankList);
        listView.setAdapter(adapter);
        tvTitle.setText("选择支付方式");
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon simply dismisses, which also fires the alpha-restoring dismiss
                // listener if showAtBottom has set one.
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

            }
        });


        // A fully transparent ColorDrawable gives the popup a background without painting anything
        // behind the inflated layout.
        setBackgroundDrawable(new ColorDrawable(0));
    }


    /**
     * Needs an activity whose window already exists. It dims the whole activity window by lowering
     * its alpha to 0.7 before showing, and the dismiss listener set here brings alpha back to 1 so
     * the host is not left faded.
     */
    public void showAtBottom(final Activity activiy) {
        if (activiy == null) try {
            throw new Exception("activity is null,try show after Activity's onResum() method runed ");
        } catch (Exception e) {
            e.printStackTrace();
        }

        final ViewGroup viewGrop = (ViewGroup) activiy.getWindow().getDecorView().findViewById(android.R.id.content);
        final WindowManager.LayoutParams lp = activiy.getWindow().getAttributes();
        activiy.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = 0.7f;
        activiy.getWindow().setAttributes(lp);
        // Each call replaces any dismiss listener set earlier, so the restore always targets the
        // activity passed in the latest call.
        this.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = activiy.getWindow().getAttributes();
                lp.alpha = 1f;
                activiy.getWindow().setAttributes(lp);
            }
        });
        // Anchored to the activity's android.R.id.content view with Gravity.BOTTOM and zero
        // offsets, so the popup sits flush with the bottom edge.
        showAtLocation(viewGrop, Gravity.BOTTOM, 0, 0);


    }
}

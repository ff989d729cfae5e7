/*
 * Shows the payment-code screen. It has a tip panel that is swapped for a success panel after
 * binding, a bar code and QR code, and a bank chooser that slides up from the bottom. onCreate
 * binds the views, sets the title and builds the screenshot listener, then wires the clicks. The
 * bind button and the bar code each open another screen for a result, and only the bind flow's
 * result changes the layout. Each tap on the bank row builds a fresh adapter and popup, dims the
 * window while it shows and restores full opacity on dismiss. Screenshot listening runs only
 * between onResume and onPause, and a flag keeps start and stop paired.
 */
package com.evritor.community.wallet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.supero.invoice.InvoiceDialogActivity;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.wallet.adapter.BankListAdapter;
import com.evritor.community.wallet.bean.BankNameBean;
import com.onecloudmall.wende.client.R;

import java.util.List;

public class PaymentCodeActivity extends BaseSwipBackAppCompatActivity {

    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.go_to_bind)
    Button go_to_bind;

    @BindView(R.id.include_layout_tip)
    View include_layout_tip;
    @BindView(R.id.include_layout_success)
    View include_layout_success;

    @BindView(R.id.ll_choose_bank)
    LinearLayout ll_choose_bank;

    @BindView(R.id.rl_container)
    RelativeLayout mContainer;
    @BindView(R.id.iv_payment_bar_code)
    ImageView iv_payment_bar_code;
    @BindView(R.id.iv_payment_qr_code)
    ImageView iv_payment_qr_code;
    private final String TAG = "PaymentCodeActivity";
    /**
     * Replaced on every bank-row tap; the popup's item listener is attached to whichever adapter
     * is current.
     */
    private BankListAdapter mBankListAdapter;

    /**
     * The most recently built bank popup; the close and dismiss handlers read this field, so it
     * must be assigned before initPopupEvent runs.
     */
    private PopupWindow mPopWindow;
    private ScreenShotListenManager screenShotListenManager;
    /**
     * True while the screenshot manager is listening; it stops a second startListen on repeated
     * onResume and stops a stopListen call when nothing was started.
     */
    private boolean isHasScreenShotListener = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_code);
        // Must run before initView and initEvent, which dereference the bound fields; until then
        // those fields are null.
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    private void initView() {
        tvTitle.setText(Utils.getString(R.string.payment_code));
        // Created once here; startScreenShotListen skips starting if this is still null.
        screenShotListenManager = new ScreenShotListenManager(this);
    }

    private void initEvent() {
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        go_to_bind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent=new Intent(PaymentCodeActivity.this,EnterPasswordActivity.class);
                // Request code 0x66; onActivityResult reacts only when the result code is also
                // 0x66.
                startActivityForResult(mIntent,0x66);
            }
        });

        ll_choose_bank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new list, adapter and popup are built on every tap, so earlier popups are not
                // reused.
                List<BankNameBean> list=BankListAdapter.generateBankList();
                initPopupAdapter(list);
            }
        });

        iv_payment_bar_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PaymentCodeActivity.this, InvoiceDialogActivity.class);
                // The intent is tagged with this activity's name under key_code_show_flag. Request
                // 0x67 has no branch in onActivityResult, so its result leaves this screen
                // unchanged.
                intent.putExtra("key_code_show_flag","PaymentCodeActivity");
                startActivityForResult(intent,0x67);
            }
        });
    }


    /**
     * Builds and shows the bank chooser: a RecyclerView of the given banks whose first row is a
     * header holding the title and a close icon.
     */
    private void initPopupAdapter(List<BankNameBean> list) {
        View contentView = getLayoutInflater().inflate(R.layout.rcy_popupwindow_bank, null);
        RecyclerView popRecyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerview);
        mBankListAdapter = new BankListAdapter(list);
        popRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        popRecyclerView.setAdapter(mBankListAdapter);

        View wallet_popup_head = getLayoutInflater().inflate(R.layout.wallet_popup_head, null);

        TextView tv_choose_bank = (TextView) wallet_popup_head.findViewById(R.id.tv_choose_bank);
        ImageView iv_close_popup = (ImageView) wallet_popup_head.findViewById(R.id.iv_close_popup);
        tv_choose_bank.getPaint().setFakeBoldText(true);

        mBankListAdapter.addHeaderView(wallet_popup_head);
        mPopWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        int heigh = getResources().getDisplayMetrics().heightPixels;
        // Overrides the MATCH_PARENT height with 60% of the screen height, rounded; on a 1920 px
        // tall display, 1920 × 0.6 = 1152 px.
        mPopWindow.setHeight(Math.round(heigh * 0.6f));
        mPopWindow.setFocusable(true);
        // Focusable plus outside-touchable lets a tap outside the popup or the back key close it,
        // which routes through the dismiss listener below.
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.update();

        //设置PopupWindow背景色
        ColorDrawable dw = new ColorDrawable(0xc9303642);
        mPopWindow.setBackgroundDrawable(dw);

        // Anchored at the bottom centre of mContainer's window with no offset. The activity window
        // is then set to half opacity until onDismiss sets it back to 1.
        if (!mPopWindow.isShowing()) {
            //设置PopupWindow的弹出和消失效果
            mPopWindow.setAnimationStyle(R.style.my_popwindow_anim_style);
            mPopWindow.showAtLocation(mContainer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            setBackgroundAlpha(0.5f,this);
        }
        // Runs after mPopWindow and mBankListAdapter are assigned, because the listeners it
        // installs read both fields.
        initPopupEvent(contentView, iv_close_popup);
    }

    /**
     * 设置背景颜色变化
     * @param bgAlpha
     */
    public static void setBackgroundAlpha(float bgAlpha, Context mContext) {
        // The given alpha goes onto the context's own window (0.5 while the popup shows, 1 after)
        // and FLAG_DIM_BEHIND is turned on. The context must be an Activity, or the casts throw
        // ClassCastException.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Every way of closing the popup goes through dismiss, so the single OnDismissListener is the
     * one place the window alpha is restored. Each isShowing check keeps an already closed popup
     * from being dismissed again.
     */
    private void initPopupEvent(View contentView, ImageView iv_close_popup) {
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
            }
        });
        iv_close_popup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPopWindow.isShowing()) {
                    mPopWindow.dismiss();
                }
            }
        });
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setBackgroundAlpha(1f,PaymentCodeActivity.this);
            }
        });
        mBankListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Paired with stopScreenShotListen in onPause, so captures are only reported while this
        // screen is in the foreground.
        startScreenShotListen();
    }

    @Override
    public void onPause() {
        super.onPause();
        stopScreenShotListen();
    }

    /**
     * 开启 截屏,录屏 监听
     */
    private void startScreenShotListen() {
        if(!isHasScreenShotListener){
            if(screenShotListenManager != null){
                screenShotListenManager.setListener(new ScreenShotListenManager.OnScreenShotListener() {
                    @Override
                    public void onShot(String imagePath) {

                        // On each capture the manager reports, this logs and shows a toast.
                        LogUtils.i(TAG,"正在截屏....");
                        ToastUtil.showNonRedundantToast("正在截屏...");
                    }
                });
                screenShotListenManager.startListen();
                isHasScreenShotListener = true;
            }
        }
    }

    /**
     * 停止 截屏,录屏 监听
     */
    private void stopScreenShotListen() {
        if(isHasScreenShotListener && screenShotListenManager != null){
            screenShotListenManager.stopListen();
            isHasScreenShotListener = false;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a matching 0x66 request and 0x66 result swap the tip panel for the success panel; a
        // cancel or any other code leaves the tip showing.
        if(requestCode==0x66&&resultCode==0x66){
            ViewUtil.gone(include_layout_tip);
            ViewUtil.visiable(include_layout_success);
        }
    }
}

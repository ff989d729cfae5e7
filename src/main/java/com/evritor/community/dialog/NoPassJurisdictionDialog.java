/*
 * Tells the user they have no pass permission, in one of two variants chosen by a type string. The
 * home type, which is the default, shows a button that opens MyPassAreaListActivity and then
 * closes the dialog. Any other type shows a longer description and a button that only closes. The
 * texts and colour are set once in onCreate, and a description from setInfo replaces the default
 * text on each show.
 */
package com.evritor.community.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evritor.community.personal.MyPassAreaListActivity;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

public class NoPassJurisdictionDialog extends Dialog {


    private TextView tvDescription;
    private TextView tvConfirm;
    private String mDescription;

    public static final String DIALOG_TYPE_IN_HOME = "1";
    public static final String DIALOG_TYPE_IN_SHOW_CODE = "2";
    /**
     * Compared with equals, so it must not be null. Any value other than DIALOG_TYPE_IN_HOME,
     * DIALOG_TYPE_IN_SHOW_CODE included, selects the second variant.
     */
    private String dialogType = DIALOG_TYPE_IN_HOME;

    public NoPassJurisdictionDialog(Context context) {
        super(context, R.style.inputDialogStyle);

    }

    public NoPassJurisdictionDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diaolg_no_pass_jurisdiction);
        findViewById(R.id.root_dialog);

        tvDescription = (TextView) findViewById(R.id.tv_notice_dialog_no_pass_jurisdiction);
        tvConfirm = (TextView) findViewById(R.id.tv_check_jurisdiction_dialog_no_pass_jurisdiction);

        // Text and button colour are chosen here only once, when the dialog is first created.
        if(dialogType.equals(DIALOG_TYPE_IN_HOME)){
            tvDescription.setText("您没有通行权限");
            tvConfirm.setText("去看看");
            tvConfirm.setTextColor(getContext().getResources().getColor(R.color.selector_theme_black));
        }else{
            tvDescription.setText("您没有通行权限\n如需查询原因,请在【个人】一【我的通行区域】查看");
            tvConfirm.setText("我知道了");
            tvConfirm.setTextColor(getContext().getResources().getColor(R.color.selector_theme_blue));
        }

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that Utils.isFastDoubleClick flags as a quick repeat does nothing, so it
                // cannot start the activity a second time.
                if (!Utils.isFastDoubleClick()) {
                    // The type is read again at click time, so setType after creation changes what
                    // the button does but not its text.
                    if(dialogType.equals(DIALOG_TYPE_IN_HOME)){
                        Intent intent = new Intent(getContext(), MyPassAreaListActivity.class);
                        getContext().startActivity(intent);
                    }

                    dismiss();
                }
            }
        });
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // A null or empty description keeps the default text that onCreate set for the
                // type.
                if (mDescription != null && !mDescription.equals(""))
                    tvDescription.setText(mDescription);
            }
        });



    }

    /**
     * 设置对话框的类型
     */
    public void setType(String type){
        // Call before the first show so the texts match the type; later calls affect only the
        // click behaviour.
        this.dialogType = type;
    }

    /**
     * 设置提示信息
     */
    public void setInfo(String info) {
        // Applied on the next show and overrides the type's default description.
        this.mDescription = info;
    }
}

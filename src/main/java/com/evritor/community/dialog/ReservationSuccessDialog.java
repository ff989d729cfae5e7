/*
 * Confirms a reservation in an alert dialog whose message and button action depend on values the
 * caller sets through the setters before showing it. Date, time, order id and amount live in
 * fields. They are written to the instance state bundle and read back in onCreateDialog, so a
 * recreated fragment shows the same text. An amount above zero picks the payment message filled
 * with the date and time; otherwise it shows a welcome message. Confirm dismisses the dialog and
 * opens the reservation detail screen for the order id.
 */
package com.evritor.community.dialog;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.evritor.community.personal.SubscribeDetailsNewActivity;
import com.onecloudmall.wende.client.R;

/**
 * 预约成功提示框
 */
@Deprecated
public class ReservationSuccessDialog extends DialogFragment {
    public final static String TAG = "ReservationSuccessDialog";
    private TextView tvNotice;
    private Button btnConfirm;
    private String reservationDate;
    private String reservationTime;
    private String orderId;
    private float money;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The bundle is null on first creation, so the setter values stand. After recreation, the
        // bundle replaces them, using the same keys that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            reservationDate = savedInstanceState.getString("reservationDate");
            reservationTime = savedInstanceState.getString("reservationTime");
            orderId = savedInstanceState.getString("orderId");
            money = savedInstanceState.getFloat("money");
        }
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                getActivity(), R.style.style_loading_dialog_appcompat);
        View view = getActivity().getLayoutInflater().inflate(R.layout.fragment_reservation_success_dialog, null);
        tvNotice = (TextView) view.findViewById(R.id.tv_notice_info);
        btnConfirm = (Button) view.findViewById(R.id.tv_confirm_reservation_success_dialog);

        // Example: money 0 or a negative amount gives the welcome text. Money 25.5 gives the
        // payment text, with date and time substituted into the format in that order.
        if (money > 0) {
            tvNotice.setText(String.format(getString(R.string.reservaion_success_pay), reservationDate, reservationTime));
        } else {
            tvNotice.setText(getString(R.string.reservaion_success_welcome));
        }

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                //打开预约详情界面
                Intent intent = new Intent(getActivity(), SubscribeDetailsNewActivity.class);
                // Passes the order id under key_id_subscribe_detail. It is null when setOrderId
                // was never called and no state was restored.
                intent.putExtra("key_id_subscribe_detail", orderId);
                startActivity(intent);
            }
        });
        dialogBuilder.setView(view);
        dialogBuilder.setCancelable(false);
        return dialogBuilder.create();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("reservationDate", reservationDate);
        outState.putString("reservationTime", reservationTime);
        outState.putString("orderId", orderId);
        outState.putFloat("money", money);
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    /**
     * 设置预约日期
     *
     * @param reservationDate e.g.'2016-01-01'
     */
    public void setReservationDate(String reservationDate) {
        this.reservationDate = reservationDate;
    }

    /**
     * 设置预约时间
     *
     * @param reservationTime e.g.'上午10点 ~ 12点'
     */
    public void setReservationTime(String reservationTime) {
        this.reservationTime = reservationTime;
    }

    /**
     * 设置预约的金额
     */
    public void setMoney(float money) {
        this.money = money;
    }
}

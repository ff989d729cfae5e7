/*
 * Lists pass authorizations, one row per model, showing project, description, expiry text and at
 * most one status control. onBindViewHolder first hides the status icon and both buttons. It then
 * shows one of them based on the item's leave status, audit status and lstatus. Each button
 * carries its model as the view tag, and the click listeners are copied into each holder when it
 * is built, so both listener setters must be called before rows are created. setList replaces the
 * backing list and refreshes all rows.
 */
package com.evritor.community.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.data.PassAuthenticationModle;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class PassAuthenticationRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * Never null: setList turns null into an empty list.
     */
    private List<PassAuthenticationModle> passAuthenticationModleList;

    /**
     * Click handler for the retry button, which shows for rows whose audit did not pass; it can
     * read the row's model from the button tag.
     */
    private View.OnClickListener reIdentyListener;

    /**
     * Click handler for the renew button, which shows for passed rows whose lstatus is
     * STATUS_RENEWAL.
     */
    private View.OnClickListener renewalIdentyListener;

    public PassAuthenticationRecyclerViewAdapter() {
        setList(null);
    }

    public void setList(List<PassAuthenticationModle> passAuthenticationModleList) {
        this.passAuthenticationModleList = passAuthenticationModleList == null ? new ArrayList<>() : passAuthenticationModleList;
        notifyDataSetChanged();
    }

    public void setReIdentyListener(View.OnClickListener reIdentyListener) {
        this.reIdentyListener = reIdentyListener;
    }

    public void setRenewalIdentyListener(View.OnClickListener renewalIdentyListener) {
        this.renewalIdentyListener = renewalIdentyListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_list_item_pass_auth, parent, false);
        // Replaces the parameters taken from parent with full width and wrapped height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);

        RecyclerView.ViewHolder viewHolder = new PassAuthenticationViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast needs no check: onCreateViewHolder builds only this holder type, so every
        // holder passed here is one.
        PassAuthenticationViewHolder viewHolder = (PassAuthenticationViewHolder) holder;

        PassAuthenticationModle passAuthenticationModle = passAuthenticationModleList.get(position);

        //bind data
        if (TextUtils.isEmpty(passAuthenticationModle.getProjectName())) {
            // An empty or null project name hides the text view instead of showing a blank line.
            ViewUtil.gone(viewHolder.tvProject);
        } else {
            // Made visible again because a recycled row may have been hidden for an earlier item.
            ViewUtil.visiable(viewHolder.tvProject);
            viewHolder.tvProject.setText(passAuthenticationModle.getProjectName());
        }

        if (TextUtils.isEmpty(passAuthenticationModle.getCname())) {
            ViewUtil.gone(viewHolder.tvDescrption);
        } else {
            ViewUtil.visiable(viewHolder.tvDescrption);
            viewHolder.tvDescrption.setText(passAuthenticationModle.getCname());
        }

        // The valid_until label followed by the raw loseTime value, with no formatting applied.
        viewHolder.tvLostTime.setText(Utils.getString(R.string.valid_until) + passAuthenticationModle.getLoseTime());

        // The model goes on both buttons so the listeners can find the row's data without knowing
        // the position.
        viewHolder.btnReIdenty.setTag(passAuthenticationModle);

        viewHolder.btnRenewalIdenty.setTag(passAuthenticationModle);

        // All three status views start hidden on every bind, so a recycled row never keeps a
        // button or icon from an earlier item; the checks below turn on at most one of them.
        ViewUtil.gone(viewHolder.btnReIdenty);

        ViewUtil.gone(viewHolder.btnRenewalIdenty);

        ViewUtil.gone(viewHolder.ivStatus);

        // Only STATUS_NOT_LEAVE or STATUS_LEAVE_UNKONW shows any status; the != STATUS_LEAVE check
        // adds nothing beyond that.
        if (passAuthenticationModle.getLleave() != PassAuthenticationModle.STATUS_LEAVE
                && (passAuthenticationModle.getLleave() == PassAuthenticationModle.STATUS_NOT_LEAVE || passAuthenticationModle.getLleave() == PassAuthenticationModle.STATUS_LEAVE_UNKONW)) {
            // Auditing shows the audit icon, passed shows renew only when lstatus is STATUS_RENEWAL,
            // and not passed shows retry. Any other status leaves everything hidden.
            if (passAuthenticationModle.getaStatus() == PassAuthenticationModle.STATUS_AUDITING) {
                //审核中
                //judge lanuage
                if (Utils.systemLangIsEnglish()) {
                    viewHolder.ivStatus.setImageResource(R.drawable.acc_audit);
                } else {
                    viewHolder.ivStatus.setImageResource(R.drawable.acc_audit);
                }
                // Of the branches below, only the auditing one shows the status icon.
                ViewUtil.visiable(viewHolder.ivStatus);
            } else if (passAuthenticationModle.getaStatus() == PassAuthenticationModle.STATUS_AUDIT_PASS) {
                //审核通过
                if (passAuthenticationModle.getLstatus() == PassAuthenticationModle.STATUS_RENEWAL) {
                    //show renew button
                    ViewUtil.visiable(viewHolder.btnRenewalIdenty);
                }

            } else if (passAuthenticationModle.getaStatus() == PassAuthenticationModle.STATUS_AUDIT_NOT_PASS) {
                //审核未通过

                ViewUtil.gone(viewHolder.ivStatus);

                // Retry is offered only when the audit did not pass and the leave status is
                // not-left or unknown.
                ViewUtil.visiable(viewHolder.btnReIdenty);
            }
        }

    }

    @Override
    public int getItemCount() {
        return passAuthenticationModleList.size();
    }

    class PassAuthenticationViewHolder extends BaseRecycleViewHolder {

        public TextView tvProject;
        public TextView tvDescrption;
        public TextView tvLostTime;
        public Button btnReIdenty;
        public Button btnRenewalIdenty;
        public ImageView ivStatus;

        public PassAuthenticationViewHolder(View itemView) {
            super(itemView);
            tvProject = (TextView) itemView.findViewById(R.id.tv_project_item_pass_auth_adapter);
            tvDescrption = (TextView) itemView.findViewById(R.id.tv_description_item_pass_auth_adapter);
            tvLostTime = (TextView) itemView.findViewById(R.id.tv_lost_time_item_pass_auth_adapter);
            btnReIdenty = (Button) itemView.findViewById(R.id.btn_reidenty_item_pass_auth_adapter);
            btnRenewalIdenty = (Button) itemView.findViewById(R.id.btn_renewalidenty_item_pass_auth_adapter);
            ivStatus = (ImageView) itemView.findViewById(R.id.iv_status_item_pass_auth_adapter);

            // Copies the listeners as they are at this moment; later setter calls do not update
            // rows already created.
            btnReIdenty.setOnClickListener(reIdentyListener);
            btnRenewalIdenty.setOnClickListener(renewalIdentyListener);

        }
    }


}

/*
 * Bottom-sheet panel that shows a meeting room's name, unit price and first thumbnail from a
 * MeetingRoomDetailModel passed in its arguments, and reports the user's choice on the default
 * EventBus. Views are bound in onCreateView, and onViewCreated reads the arguments and fills them.
 * Confirm posts a MeetingRoomEvent with confirm set, while dismiss posts one without it; both
 * carry the flag that says whether the panel was opened from the detail screen. The fragment does
 * not close itself after posting.
 */
package com.evritor.community.ework.ordermeeting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evritor.community.ework.data.MeetingRoomDetailModel;
import com.evritor.community.utils.GlideUtil;
import com.evritor.upload.UploadAdapter;
import com.flipboard.bottomsheet.commons.BottomSheetFragment;
import com.makeramen.roundedimageview.RoundedImageView;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

public class MeetingRoomConfirmBottomFragment extends BottomSheetFragment {


    @BindView(R.id.iv_meeting_room)
    RoundedImageView mIvMeetingRoom;
    @BindView(R.id.tv_name_meeting_room)
    TextView mTvNameMeetingRoom;
    @BindView(R.id.tv_price)
    TextView mTvPrice;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;
    @BindView(R.id.btn_dismiss)
    Button mBtnDismiss;

    private MeetingRoomDetailModel mDetailModel;
    /**
     * Defaults to true and is also read with true as its default, so a bundle without the key
     * gives the same result as having no arguments at all.
     */
    private boolean isInDetailActivity = true;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_meeting_room_deail, container, false);
        // The returned Unbinder is not stored, so this fragment never releases these bindings.
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments nothing is filled and the views keep their layout defaults. With
        // arguments the model must be present, because initView dereferences it without a check.
        if (bundle != null) {
            mDetailModel = (MeetingRoomDetailModel) bundle.getSerializable("key_meeting_room_detail_info");
            isInDetailActivity = bundle.getBoolean("key_show_confirm_fragment_in_detail", true);
            initView();
            initEvent();
        }
    }

    private void initView() {
        mTvNameMeetingRoom.setText(mDetailModel.getName());

        mTvPrice.setText(mDetailModel.getPriceUnit());

        //会议室缩略图
        String images = mDetailModel.getBoardroomImages();
        if (!TextUtils.isEmpty(images)) {
            // Only the first entry of the split list is used as the thumbnail. When the images
            // field is empty or splits into no entries, an empty path is passed with the same
            // placeholder drawable instead.
            String[] productImage = UploadAdapter.splitImage(images);
            if (productImage.length >= 1) {
                GlideUtil.loadPic(this, productImage[0], mIvMeetingRoom, R.drawable.pic_smallpicplaceholder, true);
            } else {
                GlideUtil.loadPic(this, "", mIvMeetingRoom, R.drawable.pic_smallpicplaceholder, true);
            }
        } else {
            GlideUtil.loadPic(this, "", mIvMeetingRoom, R.drawable.pic_smallpicplaceholder, true);
        }


    }

    private void initEvent() {

    }

    @OnClick({R.id.btn_confirm, R.id.btn_dismiss})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Confirm and dismiss events differ only by setConfirm(true), so that flag is the
                // one thing that tells the two choices apart.
                MeetingRoomEvent confirmEvent = new MeetingRoomEvent(isInDetailActivity);
                confirmEvent.setConfirm(true);
                EventBus.getDefault().post(confirmEvent);
                break;

            case R.id.btn_dismiss:
                MeetingRoomEvent dimissEvent = new MeetingRoomEvent(isInDetailActivity);
                EventBus.getDefault().post(dimissEvent);
                break;

            default:
                break;
        }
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
    }


}

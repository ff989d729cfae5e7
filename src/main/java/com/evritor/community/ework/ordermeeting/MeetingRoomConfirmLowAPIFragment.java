/*
 * Dialog version of the confirmation panel. It shows a meeting room's name, unit price and first
 * thumbnail from a MeetingRoomDetailModel in its arguments, in a title-less dialog style. Views
 * are bound in onCreateView, and the Unbinder is kept so onDestroyView can release them. Either
 * button posts a MeetingRoomEvent on the default EventBus, with confirm set only for the confirm
 * button, and then dismisses the dialog.
 */
package com.evritor.community.ework.ordermeeting;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evritor.community.ework.data.MeetingRoomDetailModel;
import com.evritor.community.utils.GlideUtil;
import com.evritor.upload.UploadAdapter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

public class MeetingRoomConfirmLowAPIFragment extends DialogFragment {

    public static final String TAG = "MeetingRoomConfirmLowAPIFragment";
    /**
     * Set in onCreateView and released in onDestroyView; it stays null if the view was never
     * created.
     */
    private Unbinder mUnbinder;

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
    private boolean isInDetailActivity = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if it is called before the dialog is created, which is why it
        // runs in onCreate and not after the view exists.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.style_meeting_room_dialog_appcompat);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_meeting_room_deail_low_api, container, false);
        mUnbinder = ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        // No arguments leaves the views at their layout defaults. Arguments must carry the model,
        // because initView reads it without a null check, and isInDetailActivity falls back to
        // true.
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
        // The first split entry becomes the thumbnail. An empty field, or one that splits into
        // nothing, passes an empty path, so only the placeholder drawable is given.
        if (!TextUtils.isEmpty(images)) {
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
                // The event is posted before dismiss(), so it is sent even though the dialog is
                // closing. Confirm differs from dismiss only by setConfirm(true).
                MeetingRoomEvent confirmEvent = new MeetingRoomEvent(isInDetailActivity);
                confirmEvent.setConfirm(true);
                EventBus.getDefault().post(confirmEvent);
                dismiss();
                break;

            case R.id.btn_dismiss:
                MeetingRoomEvent dimissEvent = new MeetingRoomEvent(isInDetailActivity);
                EventBus.getDefault().post(dimissEvent);
                dismiss();
                break;


            default:
                break;
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind() nulls the bound fields and throws if it is called twice. The null check covers
        // a view that was never created.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

}

/*
 * Form screen for publishing a flat listing. Address, layout, orientation and area come from child
 * screens, lift and appliance are check boxes, and up to three photos are picked through an action
 * sheet. Both child-screen results and photo results arrive in onActivityResult, which routes them
 * by request code and passes anything else to TakePhotoUtils. mImageIndex is shared state: a photo
 * tap sets it before the sheet opens, and the returned bitmap is stored in that slot.
 */
package com.evritor.community.most.flat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.UploadPicResultModel;
import com.evritor.community.dialog.ActionSheet;
import com.evritor.community.utils.IntentUtil;
import com.evritor.community.utils.TakePhotoUtils;
import com.evritor.community.utils.UploadUtils;
import com.onecloudmall.wende.client.R;

public class FlatIssueActivity extends BaseSwipBackAppCompatActivity implements ActionSheet.OnItemSelectedListener, UploadUtils.OnUploadFinishedListener{
    private Button btn_save;

    private CheckBox cb_lift;
    private CheckBox cb_appliance;

    /**
     * Three parallel three-slot arrays, all indexed by mImageIndex, hold the view, the chosen
     * bitmap and the id recorded for each slot.
     */
    private ImageView[] iv_pic = new ImageView[3];
    private EditText et_floor, et_name, et_phone;
    private TextView tv_addr, tv_layout, tv_aspect, tv_area;

    private Bitmap[] mBitmaps = new Bitmap[3];
    private String[] mImageId = new String[3];
    /**
     * Slot 0 to 2 of the photo being picked. A tap handler sets it, and onActivityResult reads it
     * when the photo comes back.
     */
    private int mImageIndex;

    /**
     * Coordinates returned by the address screen. They stay 0 until an address is chosen, or if
     * the reply lacks them.
     */
    private double mLatitude;
    private double mLongitude;

    private ActionSheet mActionSheet;
    private UploadUtils mUploadUtils;
    private TakePhotoUtils mTakePhotoUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_flat_issue);
        initTitleBar();
        initView();
        initData();
    }

    private void initTitleBar()
    {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        btn_save = (Button) findViewById(R.id.btn_change_project);

        tv_title.setText("发布房源");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlatIssueActivity.this.finish();
            }
        });

        btn_save.setVisibility(View.VISIBLE);
        btn_save.setText("提交");
        // The submit button is shown but starts out disabled.
        btn_save.setEnabled(false);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    private void initView()
    {
        LinearLayout lly_addr = (LinearLayout) findViewById(R.id.id_addr);
        LinearLayout lly_layout = (LinearLayout) findViewById(R.id.id_layout);
        LinearLayout lly_aspect = (LinearLayout) findViewById(R.id.id_orientation);
        LinearLayout lly_area = (LinearLayout) findViewById(R.id.id_area);

        tv_addr = (TextView) findViewById(R.id.tv_addr);
        tv_layout = (TextView) findViewById(R.id.tv_layout);
        tv_aspect = (TextView) findViewById(R.id.tv_orientation);
        tv_area = (TextView) findViewById(R.id.tv_area);
        et_floor = (EditText) findViewById(R.id.et_floor);

        et_name = (EditText) findViewById(R.id.et_name);
        et_phone = (EditText) findViewById(R.id.et_phone);

        LinearLayout lly_lift = (LinearLayout) findViewById(R.id.id_lift);
        LinearLayout lly_appliance = (LinearLayout) findViewById(R.id.id_appliance);

        cb_lift = (CheckBox) findViewById(R.id.cb_lift);
        cb_appliance = (CheckBox) findViewById(R.id.cb_appliance);

        iv_pic[0] = (ImageView) findViewById(R.id.iv_pic1);
        iv_pic[1] = (ImageView) findViewById(R.id.iv_pic2);
        iv_pic[2] = (ImageView) findViewById(R.id.iv_pic3);

        mUploadUtils = new UploadUtils(this);
        mTakePhotoUtils = new TakePhotoUtils(this);
        mActionSheet = new ActionSheet(this);

        // The order of the sheet items matters, because onItemSelected treats index 0 as the
        // camera and index 1 as the album.
        mActionSheet.setOnItemSelectedListener(this);
        mActionSheet.setCanceledOnTouchOutside(true);
        mActionSheet.setTitle("选择图片");
        mActionSheet.clearItem();
        mActionSheet.addItem("拍照");
        mActionSheet.addItem("从相册选取");

        lly_addr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FlatIssueActivity.this, FlatAddrActivity.class);
                // These request codes are checked before the photo branch in onActivityResult.
                // They must not collide with the codes TakePhotoUtils uses.
                startActivityForResult(intent, IntentUtil.REQUEST_CODE_FLAT_ADDR);
            }
        });
        // Layout, orientation and area all open the same picker screen, told apart by the
        // choose-type extra ("2", "1", "0") and by their own request codes.
        lly_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FlatIssueActivity.this, FlatAreaAspectTypeActivity.class);
                intent.putExtra("key_flat_choose_type", "2");
                startActivityForResult(intent, IntentUtil.REQUEST_CODE_FLAT_LAYOUT);
            }
        });
        lly_aspect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FlatIssueActivity.this, FlatAreaAspectTypeActivity.class);
                intent.putExtra("key_flat_choose_type", "1");
                startActivityForResult(intent, IntentUtil.REQUEST_CODE_FLAT_ASPECT);
            }
        });
        lly_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FlatIssueActivity.this, FlatAreaAspectTypeActivity.class);
                intent.putExtra("key_flat_choose_type", "0");
                startActivityForResult(intent, IntentUtil.REQUEST_CODE_FLAT_AREA);
            }
        });

        // Tapping anywhere on the row flips the check box, so the whole row works as its toggle.
        lly_lift.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_lift.setChecked(!cb_lift.isChecked());
            }
        });

        lly_appliance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cb_appliance.setChecked(!cb_appliance.isChecked());
            }
        });

        // Each photo slot records its index before opening the sheet, and the photo result later
        // lands in whatever slot mImageIndex then holds.
        iv_pic[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImageIndex = 0;
                mActionSheet.show();
            }
        });
        iv_pic[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImageIndex = 1;
                mActionSheet.show();
            }
        });
        iv_pic[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mImageIndex = 2;
                mActionSheet.show();
            }
        });

    }

    private void initData()
    {
        // Only the first photo slot is visible at the start, because the other two are hidden
        // here.
        iv_pic[1].setVisibility(View.GONE);
        iv_pic[2].setVisibility(View.GONE);

        cb_lift.setChecked(false);
        cb_appliance.setChecked(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The screen's own request codes are tested first. Any other result goes to
        // TakePhotoUtils, which reports whether it handled the reply.
        if(requestCode == IntentUtil.REQUEST_CODE_FLAT_ADDR && resultCode == RESULT_OK)
        {
            if(data != null)
            {
                tv_addr.setText(data.getStringExtra("key_flat_room_addr"));
                // A missing coordinate extra falls back to 0.
                mLatitude = data.getDoubleExtra("key_flat_room_lat", 0);
                mLongitude = data.getDoubleExtra("key_flat_room_lon", 0);
            }
        }
        else if(requestCode == IntentUtil.REQUEST_CODE_FLAT_LAYOUT && resultCode == RESULT_OK)
        {
            // Layout, orientation and area update only their labels, because this class stores the
            // chosen text nowhere else.
            if(data != null)
                tv_layout.setText(data.getStringExtra("key_flat_choose_result"));
        }
        else if(requestCode == IntentUtil.REQUEST_CODE_FLAT_ASPECT && resultCode == RESULT_OK)
        {
            if(data != null)
                tv_aspect.setText(data.getStringExtra("key_flat_choose_result"));
        }
        else if(requestCode == IntentUtil.REQUEST_CODE_FLAT_AREA && resultCode == RESULT_OK)
        {
            if(data != null)
                tv_area.setText(data.getStringExtra("key_flat_choose_result"));
        }
        else if(mTakePhotoUtils.activityResult(requestCode, resultCode, data))
        {
            // The new bitmap replaces the slot's image and the slot's id is cleared, so the slot
            // carries no id from an earlier image. checkStatus runs afterwards.
            mBitmaps[mImageIndex] = mTakePhotoUtils.getBitmap(data);
            iv_pic[mImageIndex].setImageBitmap(mBitmaps[mImageIndex]);

            mImageId[mImageIndex] = null;
            checkStatus();
        }
    }

    @Override
    public void onItemSelected(int index) {
        // Index 0 opens the camera and index 1 the album, both asking for a 640 by 640 image. Any
        // other index does nothing.
        if(index == 0)
        {
            mTakePhotoUtils.takePhoto(640, 640);
        }
        else if(index == 1)
        {
            mTakePhotoUtils.selectPhoto(640, 640);
        }
    }

    @Override
    public void onUploadFinished(int uploadIndex, boolean uploadSuccess, UploadPicResultModel.SavedImageInfo result) {
    }

    private void checkStatus()
    {
    }

    private void commit()
    {
        
    }
}

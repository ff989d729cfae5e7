/*
 * Shows a rating screen: it loads an evaluation template over the app request queue and lists its
 * items under a header that holds the comment box and up to three photo slots, with a submit
 * button in the footer. onCreate reads the BUSID, SUBID, WOID, BUSSTEPID and TYPE extras and runs
 * initData before initView and initEvent, because the request elements exist only after initData
 * and the submit button only after initView. On submit, photos are uploaded one at a time through
 * UploadAdapter, each upload callback starting the next. Once no photo slot still lacks an id, the
 * appraisal is sent through HttpDownload, and its result arrives in onDownloadFinished.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.EvaluateListAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.RetEvaluateTemplate;
import com.evritor.community.data.RetSubscribeAddAppraisal;
import com.evritor.community.data.SaveEvaluateInfo;
import com.evritor.community.dialog.ActionSheet;
import com.evritor.community.download.EvaluateTemplateElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.SubscribeAddAppraisalElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.TakePhotoUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.upload.UploadAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.List;

public class SubscribeRateActivity extends BaseSwipBackAppCompatActivity implements ActionSheet.OnItemSelectedListener,
        HttpDownload.OnDownloadFinishedListener,UploadAdapter.UploadFinishedListener {
    private final String TAG = "SubscribeRateActivity";
    private HttpDownload mHttpDownload;
    /**
     * Request element for the template; addAppAppraisal later reads the rated items from its
     * getRet list.
     */
    private EvaluateTemplateElement mEvaluateTemplateElement;
    private SubscribeAddAppraisalElement mSubscribeAddAppraisalElement;
    private EvaluateListAdapter mEvaluateListAdapter;

    //评论的内容
    private EditText et_rate;
    //当前评论的字数
    private TextView tvCountComment;
    private View listHeadView, listFootView;
    private Button btn_submit;
    private View takePicContainer;
    //评论页面的List
    @BindView(R.id.list_evaluate_activity_subscribe_rate)
    ListView mListView;
    //页面状态控件
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    //UI页面加载
    @BindView(R.id.layout_ui_container)
    LinearLayout mUiContainer;

    //保存传递过来的新增评价参数SUBID,
    private String mSubId;
    //保存的WOID
    private String mWoId;
    //保存传递过来的新增评价参数BUSSTEPID
    private String mBusStepId;
    //保存传递过来的新增评价参数BUSID
    private String mBusId;
    //保存传递过来的新增评价参数TYPE
    private String mAppraisalType;
    /**
     * Filled only when TYPE is "cmplain"; otherwise the template items go straight to the list
     * adapter.
     */
    private List<RetEvaluateTemplate.EvaluateInfo> evaluateInfoList;

    private ActionSheet mActionSheet;
    //上传多图的UpLoadAdapter
    private UploadAdapter mUploadAdapter;
    private TakePhotoUtils mTakePhotoUtils;
    /**
     * Photo slot, 0 to 2, that the user last tapped; onActivityResult stores the picked bitmap in
     * this slot.
     */
    private int mIndex;
    private ImageView[] iv_pic = new ImageView[3];//图片的ImageView集合

    /**
     * Indexed in step with iv_pic and mImgId, so slot i's view, bitmap and uploaded id share index
     * i.
     */
    private Bitmap[] mBitmap = new Bitmap[3];//bitmap集合
    /**
     * An empty string marks a slot whose current bitmap has not been uploaded yet; uploadPhoto and
     * getImgId both rely on this.
     */
    private String[] mImgId = {"", "", ""};//上传图片成功后返回的图片IDs集合

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subscribe_rate);
        //初始化沉浸式
        ImmersionBar.with(this).statusBarColor(R.color.theme_white).fitsSystemWindows(true).navigationBarColor(R.color.theme_white).navigationBarDarkIcon(true).autoDarkModeEnable(true).init();
        //初始化黄油刀绑定View
        ButterKnife.bind(this);
        //数据获取初始化
        mBusId = getIntent().getStringExtra("BUSID");
        mSubId = getIntent().getStringExtra("SUBID");
        mWoId = getIntent().getStringExtra("WOID");
        mBusStepId = getIntent().getStringExtra("BUSSTEPID");
        mAppraisalType = getIntent().getStringExtra("TYPE");
        //UI初始化
        //标题栏初始化
        initTitleBar();
        //数据初始化
        initData();
        //视图初始化
        initView();
        //事件初始化
        initEvent();
        //加载评价模板
        getEvaluateTemplate();

    }

    //标题栏初始化
    private void initTitleBar() {
        TextView tv_title= (TextView) findViewById(R.id.tv_title);
        Button btn_back= (Button) findViewById(R.id.btn_back);
        tv_title.setText("评价");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    //数据的初始化
    private void initData() {
        mActionSheet = new ActionSheet(this);
        //事件监听初始化
        mActionSheet.setOnItemSelectedListener(this);
        //如果需要点击ActionSheet以外的区域时使ActionSheet消失并执行“取消拍照”的方法，可以：
        mActionSheet.setCanceledOnTouchOutside(true);
        mTakePhotoUtils = new TakePhotoUtils(this);
        // The activity passes itself as listener, so HttpDownload results come back in
        // onDownloadFinished and upload results in onUploadFinished.
        mHttpDownload = new HttpDownload(this);
        mEvaluateTemplateElement = new EvaluateTemplateElement();
        mSubscribeAddAppraisalElement = new SubscribeAddAppraisalElement();
        mUploadAdapter = new UploadAdapter(this, this);
        //添加固定参数
        mEvaluateTemplateElement.setFixedParams(CacheUtils.getToken());
        mSubscribeAddAppraisalElement.setFixedParams(CacheUtils.getToken());
        //添加评价模板参数
        mEvaluateTemplateElement.setParams(mBusId);
    }

    /**
     * init list view ,et_rate, take picture,submit button
     */
    private void initView() {
        //初始化listHeadView
        listHeadView = LayoutInflater.from(this).inflate(R.layout.layout_listview_head_activity_rate, null);
        //初始化评论的其他视图
        et_rate = (EditText) listHeadView.findViewById(R.id.tv_rate_activity_subscribe_rate);
        tvCountComment = (TextView) listHeadView.findViewById(R.id.tv_text_counter_activity_subscribe_rate);
        takePicContainer = listHeadView.findViewById(R.id.layout_take_pic_container_activity_subscribe_rate);
        iv_pic[0] = (ImageView) listHeadView.findViewById(R.id.iv_pic1_activity_subscribe_rate);
        iv_pic[1] = (ImageView) listHeadView.findViewById(R.id.iv_pic2_activity_subscribe_rate);
        iv_pic[2] = (ImageView) listHeadView.findViewById(R.id.iv_pic3_activity_subscribe_rate);

        listFootView = LayoutInflater.from(this).inflate(R.layout.layout_listview_foot_activity_rate, null);
        btn_submit = (Button) listFootView.findViewById(R.id.btn_submit_activity_subscribe_rate);

        // Header and footer are added before setAdapter, which older ListView versions require.
        mListView.addHeaderView(listHeadView);
        mListView.addFooterView(listFootView);

        //初始化mEvaluateListAdapter
        mEvaluateListAdapter = new EvaluateListAdapter(this);
        mListView.setAdapter(mEvaluateListAdapter);

        //初始化点击照片事件
        for (int i = 0; i < 3; i++) {
            // Copied to a final local so each listener keeps its own slot; it is stored in mIndex
            // before the picker opens.
            final int index = i;
            iv_pic[index].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 拍照或选择相册
                    mIndex = index;
                    takePhoto();
                }
            });
        }
        ViewUtil.visiable(takePicContainer);
    }

    @OnClick(R.id.layout_loading_status)
    public void reload() {
        // Taps during a running load are ignored, so the template request is not queued twice.
        if (!mLoadStateView.isLoading()) {
            getEvaluateTemplate();
        }
    }


    //事件监听初始化
    private void initEvent() {
        et_rate.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The counter shows the length against 500; for example, "hello" gives "5/500" and
                // an empty box gives "0/500".
                String text = s.toString();
                if (TextUtils.isEmpty(text)) {
                    btn_submit.setEnabled(true);
                    tvCountComment.setText("0/500");
                } else {
                    btn_submit.setEnabled(true);
                    tvCountComment.setText(text.length() + "/500");
                }
            }
        });
        //提交按钮的监听事件
        btn_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog stays up across the whole upload chain and is dismissed in
                // onDownloadFinished or on a failed upload.
                showLoadingDialog();
                // True only when no photo is waiting to upload; otherwise addAppAppraisal is
                // called later from onUploadFinished.
                if (uploadPhoto(0)) {
                    addAppAppraisal();
                }
            }
        });


    }

    /*****相册*****/

    // 选择拍照或从相册选取
    @Override
    public void onItemSelected(int index) {
        // Index 0 is the first item added in takePhoto, the camera; index 1 is the album. Both
        // request 640 by 640.
        if (index == 0) {
            mTakePhotoUtils.takePhoto(640, 640);
        } else if (index == 1) {
            mTakePhotoUtils.selectPhoto(640, 640);
        }
    }

    /**
     * Activity中重写该方法，将参数传递给TakePhoto即可
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The new bitmap replaces the slot and its id is cleared, so a re-picked photo is uploaded
        // again on submit. Filling slot 0 reveals slot 1, and filling slot 1 reveals slot 2.
        if (mTakePhotoUtils.activityResult(requestCode, resultCode, data)) {
            mBitmap[mIndex] = mTakePhotoUtils.getBitmap(data);
            iv_pic[mIndex].setImageBitmap(mBitmap[mIndex]);
            mImgId[mIndex] = "";
            if (mIndex == 0) {
                iv_pic[1].setVisibility(View.VISIBLE);
            } else if (mIndex == 1) {
                iv_pic[2].setVisibility(View.VISIBLE);
            }
        }
    }

    private void takePhoto() {
        // Items are cleared before being added, so repeated taps keep exactly two items in the
        // order onItemSelected expects.
        mActionSheet.setTitle("选择图片");
        mActionSheet.clearItem();
        mActionSheet.addItem("拍照");
        mActionSheet.addItem("从相册选取");
        mActionSheet.show();
    }

    /**
     * Walks the slots from index and queues at most one upload per call. For example, with photos
     * in slots 0 and 1, uploadPhoto(0) queues task 1 and returns false. onUploadFinished(1) stores
     * slot 0's id and calls uploadPhoto(1), which queues task 2. onUploadFinished(2) then calls
     * uploadPhoto(2), which finds no bitmap and returns true. Slots that already have an id are
     * skipped by recursion.
     */
    private boolean uploadPhoto(int index) {
        boolean ret = true;
        // Past the last slot, or at the first slot without a bitmap, the chain ends and reports
        // nothing left to upload.
        if (index > 2 || mBitmap[index] == null) return true;

        if (mImgId[index].equals("")) {
            // The task number is one-based; onUploadFinished subtracts one to store the id and
            // passes the number back here unchanged, which is the next slot.
            mUploadAdapter.addUploadTask(index + 1, "ratepic.jpg", mBitmap[index]);
            ret = false;
        } else {
            ret = uploadPhoto(index + 1);
        }
        return ret;
    }

    /**
     * 获取用逗号分隔的图片的ID
     *
     * @return
     */
    private String getImgId() {
        // Joins the non-empty ids with commas and drops the trailing comma: {"a", "", "c"} builds
        // "a,c," and returns "a,c". All-empty slots return "".
        String ret = "";
        for (int i = 0; i < mImgId.length; i++) {
            if (!mImgId[i].equals("")) {
                ret += mImgId[i];
                ret += ",";
            }
        }
        return ret.equals("") ? "" : ret.substring(0, ret.length() - 1);
    }


    /**
     * 获取评价模板的方法
     */

    private void getEvaluateTemplate() {
        //开启正在加载的动画
        mLoadStateView.loading();
        Response.Listener<String> successListener = new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    RetEvaluateTemplate retEvaluateTemplate = mEvaluateTemplateElement.parseListResponse(response);
                    //如果评价类型为投诉的时候
                    if (mAppraisalType.equals("cmplain")) {
                        evaluateInfoList = retEvaluateTemplate.getList();
                        if (evaluateInfoList != null) {
                            for (int i = 0; i < evaluateInfoList.size(); i++) {
                                evaluateInfoList.get(i).setEvaluateVal("5");
                            }
                        }
                    } else {
                        mEvaluateListAdapter.setList(retEvaluateTemplate.getList());
                        mEvaluateListAdapter.notifyDataSetChanged();
                    }
                    //移除加载的动画
                    ViewUtil.gone(mLoadStateView);
                    //页面显示
                    ViewUtil.visiable(mUiContainer);
                } catch (Exception e) {
                    // A parse failure is only printed; the loading view stays and the form is not
                    // shown.
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The failed state stays tappable, and a tap calls reload to retry.
                mLoadStateView.loadDataFail();
                VolleyErrorHelper.handleErrorWithoutToast(error,
                        SubscribeRateActivity.this);
            }
        };
        ListStringRequest stringRequest = new ListStringRequest(mEvaluateTemplateElement,
                successListener, errorListener);
        // Queued on the application-wide queue; onDestroy cancels pending requests tied to
        // mEvaluateTemplateElement.
        MyApplication.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * 下载任务完成后的处理
     */
    @Override
    public void onDownloadFinished(String action, int ret, String describe) {
        LogUtils.d("Download", "finished:" + action + "," + ret + ","
                + describe);
        dissmissLoadingDialog();
        // A non-zero ret means the request itself failed, so no response code is read.
        if (ret != 0) {
            ToastUtil.shwoBottomToast(this,R.string.error_load_failed);
            return;
        }
        // The action string tells which request finished. Code "000" is success and "10000" sends
        // the user through the login-timeout flow.
        if (mEvaluateTemplateElement.getAction().equals(action)) {
            RetEvaluateTemplate retEvaluateTemplate = mEvaluateTemplateElement.getRet();
            if (retEvaluateTemplate.getCode().equals("000")) {
                //处理评价模板请求下来的数据
                mEvaluateListAdapter.setList(retEvaluateTemplate.getList());
                mEvaluateListAdapter.notifyDataSetChanged();
            } else if (retEvaluateTemplate.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(this,R.string.error_login_timeout);
                Utils.loginTimeout(this);
            } else {
                ToastUtil.shwoBottomToast(this,getString(R.string.error_failed));
            }
        } else if (mSubscribeAddAppraisalElement.getAction().equals(action)) {
            //处理评论提交请求下的数据
            RetSubscribeAddAppraisal retSubscribeAddAppraisal = mSubscribeAddAppraisalElement.getRet();
            if (retSubscribeAddAppraisal.getCode().equals("000")) {
                clearToast = false;
                ToastUtil.shwoBottomToast(this,R.string.thanks_for_your_comment);
                // Result code 1 tells the calling screen that the appraisal was posted.
                setResult(1);
                finish();
            } else if (retSubscribeAddAppraisal.getCode().equals("10000")) {
                ToastUtil.shwoBottomToast(this,R.string.error_login_timeout);
                Utils.loginTimeout(this);
            } else {
                ToastUtil.shwoBottomToast(this,getString(R.string.error_failed));
            }
        }
    }

    /**
     * 新增评价请求，将所有的新增评价参数和评分以及图片集合都传递给服务器
     */
    private void addAppAppraisal() {
        // Comma-joined ids of the uploaded photos, for example "a,b", or "" when no photo was
        // uploaded.
        String img = getImgId();
        LogUtils.i(TAG, "IMG:" + img);

        //新增评价参数的设置
        mSubscribeAddAppraisalElement.setParams(mSubId, mWoId, mBusStepId, mAppraisalType, et_rate.getText().toString().trim(), img);
        //添加新增评价的评分
        List<RetEvaluateTemplate.EvaluateInfo> srcEvaluateInfos = mEvaluateTemplateElement.getRet().getList();
        // Each template item becomes an id and value pair, so the scores are taken from the stored
        // template result.
        List<SaveEvaluateInfo> saveEvaluateInfos = new ArrayList<>();
        for (RetEvaluateTemplate.EvaluateInfo evaluateInfo : srcEvaluateInfos) {
            saveEvaluateInfos.add(new SaveEvaluateInfo(evaluateInfo.getId(), evaluateInfo.getEvaluateVal()));
        }
        mSubscribeAddAppraisalElement.setSaveEvaluateInfoList(saveEvaluateInfos);
        //将新增评价的参数提交
        mHttpDownload.downloadTask(mSubscribeAddAppraisalElement);
    }

    /**
     * 页面销毁的时候，将所有的请求取消
     */
    @Override
    protected void onDestroy() {
        mHttpDownload.clear();
        mEvaluateTemplateElement.clear();
        mSubscribeAddAppraisalElement.clear();
        mTakePhotoUtils.clear();
        mUploadAdapter.destroy();
        //将bitmap资源释放
        for (int i = 0; i < mBitmap.length; i++) {
            // Bitmaps are recycled and nulled so their pixel memory is released with the screen.
            if (mBitmap[i] != null) {
                mBitmap[i].recycle();
                mBitmap[i] = null;
            }
        }
        super.onDestroy();
        // Cancels any template request still queued, so its listener does not run after the screen
        // is gone.
        MyApplication.getInstance().cancelPendingRequests(mEvaluateTemplateElement);
    }







    /**
     * 单图上传结束后的方法
     * @param index
     * @param code
     * @param result
     */
    @Override
    public void onUploadFinished(int index, int code, String result) {
        LogUtils.i(TAG, "onUploadFinished:" + index + "," + result);
        // A positive code ends the chain without sending the appraisal. Ids already stored are
        // kept, so pressing submit again only uploads the remaining slots.
        if (code > 0) {
            dissmissLoadingDialog();
            ToastUtil.shwoBottomToast(this, getString(R.string.error_failed));
        } else {
            // index is the one-based task number from uploadPhoto, so index - 1 is the slot and
            // index itself is the next slot to try.
            mImgId[index - 1] = result;
            if (uploadPhoto(index)) {
                addAppAppraisal();
            }
        }
    }
}

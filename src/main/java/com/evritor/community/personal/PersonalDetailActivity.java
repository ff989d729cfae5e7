/*
 * Shows and edits the signed-in user's profile. getUserInfo loads personal info through the Volley
 * queue, fills the views and rebuilds the account info from it. Name, signature, phone and email
 * edits open child screens with request code 0; onActivityResult copies what they return into
 * resultIntent, and finish hands that intent back. A new head picture goes through the action
 * sheet, TakePhotoUtils, compressScale and UploadAdapter, then onUploadFinished sends a profile
 * update through HttpDownload. The input-dialog captcha chain (onInputClick, refreshCaptchaGain,
 * refreshCaptchaCheck, refreshUpdatePersonInfo) shares mInputType, mChangeType and mAccount, and
 * onDownloadFinished routes each step's result by its action string.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.PassAuthenticationModle;
import com.evritor.community.data.RetAccountInfo;
import com.evritor.community.data.RetFunctionModuleNavigate;
import com.evritor.community.data.RetGetAuth;
import com.evritor.community.data.RetPersonalInfo;
import com.evritor.community.data.RetUpdatePersonalInfo;
import com.evritor.community.data.RetVerifyAuth;
import com.evritor.community.dialog.ActionSheet;
import com.evritor.community.dialog.InputDialog;
import com.evritor.community.dialog.QuitNoticeDialog;
import com.evritor.community.download.CaptchaCheckElement;
import com.evritor.community.download.CaptchaGainElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.PassAreaElement;
import com.evritor.community.download.PersonInfoElement;
import com.evritor.community.download.UpdateAccountInfoElement;
import com.evritor.community.download.UpdatePersonInfoElement;
import com.evritor.community.download.volley.GsonRequest;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.VolleyErrorHelper;
import com.evritor.community.home.HtmlActivity;
import com.evritor.community.individuation.ehouse.house.MyHouseActivity;
import com.evritor.community.repair.FacerRecognitionActivity;
import com.evritor.community.setting.FeedbackActivity;
import com.evritor.community.supero.invoice.InvoiceActivityNew;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.utils.TakePhotoUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.view.headpic.CircularImage;
import com.evritor.community.views.LoadStateView;
import com.evritor.upload.UploadAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息界面
 */
public class PersonalDetailActivity extends BaseSwipBackAppCompatActivity
		implements
			HttpDownload.OnDownloadFinishedListener,
			ActionSheet.OnItemSelectedListener, InputDialog.OnInputClickListener, UploadAdapter.UploadFinishedListener {

	/**
	 * Log tag passed to LogUtils in this class.
	 */
	private static final String TAG = "PersonalDetailActivity";

	@BindView(R.id.img_back_action_bar_top)
	ImageView imgBack;
	@BindView(R.id.tv_title_action_bar_top)
	TextView tvTitle;
	@BindView(R.id.tv_save_action_bar_top)
	TextView tvSave;

	@BindView(R.id.iv_headpic_activity_personal_detail)
	CircularImage imgHead;
	@BindView(R.id.tv_user_name_activity_personal_detail)
	TextView tvUserName;
	@BindView(R.id.rl_headpic_activity_personal_detail)
	View rlHeadPic;
	@BindView(R.id.rl_user_name_activity_personal_detail)
	View rlUserName;
	@BindView(R.id.rl_signature_activity_personal_detail)
	RelativeLayout rl_signature_activity_personal_detail;

	@BindView(R.id.tv_account_activity_personal_detail)
	TextView tvAccount;
	@BindView(R.id.tv_phone_activity_personal_detail)
	TextView tvPhone;
	@BindView(R.id.tv_personal_mail_activity_personal_detail)
	TextView tvPersonalMail;
	@BindView(R.id.tv_company_mail_activity_personal_detail)
	TextView tvCompanyMail;
	@BindView(R.id.rl_account_activity_personal_detail)
	View rlAccount;
	@BindView(R.id.rl_phone_activity_personal_detail)
	View rlPhone;
	@BindView(R.id.rl_personal_mail_activity_personal_detail)
	View viewPersonalMail;
	@BindView(R.id.rl_company_mail_activity_personal_detail)
	View rlCompanyMail;

	@BindView(R.id.tv_signature)
	TextView tvSignature;
	@BindView(R.id.tv_my_pass_area)
	TextView tv_my_pass_area;
	@BindView(R.id.tv_login_out_activity_personal_detail)
	TextView tvLoginOut;
	/**
	 * Shown with a loading state by getUserInfo and hidden when the profile arrives or the request
	 * errors. reload reads its loading flag to avoid stacking requests.
	 */
	@BindView(R.id.layout_loading_status)
	LoadStateView mLoadStateView;
	/**
	 * Content area that getUserInfo reveals once the state view is hidden.
	 */
	@BindView(R.id.layout_ui_container)
	View mUiContainer;

	/**
	 * Downsampled head picture from the camera or gallery. It is uploaded, added to resultIntent
	 * once the server accepts the update, and recycled in onDestroy.
	 */
	private Bitmap mBitmapHead;
	private InputDialog mInputDialog;
	private TakePhotoUtils mTakePhotoUtils;
	private ActionSheet mActionSheet;
	/**
	 * Runs the update and captcha elements; every result comes back through onDownloadFinished.
	 */
	private HttpDownload mHttpDownload;
	private PersonInfoElement mPersonInfoElement;
	private UpdatePersonInfoElement mUpdatePersonInfoElement;
	private UpdateAccountInfoElement mUpdateAccountInfoElement;
	private CaptchaGainElement mCaptchaGainElement;
	private CaptchaCheckElement mCaptchaCheckElement;
	private PassAreaElement mPassAreaElement;

	/**
	 * Starts as the caller's intent extra and is replaced by the server response in getUserInfo,
	 * but only when the extra was non-null.
	 */
	private RetPersonalInfo.PersonalInfo mPersonalInfo;
	/**
	 * Starts as the caller's extra and is replaced by a new object in setUserInfo after a
	 * successful load.
	 */
	private RetAccountInfo.AccountInfo mAccountInfo;
	private RetFunctionModuleNavigate.FunctionModuleInfo mModuleInfo;
	private Intent getIntent;
	/**
	 * Set true once a picture is picked; saveHeadPic uploads only when it is true, and nothing
	 * here sets it back to false.
	 */
	private boolean mHeadChanged = false;
	/**
	 * Phone or email typed into the input dialog, kept so the later captcha check and account
	 * update use the same value.
	 */
	private String mAccount;
	/**
	 * Collects flags and new values for each change made on this screen; finish returns it to the
	 * caller.
	 */
	private Intent resultIntent;
	/**
	 * Set in onInputClick and read later by refreshCaptchaCheck and refreshUpdatePersonInfo to
	 * pick which field to update.
	 */
	private int mChangeType;// 1-修改手机2-修改个人邮箱3-修改企业邮箱
	/**
	 * Dialog mode. bindAccotunInfo sets 1 to 3 from the row tapped, refreshCaptchaGain switches it
	 * to 4, and onInputClick and refreshCaptchaGain branch on it.
	 */
	private int mInputType;
	private QuitNoticeDialog noticeDialog;
	/**
	 * Reports each upload back to onUploadFinished.
	 */
	private UploadAdapter mUploadAdapter;


	/**
	 * Order matters: the layout must be set before ButterKnife binds views, initData must build
	 * the request elements and read the extras before initView shows them, and getUserInfo needs
	 * both.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_detail);
		ImmersionBar.with(this).statusBarColor(R.color.theme_white).fitsSystemWindows(true).navigationBarColor(R.color.theme_white)
				.navigationBarDarkIcon(true).autoDarkModeEnable(true).init();
		ButterKnife.bind(this);
		initData();
		initView();
		initEvent();
		getUserInfo();
	}

	/**
	 * User id and token are read from CacheUtils once here, so every element sends the credentials
	 * present when the screen opened.
	 */
	private void initData() {
		getIntent = getIntent();
		resultIntent = new Intent();
		mPersonInfoElement = new PersonInfoElement();
		mPersonInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
		// A missing extra leaves the field null.
		mPersonalInfo = (RetPersonalInfo.PersonalInfo) getIntent.getSerializableExtra("key_personal_info");
		mAccountInfo = (RetAccountInfo.AccountInfo) getIntent.getSerializableExtra("key_account_info");
		mModuleInfo = (RetFunctionModuleNavigate.FunctionModuleInfo) getIntent.getSerializableExtra("key_module_info");

		mHttpDownload = new HttpDownload(this);

		mUpdatePersonInfoElement = new UpdatePersonInfoElement();
		mUpdatePersonInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());

		mTakePhotoUtils = new TakePhotoUtils(this);
		mActionSheet = new ActionSheet(this);
		mActionSheet.setOnItemSelectedListener(this);
		mActionSheet.setCanceledOnTouchOutside(true);

		mInputDialog = new InputDialog(this);
		mInputDialog.setOnInputClickListener(this);
		noticeDialog = new QuitNoticeDialog(this);

		mCaptchaGainElement = new CaptchaGainElement();
		mCaptchaCheckElement = new CaptchaCheckElement();
		mUpdateAccountInfoElement = new UpdateAccountInfoElement();
		mPassAreaElement = new PassAreaElement();
		mUpdateAccountInfoElement.setFixedParams(CacheUtils.getUserId(), CacheUtils.getToken());
		mUploadAdapter = new UploadAdapter(this, this);
	}

	/**
	 * Fills the account rows from the caller's data at once; setUserInfo overwrites them after the
	 * server responds.
	 */
	private void initView() {
		ViewUtil.visiable(imgBack);
		tvTitle.setText("个人信息");

		if (mAccountInfo != null) {
			tvAccount.setText(mAccountInfo.getSysAccount());
			tvPhone.setText(mAccountInfo.getTel());
			tvPersonalMail.setText(mAccountInfo.getPEmail());
			tvCompanyMail.setText(mAccountInfo.getCEmail());
		} else {
			tvAccount.setText("");
			tvPhone.setText("");
			tvPersonalMail.setText("");
			tvCompanyMail.setText("");
		}
		// The signature row is shown only when the config flag allows it.
		rl_signature_activity_personal_detail.setVisibility(ConfigUtils.isShowSingNature() ? View.VISIBLE : View.GONE);
		// The selector is the constant 0, so the default label "我的公司" is always set.
		switch (0) {
		case 4:
			tv_my_pass_area.setText("我的房屋");
			break;
		default:
			tv_my_pass_area.setText("我的公司");
			break;
		}

	}

	/**
	 * Ignored while a load is in progress, so repeated taps do not queue duplicate requests.
	 */
	@OnClick(R.id.tv_reload)
	public void reload() {
		if (!mLoadStateView.isLoading()) {
			getUserInfo();
		}
	}

	/**
	 * Goes through the finish override, so the collected results are still returned.
	 */
	@OnClick(R.id.img_back_action_bar_top)
	public void back() {
		finish();
	}

	/**
	 * Item order matters: onItemSelected maps index 0 to the camera and 1 to the gallery.
	 */
	@OnClick(R.id.rl_headpic_activity_personal_detail)
	public void chooseHeadPic() {
		mActionSheet.setTitle("选择图片");
		mActionSheet.clearItem();
		mActionSheet.addItem("拍照");
		mActionSheet.addItem("从相册选取");
		mActionSheet.show();
	}

	/**
	 * Every child screen uses request code 0; onActivityResult tells them apart by their extra
	 * keys, not by the code.
	 */
	@OnClick(R.id.rl_user_name_activity_personal_detail)
	public void changeUserName() {
		if (!Utils.isFastDoubleClick()) {
			Intent intent = new Intent(PersonalDetailActivity.this, ChangeUserNameActivity.class);
			intent.putExtra("key_personal_info", mPersonalInfo);
			startActivityForResult(intent, 0);
		}
	}

	@OnClick(R.id.ll_layout_signature)
	public void changeSignature() {
		if (!Utils.isFastDoubleClick()) {
			Intent intent = new Intent(PersonalDetailActivity.this, ChangeSignatureActivity.class);
			intent.putExtra("key_personal_info", mPersonalInfo);
			startActivityForResult(intent, 0);
		}
	}

	/**
	 * The numbers 1, 2 and 3 passed to bindAccotunInfo here and below choose phone, personal email
	 * and company email.
	 */
	@OnClick(R.id.rl_phone_activity_personal_detail)
	public void bindPhoneNumber() {
		if (!Utils.isFastDoubleClick()) {
			bindAccotunInfo(1);
		}
	}

	@OnClick(R.id.rl_personal_mail_activity_personal_detail)
	public void bindPersonMail() {
		if (!Utils.isFastDoubleClick()) {
			bindAccotunInfo(2);
		}
	}

	@OnClick(R.id.rl_company_mail_activity_personal_detail)
	public void bindCompanyMail() {
		if (!Utils.isFastDoubleClick()) {
			bindAccotunInfo(3);
		}
	}

	/**
	 * Only opens the confirmation dialog; no other logout step happens in this class.
	 */
	@OnClick(R.id.tv_login_out_activity_personal_detail)
	public void logout() {
		if (!Utils.isFastDoubleClick()) {
			noticeDialog.show();
		}
	}

	@OnClick(R.id.ll_layout_mycar)
	public void myCar() {
		if (!Utils.isFastDoubleClick()) {
			Intent intent = new Intent(PersonalDetailActivity.this, MyCarActivity.class);
			startActivity(intent);
		}
	}

	@OnClick(R.id.ll_layout_mypass)
	public void goHouse() {
		if (!Utils.isFastDoubleClick()) {
			new Intent(this, HtmlActivity.class).putExtra("key_html_show_action_bar", false);
			List<RetFunctionModuleNavigate.FunctionModuleInfo> modules = mModuleInfo.getModules();
			for (RetFunctionModuleNavigate.FunctionModuleInfo moduleInto : modules) {
			}

		}
	}

	/**
	 * The constant selector always takes the default branch, which opens the pass-area list with
	 * its title.
	 */
	@OnClick(R.id.ll_layout_company_house)
	public void goPassArea() {
		if (!Utils.isFastDoubleClick()) {
			switch (0) {
			case 4: {
				Intent intent = new Intent(PersonalDetailActivity.this, MyHouseActivity.class);
				startActivity(intent);
				break;
			}
			default: {
				Intent intent1 = new Intent(PersonalDetailActivity.this, MyPassAreaListActivity.class);
				intent1.putExtra("TITLE", getString(R.string.title_my_pass_area));
				startActivity(intent1);
				break;
			}
			}

		}
	}

	/**
	 * Requests the pass areas with the current token and parses the JSON array into a list. A null
	 * or empty list shows a toast; otherwise gof decides. Parse exceptions are printed and nothing
	 * else happens.
	 */
	@OnClick(R.id.ll_layout_facer_recognition)
	public void goFacer() {
		if (!Utils.isFastDoubleClick()) {
			mPassAreaElement.setFixedParams(CacheUtils.getToken());
			MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mPassAreaElement, new Response.Listener<String>() {

				@Override
				public void onResponse(String result) {
					try {
						Gson gson = new Gson();
						List<PassAuthenticationModle> passAuthenticationModleList = gson.fromJson(result, new TypeToken<List<PassAuthenticationModle>>() {
						}.getType());

						if (null == passAuthenticationModleList || passAuthenticationModleList.size() == 0) {
							ToastUtil.shwoBottomToast(PersonalDetailActivity.this, "您还没有认证公司哦～");
						} else {
							gof(passAuthenticationModleList);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}, new Response.ErrorListener() {

				@Override
				public void onErrorResponse(VolleyError volleyError) {

				}

			}));
		}
	}

	/**
	 * Keeps the names of entries that are both audit-passed and effective. Only the count is used:
	 * for three entries where one meets both conditions the list has one name, so face recognition
	 * opens; with none, the toast is shown.
	 */
	public void gof(List<PassAuthenticationModle> passAuthenticationModleList) {
		ArrayList<String> companyNames = new ArrayList<String>();
		for (int i = 0; i < passAuthenticationModleList.size(); i++) {
			if (passAuthenticationModleList.get(i).getaStatus() == PassAuthenticationModle.STATUS_AUDIT_PASS && passAuthenticationModleList.get(i).getLstatus() == PassAuthenticationModle.STATUS_EFFECTIVE) {
				companyNames.add(passAuthenticationModleList.get(i).getCname());
			}
		}
		if (null == companyNames || companyNames.size() <= 0) {
			// 当还没有认证公司时
			ToastUtil.shwoBottomToast(PersonalDetailActivity.this, "您还没有认证公司哦～");
		} else {
			// 当有认证公司时
			Intent intent = new Intent(PersonalDetailActivity.this, FacerRecognitionActivity.class);
			startActivity(intent);
		}
	}

	@OnClick(R.id.ll_layout_shipping_address)
	public void shippingAddress() {
		if (!Utils.isFastDoubleClick()) {
			Intent intent = new Intent(PersonalDetailActivity.this, ShippingAddressActivity.class);
			startActivity(intent);
		}
	}

	@OnClick(R.id.ll_Invoice)
	public void invoice() {
		if (!Utils.isFastDoubleClick()) {
			Intent intent = new Intent(PersonalDetailActivity.this, InvoiceActivityNew.class);
			startActivity(intent);
		}
	}

	@OnClick(R.id.ll_layout_fee)
	public void feed() {
		if (!Utils.isFastDoubleClick()) {
			Intent intent = new Intent(PersonalDetailActivity.this, FeedbackActivity.class);
			startActivity(intent);
		}
	}

	@OnClick(R.id.ll_layout_change_password)
	public void changePassword() {

		if (!Utils.isFastDoubleClick()) {
			Intent intent = new Intent(PersonalDetailActivity.this, ChangePasswordActivity.class);
			startActivity(intent);
		}
	}

	private void initEvent() {

	}

	/**
	 * mInputType is stored before branching so later callbacks know the mode. Cases 1 to 3 return
	 * before the dialog is shown, so the dialog appears only for 4 and for unknown values.
	 */
	private void bindAccotunInfo(int inputType) {
		mInputType = inputType;
		switch (inputType) {
		case 1:
			Intent intent1 = new Intent(this, ChangePhoneActivity.class);
			intent1.putExtra("key_account_info", mAccountInfo);
			startActivityForResult(intent1, 0);
			return;
		case 2:
			Intent intent2 = new Intent(this, BindEmailActivity.class);
			intent2.putExtra("key_account_info", mAccountInfo);
			intent2.putExtra("key_bind_personal_email", true);
			startActivityForResult(intent2, 0);
			return;
		case 3:
			Intent intent3 = new Intent(this, BindEmailActivity.class);
			intent3.putExtra("key_account_info", mAccountInfo);
			intent3.putExtra("key_bind_personal_email", false);
			startActivityForResult(intent3, 0);
			return;
		// Reached from refreshCaptchaGain once a code was sent; it clears the field and switches
		// to a numeric keypad.
		case 4:
			mInputDialog.setTitle("输入验证码");
			mInputDialog.setInfo("");
			mInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
			break;
		default:
			break;
		}
		mInputDialog.show();
	}

	/**
	 * The photo result is checked first. Each extra key is then tested on its own, so one returned
	 * intent could apply several changes in one pass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (mTakePhotoUtils.activityResult(requestCode, resultCode, data)) {
			Bitmap map = mTakePhotoUtils.getBitmap(data);
			// Downsamples the picked image before it is shown and uploaded.
			mBitmapHead = compressScale(map);
			imgHead.setImageBitmap(mBitmapHead);
			mHeadChanged = true;
			// The upload starts right away; there is no separate save step.
			saveHeadPic();
		}
		// 修改姓名结果返回
		if (data != null && data.hasExtra("result_saved_user_name")) {
			LogUtils.i(TAG, "修改姓名成功");
			resultIntent.putExtra("result_saved_user_name", true);
			// The new name is read from the cached login info, not from data, which supplies only
			// the key.
			mPersonalInfo.setNickName(CacheUtils.getLoginInfo().getNickName());
			tvUserName.setText(mPersonalInfo.getNickName());
		}
		if (data != null && data.hasExtra("result_save_signature")) {
			LogUtils.i(TAG, "修改个性签名成功");
			resultIntent.putExtra("result_save_signature", data.getStringExtra("result_save_signature"));
			tvSignature.setText(data.getStringExtra("result_save_signature"));
			mPersonalInfo.setPersonalitySignature(data.getStringExtra("result_save_signature"));
		}

		if (data != null && data.hasExtra("result_save_phone")) {
			LogUtils.i(TAG, "修改手机成功");
			String phone = data.getStringExtra("result_save_phone");
			tvPhone.setText(phone);
			mAccountInfo.setTel(phone);
			// Both the whole updated account object and the single new value go back to the
			// caller; the two email branches below do the same.
			resultIntent.putExtra("result_save_account_info", mAccountInfo);
			resultIntent.putExtra("result_save_phone", phone);
		}

		if (data != null && data.hasExtra("result_save_personal_email")) {
			LogUtils.i(TAG, "修改个人邮箱成功");
			String personalEmail = data.getStringExtra("result_save_personal_email");
			tvPersonalMail.setText(personalEmail);
			mAccountInfo.setPEmail(personalEmail);
			resultIntent.putExtra("result_save_account_info", mAccountInfo);
			resultIntent.putExtra("result_save_personal_email", personalEmail);
		}
		if (data != null && data.hasExtra("result_save_compnay_email")) {
			LogUtils.i(TAG, "修改企业邮箱成功");

			String compnayEmail = data.getStringExtra("result_save_compnay_email");
			tvCompanyMail.setText(compnayEmail);
			mAccountInfo.setCEmail(compnayEmail);
			resultIntent.putExtra("result_save_account_info", mAccountInfo);
			resultIntent.putExtra("result_save_compnay_email", compnayEmail);

		}
	}

	/**
	 * The loading dialog opened here is closed in onUploadFinished on failure or in
	 * onDownloadFinished after the profile update.
	 */
	private void saveHeadPic() {
		if (mHeadChanged) {
			showLoadingDialog();
			mUploadAdapter.addUploadTask(1, "headphoto.jpg", mBitmapHead);
		}
	}

	/**
	 * Any index other than 0 or 1 is ignored.
	 */
	@Override
	public void onItemSelected(int index) {
		if (index == 0) {
			mTakePhotoUtils.takePhoto(100, 100);
		} else if (index == 1) {
			mTakePhotoUtils.selectPhoto(100, 100);
		}
	}

	/**
	 * Only action 1 is handled. Modes 1 to 3 check the format, reject a value that is already
	 * bound, remember it in mAccount and mChangeType, and request a captcha. Phone sends "1" and
	 * both email modes send "2". Mode 4 submits the code together with the remembered mAccount.
	 */
	@Override
	public void onInputClick(int action, String info) {
		if (action == 1) {
			if (mInputType == 1) {
				if (!Utils.isMobileNO(info)) {
					ToastUtil.shwoBottomToast(this, "请输入正确手机号!");
					return;
				}
				if (info.equals(mAccountInfo.getTel())) {
					ToastUtil.shwoBottomToast(this, "已绑定此手机号!");
					return;
				}
				mAccount = info;
				mChangeType = 1;
				mCaptchaGainElement.setParams(mAccount, "1");
				showLoadingDialog();
				mHttpDownload.downloadTask(mCaptchaGainElement);
			} else if (mInputType == 2) {
				if (!Utils.isEmail(info)) {
					ToastUtil.shwoBottomToast(this, "请输入正确邮箱!");
					return;
				}
				if (info.equals(mAccountInfo.getPEmail())) {
					ToastUtil.shwoBottomToast(this, "已绑定此邮箱!");
					return;
				}
				mAccount = info;
				mChangeType = 2;
				mCaptchaGainElement.setParams(mAccount, "2");
				showLoadingDialog();
				mHttpDownload.downloadTask(mCaptchaGainElement);
			} else if (mInputType == 3) {
				if (!Utils.isEmail(info)) {
					ToastUtil.shwoBottomToast(this, "请输入正确邮箱!");
					return;
				}
				if (info.equals(mAccountInfo.getCEmail())) {
					ToastUtil.shwoBottomToast(this, "已绑定此邮箱!");
					return;
				}
				mAccount = info;
				mChangeType = 3;
				mCaptchaGainElement.setParams(mAccount, "2");
				showLoadingDialog();
				mHttpDownload.downloadTask(mCaptchaGainElement);
			} else if (mInputType == 4) {
				// An empty or null code is rejected before any request.
				if (info == null || info.equals("")) {
					ToastUtil.shwoBottomToast(this, "输入的内容不能为空!");
					return;
				}
				mCaptchaCheckElement.setParams(mAccount, info);
				showLoadingDialog();
				mHttpDownload.downloadTask(mCaptchaCheckElement);
			}
		}
	}

	/**
	 * The dialog is dismissed for every result. A nonzero ret shows a generic error and runs no
	 * handler; otherwise the action string picks the handler. The captcha chain runs gain, then
	 * check, then account update, each step sent from the one before.
	 */
	@Override
	public void onDownloadFinished(String action, int ret, String describe) {
		dissmissLoadingDialog();
		if (ret != 0) {
			ToastUtil.shwoBottomToast(this, R.string.error_load_failed);
			return;
		}
		if (mUpdatePersonInfoElement.getAction().equals(action)) {
			refreshHeadPic();
		} else if (mUpdateAccountInfoElement.getAction().equals(action)) {
			refreshUpdatePersonInfo();
		} else if (mCaptchaGainElement.getAction().equals(action)) {
			refreshCaptchaGain();
		} else if (mCaptchaCheckElement.getAction().equals(action)) {
			refreshCaptchaCheck();
		}
	}

	/**
	 * A successful response replaces mPersonalInfo, caches the head photo URL under the stored
	 * account name, loads the picture, updates the cached login info, and rebuilds the account
	 * rows.
	 */
	private void getUserInfo() {
		mLoadStateView.loading();
		MyApplication.getInstance().addToRequestQueue(new GsonRequest<RetPersonalInfo.PersonalInfo>(mPersonInfoElement, RetPersonalInfo.PersonalInfo.class,
				new Response.Listener<RetPersonalInfo.PersonalInfo>() {
					@Override
					public void onResponse(RetPersonalInfo.PersonalInfo response) {

						// With no personal-info extra from the caller, even a good response leads
						// to the failure state.
						if (response != null && mPersonalInfo != null) {
							// The name flag is set only when the old and new individual names are
							// both non-empty and differ.
							if (!TextUtils.isEmpty(mPersonalInfo.getIndividualName()) && !TextUtils.isEmpty(response.getIndividualName())
									&& !response.getIndividualName().equals(mPersonalInfo.getIndividualName())) {
								resultIntent.putExtra("result_saved_user_name", true);
							}
							mPersonalInfo = response;
							// 缓存头像
							String mAccount = Utils.getAccountInfo(PersonalDetailActivity.this)[0];
							PreferencesUtils.putHeadPhotUrl(PersonalDetailActivity.this, mAccount, response.getHeadPhoto());
							GlideUtil.loadPic(PersonalDetailActivity.this, mPersonalInfo.getHeadPhoto(), imgHead, R.drawable.pic_headplaceholder);
							tvUserName.setText(mPersonalInfo.getNickName());
							tvSignature.setText(mPersonalInfo.getPersonalitySignature());
							CacheUtils.getLoginInfo().setNickName(mPersonalInfo.getNickName());
							CacheUtils.getLoginInfo().setIndividualName(mPersonalInfo.getIndividualName());
							ViewUtil.gone(mLoadStateView);
							ViewUtil.visiable(mUiContainer);
							setUserInfo();
						} else {
							mLoadStateView.loadDataFail();
						}
					}

				}, new Response.ErrorListener() {
					@Override
					public void onErrorResponse(VolleyError error) {
						// After marking the failure, the content is shown anyway, so the page
						// stays usable with the caller's data.
						VolleyErrorHelper.handleErrorWithoutToast(error, PersonalDetailActivity.this);
						mLoadStateView.loadDataFail();
						ViewUtil.gone(mLoadStateView);
						ViewUtil.visiable(mUiContainer);
					}
				}));
	}

	/**
	 * 用个人信息生成账户信息并显示
	 */
	private void setUserInfo() {
		if (mPersonalInfo != null)
		{
			mAccountInfo = new RetAccountInfo.AccountInfo();
			mAccountInfo.setSysAccount(mPersonalInfo.getSysAccount());
			mAccountInfo.setTel(mPersonalInfo.getTel());
			mAccountInfo.setPEmail(mPersonalInfo.getpEmail());
			mAccountInfo.setCEmail(mPersonalInfo.getcEmail());
			mAccountInfo.print();
			tvAccount.setText(mAccountInfo.getSysAccount());
			tvPhone.setText(mAccountInfo.getTel());
			tvPersonalMail.setText(mAccountInfo.getPEmail());
			tvCompanyMail.setText(mAccountInfo.getCEmail());
		}
	}

	/**
	 * Code "000" means success, "10000" a login timeout that sends the user to log in again, and
	 * anything else a failure toast; the later handlers use the same codes.
	 */
	private void refreshHeadPic() {
		RetUpdatePersonalInfo retUpdatePersonalInfo = mUpdatePersonInfoElement.getRet();
		if (retUpdatePersonalInfo.getCode().equals("000")) {
			if (mBitmapHead != null) {
				// The bitmap is returned to the caller only after the server accepts the new
				// picture.
				resultIntent.putExtra("result_saved_head_pic", mBitmapHead);
				tvSave.setEnabled(false);
			}
		} else if (retUpdatePersonalInfo.getCode().equals("10000")) {
			ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
			Utils.loginTimeout(this);
		} else {
			ToastUtil.shwoBottomToast(this, "保存失败!");
		}

	}

	private void refreshUpdatePersonInfo() {
		RetUpdatePersonalInfo retUpdatePersonalInfo = mUpdateAccountInfoElement.getRet();
		if (retUpdatePersonalInfo.getCode().equals("000")) {
			if (mChangeType == 1)// 1-修改手机
			{
				mAccountInfo.setTel(mAccount);
				tvPhone.setText(mAccount);
			} else if (mChangeType == 2)// 2-修改个人邮箱
			{
				mAccountInfo.setPEmail(mAccount);
				tvPersonalMail.setText(mAccount);
			} else if (mChangeType == 3)// 3-修改企业邮箱
			{
				mAccountInfo.setCEmail(mAccount);
				tvCompanyMail.setText(mAccount);
			}
			resultIntent.putExtra("result_save_account_info", true);
		} else if (retUpdatePersonalInfo.getCode().equals("10000")) {
			ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
			Utils.loginTimeout(this);
		} else {
			ToastUtil.shwoBottomToast(this, "保存失败!");
		}

	}

	/**
	 * On success the toast names phone or email from mInputType, then the dialog reopens in mode 4
	 * for the code. Code "101" means the number or address is already registered.
	 */
	private void refreshCaptchaGain() {
		RetGetAuth retInfo = mCaptchaGainElement.getRet();
		if (retInfo.getCode().equals("000")) {
			if (mInputType == 1) {
				ToastUtil.shwoBottomToast(this, "验证码已发送到手机,请注意查收!");
			} else {
				ToastUtil.shwoBottomToast(this, "验证码已发送到邮箱,请注意查收!");
			}
			// Switches mInputType to 4, so the next dialog submit is handled as a captcha code.
			bindAccotunInfo(4);
		} else if (retInfo.getCode().equals("101")) {
			if (mInputType == 1) {
				ToastUtil.shwoBottomToast(this, "手机号已注册!");
			} else {
				ToastUtil.shwoBottomToast(this, "邮箱已注册!");
			}

		} else if (retInfo.getCode().equals("10000")) {
			ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
			Utils.loginTimeout(this);
		} else {
			ToastUtil.shwoBottomToast(this, "获取验证码失败!");
		}

	}

	/**
	 * Only the slot chosen by mChangeType gets mAccount and the other slots are empty strings:
	 * second for phone, third for personal email, fourth for company email. The update result
	 * comes back to refreshUpdatePersonInfo.
	 */
	private void refreshCaptchaCheck() {

		RetVerifyAuth retInfo = mCaptchaCheckElement.getRet();
		if (retInfo.getCode().equals("000")) {
			if (mChangeType == 1)// 1-修改手机
			{
				mUpdateAccountInfoElement.setParams("", mAccount, "", "");
			} else if (mChangeType == 2)// 2-修改个人邮箱
			{
				mUpdateAccountInfoElement.setParams("", "", mAccount, "");
			} else if (mChangeType == 3)// 3-修改企业邮箱
			{
				mUpdateAccountInfoElement.setParams("", "", "", mAccount);
			}
			showLoadingDialog();
			mHttpDownload.downloadTask(mUpdateAccountInfoElement);
		} else if (retInfo.getCode().equals("10000")) {
			ToastUtil.shwoBottomToast(this, R.string.error_login_timeout);
			Utils.loginTimeout(this);
		} else {
			ToastUtil.shwoBottomToast(this, "验证码校验失败!");
		}

	}

	/**
	 * Every exit through finish returns RESULT_OK with the collected extras, which may be empty if
	 * nothing changed.
	 */
	@Override
	public void finish() {
		setResult(RESULT_OK, resultIntent);
		super.finish();
	}

	/**
	 * Stops the uploader, cancels queued profile requests tied to mPersonInfoElement, clears the
	 * download and photo helpers, and recycles the head bitmap.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		mUploadAdapter.destroy();
		MyApplication.getInstance().cancelPendingRequests(mPersonInfoElement);
		mHttpDownload.clear();
		mTakePhotoUtils.clear();
		if (mBitmapHead != null) {
			mBitmapHead.recycle();
			mBitmapHead = null;
		}
	}

	/**
	 * A null result means the upload failed and the dialog closes here. Otherwise the result
	 * string becomes the first update parameter along with image, registration and document ids
	 * from mPersonalInfo, and the dialog stays until onDownloadFinished.
	 */
	@Override
	public void onUploadFinished(int index, int code, String result) {
		LogUtils.d(TAG,"uploadIndex: "+index+",uploadSuccess:"+code+",result:"+result);
		if(result == null){
			dissmissLoadingDialog();
			ToastUtil.shwoBottomToast(this, "上传头像失败!");
		}else {
			mUpdatePersonInfoElement.setParams(result, "", "");
			mUpdatePersonInfoElement.setImgId(mPersonalInfo.getImgId());
			mUpdatePersonInfoElement.setRegId(mPersonalInfo.getRegId());
			mUpdatePersonInfoElement.setDocCode(mPersonalInfo.getDocCode());
			mHttpDownload.downloadTask(mUpdatePersonInfoElement);
		}
	}


	/**
	 * 图片压缩
	 */
	public static Bitmap compressScale(Bitmap image) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		// Integer division of the byte count: 600 KB re-encodes at quality 80, while 512 KB or
		// less keeps quality 100.
		if (baos.toByteArray().length / 1024 > 512) { // 判断如果图片大于512K,进行压缩避免在生成图片（BitmapFactory.decodeStream）时溢出
			baos.reset();// 重置baos即让下一次的写入覆盖之前的内容
			image.compress(Bitmap.CompressFormat.JPEG, 80, baos);// 按80%质量重新压缩，把压缩后的数据存放到baos中
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(
				baos.toByteArray());
		BitmapFactory.Options newOpts = new BitmapFactory.Options();
		// 开始读入图片，此时把options.inJustDecodeBounds 设回true了
		newOpts.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, this pass returns no bitmap and only fills outWidth and
		// outHeight.
		Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		newOpts.inJustDecodeBounds = false;
		int w = newOpts.outWidth;
		int h = newOpts.outHeight;
		Log.i("", w + "---------------" + h);
		float hh = 256f;// 这里设置高度为256f
		float ww = 256f;// 这里设置宽度为256f
		// 缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
		int be = 1;// be=1表示不缩放
		// A square image (w == h) is scaled by its height in the second branch.
		if (w > h && w > ww) {// 如果宽度大的话根据宽度固定大小缩放
			be = (int) (newOpts.outWidth / ww);
		} else if (w <= h && h > hh) {// 如果高度高的话根据高度固定大小缩放
			be = (int) (newOpts.outHeight / hh);
		}
		if (be <= 0)
			be = 1;
		newOpts.inSampleSize = be;// 设置缩放比例
		// 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
		isBm = new ByteArrayInputStream(baos.toByteArray());
		bitmap = BitmapFactory.decodeStream(isBm, null, newOpts);
		return bitmap;
	}

}

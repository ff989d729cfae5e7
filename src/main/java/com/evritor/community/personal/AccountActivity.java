/*
 * Walks the user through binding a phone number, personal email or company email to the account
 * passed in the launching intent. Tapping a row opens the shared InputDialog. onInputClick
 * validates the entry and asks the server for a captcha, onDownloadFinished reopens the dialog for
 * the code, a second onInputClick sends the code for checking, and a successful check triggers the
 * account update. Every request goes through the one HttpDownload, whose callback tells the three
 * request elements apart by their action string. mInputType tracks what the dialog is asking for,
 * while mChangeType and mAccount carry the pending target across the round trips.
 */
package com.evritor.community.personal;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.RetAccountInfo;
import com.evritor.community.data.RetGetAuth;
import com.evritor.community.data.RetUpdatePersonalInfo;
import com.evritor.community.data.RetVerifyAuth;
import com.evritor.community.dialog.InputDialog;
import com.evritor.community.download.CaptchaCheckElement;
import com.evritor.community.download.CaptchaGainElement;
import com.evritor.community.download.HttpDownload;
import com.evritor.community.download.UpdateAccountInfoElement;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

/**
 * 账号与安全
 * 
 */
public class AccountActivity extends BaseSwipBackAppCompatActivity implements
		HttpDownload.OnDownloadFinishedListener, InputDialog.OnInputClickListener {

	/**
	 * Read from the "ACCOUNTINFO" intent extra. init dereferences it at once, so the launching
	 * intent must carry it, and a successful bind writes the new value back into it.
	 */
	private RetAccountInfo.AccountInfo mAccountInfo;
	private HttpDownload mHttpDownload;
	private UpdateAccountInfoElement mUpdateAccountInfoElement;
	private CaptchaGainElement mCaptchaGainElement;
	private CaptchaCheckElement mCaptchaCheckElement;
	private InputDialog mInputDialog;
	private int mInputType;// 1绑定手机，2绑定个人邮箱,3绑定企业邮箱,4输入验证码
	/**
	 * Kept separate from mInputType because mInputType is overwritten with 4 once the captcha is
	 * sent, so this field is what remembers which field the final update must fill.
	 */
	private int mChangeType;// 1绑定手机，2绑定个人邮箱，3绑定企业邮箱
	/**
	 * The phone number or email address being bound. It is saved when the captcha is requested and
	 * reused for both the captcha check and the update.
	 */
	private String mAccount;
	private TextView tv_account;
	private TextView tv_phone;
	private TextView tv_personal_mail;
	private TextView tv_company_mail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_account);
		mAccountInfo = (RetAccountInfo.AccountInfo) this.getIntent()
				.getSerializableExtra("ACCOUNTINFO");
		initTitleBar();
		init();
	}

	private void initTitleBar() {
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		Button btn_back = (Button) findViewById(R.id.btn_back);
		tv_title.setText(getResources().getString(R.string.title_account));
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	private void init() {
		tv_account = (TextView) findViewById(R.id.tv_account);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_personal_mail = (TextView) findViewById(R.id.tv_personal_mail);
		tv_company_mail = (TextView) findViewById(R.id.tv_company_mail);
		RelativeLayout rtly_phone = (RelativeLayout) findViewById(R.id.id_phone);
		RelativeLayout rtly_pEmail = (RelativeLayout) findViewById(R.id.id_personal_mail);
		RelativeLayout rtly_cEmail = (RelativeLayout) findViewById(R.id.id_company_mail);
		rtly_phone.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The row listeners use mInputDialog, which is created further down in init before
				// any tap can reach them.
				mInputType = 1;
				mInputDialog.setTitle("绑定手机号");
				mInputDialog.setInfo("");
				mInputDialog.setInputType(InputType.TYPE_CLASS_PHONE);
				mInputDialog.show();
			}
		});

		rtly_pEmail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mInputType = 2;
				mInputDialog.setTitle("绑定个人邮箱");
				mInputDialog.setInfo("");
				mInputDialog.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				mInputDialog.show();
			}
		});

		rtly_cEmail.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mInputType = 3;
				mInputDialog.setTitle("绑定企业邮箱");
				mInputDialog.setInfo("");
				mInputDialog.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
				mInputDialog.show();
			}
		});

		tv_account.setText(mAccountInfo.getSysAccount());
		tv_phone.setText(mAccountInfo.getTel());
		tv_personal_mail.setText(mAccountInfo.getPEmail());
		tv_company_mail.setText(mAccountInfo.getCEmail());

		mHttpDownload = new HttpDownload(this);
		mUpdateAccountInfoElement = new UpdateAccountInfoElement();
		mCaptchaGainElement = new CaptchaGainElement();
		mCaptchaCheckElement = new CaptchaCheckElement();
		mInputDialog = new InputDialog(this);
		mInputDialog.setOnInputClickListener(this);
		// User id and token are set once here, so later setParams calls only supply the changed
		// field.
		mUpdateAccountInfoElement.setFixedParams(CacheUtils.getUserId(),
				CacheUtils.getToken());
	}

	@Override
	public void onDownloadFinished(String action, int ret, String describe) {
		Log.d("Download", "finished:" + action + "," + ret + "," + describe);
		dissmissLoadingDialog();
		// A nonzero ret means the request itself failed, whichever one finished. Nothing below
		// runs, and the pending state is left as it was.
		if (ret != 0) {
			ToastUtil.shwoBottomToast(AccountActivity.this,
					R.string.error_load_failed);
		} else {
			if (mUpdateAccountInfoElement.getAction().equals(action)) {
				RetUpdatePersonalInfo retInfo = mUpdateAccountInfoElement
						.getRet();
				// "000" means success, and "10000" an expired login that goes through
				// Utils.loginTimeout. Any other code is shown as a failure.
				if (retInfo.getCode().equals("000")) {
					ToastUtil.shwoBottomToast(AccountActivity.this, "绑定成功!");
					// The bound value is written into mAccountInfo and the view only here, after
					// the server accepts it, so a failed step leaves the old value on screen.
					if (mChangeType == 1) {
						mAccountInfo.setTel(mAccount);
						tv_phone.setText(mAccount);
					} else if (mChangeType == 2) {
						mAccountInfo.setPEmail(mAccount);
						tv_personal_mail.setText(mAccount);
					} else if (mChangeType == 3) {
						mAccountInfo.setCEmail(mAccount);
						tv_company_mail.setText(mAccount);
					}
				} else if (retInfo.getCode().equals("10000")) {
					ToastUtil.shwoBottomToast(AccountActivity.this,
							R.string.error_login_timeout);
					Utils.loginTimeout(AccountActivity.this);
				} else {
					ToastUtil.shwoBottomToast(AccountActivity.this, "绑定失败!");
				}
			} else if (mCaptchaGainElement.getAction().equals(action)) {
				RetGetAuth retInfo = mCaptchaGainElement.getRet();
				if (retInfo.getCode().equals("000")) {
					// mInputType is still 1, 2 or 3 at this point, which picks the phone or email
					// wording. It is switched to 4 just below.
					if (mInputType == 1)
						ToastUtil.shwoBottomToast(AccountActivity.this,
								"验证码已发送到手机,请注意查收!");
					else
						ToastUtil.shwoBottomToast(AccountActivity.this,
								"验证码已发送到邮箱,请注意查收!");
					// Reuses the same dialog to ask for the code, so the next onInputClick takes
					// the type 4 branch.
					mInputType = 4;
					mInputDialog.setTitle("输入验证码");
					mInputDialog.setInfo("");
					mInputDialog.setInputType(InputType.TYPE_CLASS_NUMBER);
					mInputDialog.show();
				} else if (retInfo.getCode().equals("101")) {
					if (mInputType == 1)
						ToastUtil.shwoBottomToast(AccountActivity.this,
								"手机号已注册!");
					else
						ToastUtil
								.shwoBottomToast(AccountActivity.this, "邮箱已注册!");
				} else if (retInfo.getCode().equals("10000")) {
					ToastUtil.shwoBottomToast(AccountActivity.this,
							R.string.error_login_timeout);
					Utils.loginTimeout(AccountActivity.this);
				} else {
					ToastUtil.shwoBottomToast(AccountActivity.this, "获取验证码失败!");
				}
			} else if (mCaptchaCheckElement.getAction().equals(action)) {
				RetVerifyAuth retInfo = mCaptchaCheckElement.getRet();
				if (retInfo.getCode().equals("000")) {
					// mAccount goes into the slot for its change type (phone second, personal
					// email third, company email fourth), and the other slots are sent empty.
					if (mChangeType == 1) {
						mUpdateAccountInfoElement.setParams("", mAccount, "",
								"");
					} else if (mChangeType == 2) {
						mUpdateAccountInfoElement.setParams("", "", mAccount,
								"");
					} else if (mChangeType == 3) {
						mUpdateAccountInfoElement.setParams("", "", "",
								mAccount);
					}
					showLoadingDialog();
					mHttpDownload.downloadTask(mUpdateAccountInfoElement);
				} else if (retInfo.getCode().equals("10000")) {
					ToastUtil.shwoBottomToast(AccountActivity.this,
							R.string.error_login_timeout);
					Utils.loginTimeout(AccountActivity.this);
				} else {
					ToastUtil.shwoBottomToast(AccountActivity.this, "验证码校验失败!");
				}
			}
		}
	}

	@Override
	public void onInputClick(int action, String info) {
		// Action 1 is the dialog's confirm button. Any other action falls through with no effect.
		if (action == 1) {// YES
			if (mInputType == 1) {
				if (!Utils.isMobileNO(info)) {
					ToastUtil.shwoBottomToast(AccountActivity.this,
							"请输入正确的手机号!");
				} else if (info.equals(mAccountInfo.getTel())) {
					ToastUtil.shwoBottomToast(AccountActivity.this,
							"已绑定此手机号!");
				} else {
					mAccount = info;
					mChangeType = 1;
					// The second argument selects the captcha channel: "1" for phone, "2" for
					// email.
					mCaptchaGainElement.setParams(mAccount, "1");
					showLoadingDialog();
					mHttpDownload.downloadTask(mCaptchaGainElement);
				}
			} else if (mInputType == 2) {
				if (!Utils.isEmail(info))
					ToastUtil.shwoBottomToast(AccountActivity.this, "请输入正确的邮箱!");
				else if (info.equals(mAccountInfo.getPEmail())) {
					ToastUtil.shwoBottomToast(AccountActivity.this, "已绑定此邮箱!");
				} else {
					mAccount = info;
					mChangeType = 2;
					mCaptchaGainElement.setParams(mAccount, "2");
					showLoadingDialog();
					mHttpDownload.downloadTask(mCaptchaGainElement);
				}
			} else if (mInputType == 3) {
				if (!Utils.isEmail(info))
					ToastUtil.shwoBottomToast(AccountActivity.this, "请输入正确的邮箱!");
				else if (info.equals(mAccountInfo.getCEmail())) {
					ToastUtil.shwoBottomToast(AccountActivity.this, "已绑定此邮箱!");
				} else {
					mAccount = info;
					mChangeType = 3;
					// Company email uses the same "2" channel as personal email. Only mChangeType
					// tells the two apart later.
					mCaptchaGainElement.setParams(mAccount, "2");
					showLoadingDialog();
					mHttpDownload.downloadTask(mCaptchaGainElement);
				}
			} else if (mInputType == 4) {
				// The code is checked here only for being non-empty; the server check decides
				// whether it is right.
				if (info == null || info.equals(""))
					ToastUtil.shwoBottomToast(AccountActivity.this, "输入的内容不能为空!");
				else {
					// The captcha is checked against the same mAccount it was sent to.
					mCaptchaCheckElement.setParams(mAccount, info);
					showLoadingDialog();
					mHttpDownload.downloadTask(mCaptchaCheckElement);
				}
			}

		}
	}

	@Override
	protected void onDestroy() {
		mAccountInfo = null;
		// Releases the HttpDownload and each request element on teardown.
		mHttpDownload.clear();
		mUpdateAccountInfoElement.clear();
		mCaptchaGainElement.clear();
		mCaptchaCheckElement.clear();
		super.onDestroy();
	}

}

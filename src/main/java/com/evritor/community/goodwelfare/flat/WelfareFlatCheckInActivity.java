/*
 * Shows a check-in application form for one flat: the user picks a room from a grid, sees its
 * name, price and first image, and submits their name and phone. Setup runs in a fixed order.
 * initData reads the flat from the launching Intent and picks a default room, initView fills the
 * header and builds the room adapter, and initEvent attaches watchers and the room click handler.
 * Two emptiness flags updated by the text watchers gate the submit button. submit sends a request
 * through the application's Volley queue, and onDestroy cancels it by its element.
 */
package com.evritor.community.goodwelfare.flat;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.FlatCheckInRoomAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.WelfareFlatDetailBean;
import com.evritor.community.data.WelfareFlatRoomBean;
import com.evritor.community.download.WelfareFlatCheckInElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.ViewUtil;
import com.evritor.upload.UploadAdapter;
import com.onecloudmall.wende.client.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class WelfareFlatCheckInActivity extends BaseSwipBackAppCompatActivity {
  @BindView(R.id.img_back_action_bar_top) ImageView mImgBackActionBarTop;
  @BindView(R.id.tv_title_action_bar_top) TextView mTvTitleActionBarTop;
  @BindView(R.id.iv_flat) ImageView mIvFlat;
  @BindView(R.id.tv_flat_name) TextView mTvFlatName;
  @BindView(R.id.tv_rental_price) TextView mTvRentalPrice;
  @BindView(R.id.recyclerview) RecyclerView mRecyclerView;
  @BindView(R.id.ed_user_name) EditText mEdUserName;
  @BindView(R.id.ed_user_phone) EditText mEdUserPhone;
  @BindView(R.id.tv_submit) TextView mTvSubmit;
  /**
   * Both start true and are flipped by the text watchers; submit is enabled only when both are
   * false.
   */
  private boolean isEmptyName = true;
  private boolean isEmptyPhone = true;

  private WelfareFlatDetailBean mFlatDetailBean;
  private List<WelfareFlatRoomBean> mRoomBeanList;
  /**
   * The room shown in the header and sent on submit; it stays null when no rooms remain after
   * trimming, and submit then returns without sending anything.
   */
  private WelfareFlatRoomBean selectRoomBean;

  private FlatCheckInRoomAdapter mAdapter;
  /**
   * Created once and reused for every submit; onDestroy passes the same object to
   * cancelPendingRequests.
   */
  private WelfareFlatCheckInElement mCheckInElement;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_welfate_flat_check_in);
    ButterKnife.bind(this);
    // Order matters: initView reads selectRoomBean and mRoomBeanList from initData, and initEvent
    // registers on mAdapter, which initView creates.
    initData(getIntent());
    initView();
    initEvent();
  }

  private void initData(Intent intent) {
    mCheckInElement = new WelfareFlatCheckInElement();
    // The Intent must carry a flat under this key. A missing extra leaves mFlatDetailBean null,
    // and getRooms below then fails.
    mFlatDetailBean = (WelfareFlatDetailBean) intent.getParcelableExtra("key_welfare_flat_check_in");
    mRoomBeanList = new ArrayList<>();
    mRoomBeanList.addAll(mFlatDetailBean.getRooms());
    // The first and last entries of the flat's room list are dropped before display. For example,
    // 5 rooms leave 3, and the first of those becomes the default selection; fewer than 2 rooms
    // makes one of these removes throw IndexOutOfBoundsException.
    mRoomBeanList.remove(0);
    mRoomBeanList.remove(mRoomBeanList.size() - 1);
    if (!mRoomBeanList.isEmpty()) {
      selectRoomBean = mRoomBeanList.get(0);
      // Flags are cleared on every room first so exactly one room, the default, is marked
      // selected.
      for (WelfareFlatRoomBean roomBean : mRoomBeanList) {
        roomBean.setSelect(false);
      }
      selectRoomBean.setSelect(true);
    }
  }

  private void initView() {
    ViewUtil.visiable(mImgBackActionBarTop);
    mTvTitleActionBarTop.setText("申请入住");
    if (selectRoomBean != null) {
      mTvFlatName.setText(selectRoomBean.getRoomName());
      mTvRentalPrice.setText(selectRoomBean.getRoomPrice());
      String housImage = selectRoomBean.getRoomImage();
      if (!TextUtils.isEmpty(housImage)) {
        // The image field may hold several paths; only the first element of splitImage's result is
        // shown.
        GlideUtil.loadPic(this, UploadAdapter.splitImage(housImage)[0], mIvFlat, R.drawable.pic_smallpicplaceholder);
      }
    }
    // Rooms are laid out four per row, scrolling vertically.
    mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(4, StaggeredGridLayoutManager.VERTICAL));
    mAdapter = new FlatCheckInRoomAdapter(WelfareFlatCheckInActivity.this, mRoomBeanList);
    mRecyclerView.setAdapter(mAdapter);

  }

  @OnClick({ R.id.img_back_action_bar_top, R.id.tv_submit }) public void onClick(View view) {
    switch (view.getId()) {
      case R.id.img_back_action_bar_top:
        finish();
        break;
      case R.id.tv_submit:
        submit();
        break;
    }
  }

  private void initEvent() {
    mEdUserName.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
          isEmptyName = true;
        } else {
          isEmptyName = false;
        }
        checkSubmit();
      }
    });

    mEdUserPhone.addTextChangedListener(new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

      }

      @Override public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s.toString())) {
          isEmptyPhone = true;
        } else {
          isEmptyPhone = false;
        }
        checkSubmit();
      }
    });

    // These calls run after the watchers are attached, so filling the cached nickname and phone
    // triggers checkSubmit and enables submit when both are non-empty.
    mEdUserName.setText(CacheUtils.getLoginInfo().getNickName());
    mEdUserPhone.setText(CacheUtils.getLoginInfo().getTel());

    mAdapter.setRoomClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        WelfareFlatRoomBean roomBean = (WelfareFlatRoomBean) v.getTag();
        // Only rooms reporting isEmptyRoom can be selected; taps on other rooms or on views
        // without a room tag are ignored.
        if (roomBean != null && roomBean.isEmptyRoom()) {
          selectRoomBean.setSelect(false);
          roomBean.setSelect(true);
          selectRoomBean = roomBean;
          // Both the old and new rows change their selected state, so the whole adapter is
          // refreshed rather than one item.
          mAdapter.notifyDataSetChanged();
          mTvFlatName.setText(selectRoomBean.getRoomName());
          mTvRentalPrice.setText(selectRoomBean.getRoomPrice());
          String housImage = selectRoomBean.getRoomImage();
          if (!TextUtils.isEmpty(housImage)) {
            String[] paths = UploadAdapter.splitImage(housImage);
            GlideUtil.loadPic(WelfareFlatCheckInActivity.this, paths[0], mIvFlat, R.drawable.pic_smallpicplaceholder);
          }
        }
      }
    });

  }

  private void checkSubmit() {
    if (isEmptyName || isEmptyPhone) {
      mTvSubmit.setEnabled(false);
    } else {
      mTvSubmit.setEnabled(true);
    }
  }

  private void submit() {
    if (selectRoomBean == null) {
      return;
    }
    // The dialog is dismissed in both the success and the error listener, so every finished
    // request closes it.
    showLoadingDialog();
    mCheckInElement.setRoomId(selectRoomBean.getId());
    mCheckInElement.setUserName(mEdUserName.getText().toString());
    mCheckInElement.setUserPhone(mEdUserPhone.getText().toString());
    MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCheckInElement, new Response.Listener<String>() {
      @Override public void onResponse(String s) {
        dissmissLoadingDialog();
        ToastUtil.shwoBottomToast(WelfareFlatCheckInActivity.this, R.string.toast_flat_check_in_success);
        // The result and finish are delayed one second on the main thread so the success toast is
        // visible before the screen closes.
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
          @Override public void accept(Long aLong) throws Exception {
            setResult(RESULT_OK);
            finish();
          }
        });
      }
    }, new Response.ErrorListener() {
      @Override public void onErrorResponse(VolleyError volleyError) {
        dissmissLoadingDialog();
        // Server status codes are mapped to messages: "112" means the phone format was rejected,
        // "117" shows flat_room_is_check_out, and any other code or error shows the generic
        // network message.
        if (volleyError instanceof UnkonwStatusException) {
          UnkonwStatusException exception = (UnkonwStatusException) volleyError;
          if (exception.getCode().equals("112")) {
            ToastUtil.shwoBottomToast(WelfareFlatCheckInActivity.this, "手机号码格式错误");
          } else if (exception.getCode().equals("117")) {
            ToastUtil.shwoBottomToast(WelfareFlatCheckInActivity.this, R.string.flat_room_is_check_out);
          } else {
            ToastUtil.shwoBottomToast(WelfareFlatCheckInActivity.this, R.string.error_network);
          }
        } else {
          ToastUtil.shwoBottomToast(WelfareFlatCheckInActivity.this, R.string.error_network);
        }
      }
    }));
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Requests still pending for this element are cancelled so their listeners do not run after
    // the activity is gone.
    MyApplication.getInstance().cancelPendingRequests(mCheckInElement);
  }
}

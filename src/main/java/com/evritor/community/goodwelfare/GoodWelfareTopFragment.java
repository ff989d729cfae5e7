/*
 * Shows one page of welfare entries as a four-column grid, built from the list and page position
 * passed to newInstance. Tapping an entry dispatches on its open-type string and usually starts a
 * matching activity. For types "9" and "13" it instead posts a HomeRefreshEvent asking for the
 * latest status and acts when a matching reply arrives in onEvent. That reply runs an identity
 * check and then opens the EWork or meeting-room screen. A second kind of event replaces the
 * grid's list when its position equals this page's. EventBus registration follows the view's
 * lifetime, and a paid meeting-room result shows a notice dialog.
 */
package com.evritor.community.goodwelfare;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evritor.community.BaseFragment;
import com.evritor.community.adapter.WelfareTopRecycleAdapter;
import com.evritor.community.app.MyApplication;
import com.evritor.community.code.CodeIdentityActivityNew;
import com.evritor.community.data.WelfareBean;
import com.evritor.community.data.WelfareParamBean;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.dialog.NoticeUIT003Dialog;
import com.evritor.community.dialog.PromptDialog;
import com.evritor.community.download.GetWelfareServiceListElement;
import com.evritor.community.ework.EWorkActivity;
import com.evritor.community.ework.ordermeeting.OrderMeetingRoomFilterActivity;
import com.evritor.community.ework.ordertable.OrderTableFilterActivity;
import com.evritor.community.ework2.EWork2Activity;
import com.evritor.community.food.WelfareFoodActivity;
import com.evritor.community.goodwelfare.flat.WelfareFlatActivity;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.home.callback.IPassListener;
import com.evritor.community.meetingroom.MeetingRoomActivity;
import com.evritor.community.rentcar.RentCarActivity;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class GoodWelfareTopFragment extends BaseFragment {

    private final String TAG = GoodWelfareTopFragment.class.getSimpleName();

    private static final String KEY_DATA = "list";
    private static final String KEY_POSITION = "position";

    /**
     * Index of this page, compared with an event's position to decide whether a list update
     * applies here.
     */
    private int mPosition;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    private Unbinder mUnbinder;
    private WelfareTopRecycleAdapter mAdapter;

    private List<WelfareBean> welfareList;

    /**
     * Name of the last tapped type-9 or type-13 entry; onEvent only reacts to a status reply whose
     * parent business id equals it.
     */
    private String clickTag;

    /**
     * Created in onCreate and used here only to cancel its pending requests in onDestroyView.
     */
    private GetWelfareServiceListElement mUrlElement;
    private PromptDialog mPromptDialog;
    private NoticeUIT003Dialog noticeUIT003Dialog;
    private BaseConfirmDialog confirmDialog;

    private String htmlUrlBus = "";
    private String htmlUrlHotelAndTicket = "";
    private WelfareParamBean mParamBean;
    /**
     * Holds "9" or "13" after such a tap and chooses which screen the identity-pass callback
     * opens.
     */
    private String mType = "";

    public static GoodWelfareTopFragment newInstance(List<WelfareBean> data, int position) {
        GoodWelfareTopFragment fragment = new GoodWelfareTopFragment();
        Bundle args = new Bundle();
        // The list is copied into an ArrayList because putParcelableArrayList needs one, so
        // WelfareBean must be Parcelable.
        ArrayList<WelfareBean> temp = new ArrayList<>();
        temp.addAll(data);
        args.putParcelableArrayList(KEY_DATA, temp);
        args.putInt(KEY_POSITION, position);
        fragment.setArguments(args);
        LogUtils.e("GoodWelfareTopFragment","list.size():"+temp.size());
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mUrlElement = new GetWelfareServiceListElement();
        LogUtils.i(TAG,"onCreate");

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_welfare_top, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        // Registered as the view is created and unregistered in onDestroyView, so events are
        // delivered only while the grid exists.
        EventBus.getDefault().register(this);
        return v;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initEvent();
    }

    private void initView() {
        // The arguments are read on each view creation, so a recreated view shows the original
        // list again until an update event arrives.
        welfareList = getArguments().getParcelableArrayList(KEY_DATA);
        mPosition = getArguments().getInt(KEY_POSITION);
        LogUtils.i(TAG,"welfareList.size():"+welfareList.size());
        mAdapter = new WelfareTopRecycleAdapter(this, welfareList);
        // Four spans per row, so eight entries fill two rows and a ninth starts a third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);
        recyclerview.setLayoutManager(gridLayoutManager);
        recyclerview.setAdapter(mAdapter);
    }

    private void initEvent() {
        mAdapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Taps that come too soon after the previous one are dropped, so one tap cannot
                // open two screens.
                if (!Utils.isFastDoubleClick()) {
                    // The adapter stores each entry's bean in its view tag, and a view without one
                    // is ignored.
                    WelfareBean bean = (WelfareBean) v.getTag();
                    if (bean != null) {
                        checkClickWelfare(bean);
                    }
                }
            }
        });
        mPromptDialog = new PromptDialog(getActivity());
        mPromptDialog.setOnPromptClickListener(new PromptDialog.OnPromptClickListener() {
            @Override
            public void onPromptClick(boolean isPositive) {
                // The listener does not read isPositive, so either button takes this branch:
                // enterprise accounts get a toast, and other users start identity verification
                // with request code 0 on the activity rather than this fragment.
                if (CacheUtils.isEnterpriseAccount()) {
                    ToastUtil.shwoBottomToast(getActivity(), R.string.error_enterprise_account);
                } else {
                    Intent intent = new Intent(getActivity(), CodeIdentityActivityNew.class);
                    getActivity().startActivityForResult(intent, 0);
                }
            }
        });
        // Touches outside the prompt do not dismiss it, so the user must pick one of its buttons.
        mPromptDialog.setCanceledOnTouchOutside(false);
        noticeUIT003Dialog = new NoticeUIT003Dialog(getActivity());
        confirmDialog = new BaseConfirmDialog(getActivity());
    }

    /**
     * 检查点击的是哪一个福利，打开对应的界面
     */
    private void checkClickWelfare(WelfareBean clickWelfare) {

        String selctWelfareTitle = clickWelfare.getName();

        // The open type is compared as a string. Types 1 and 8 open the food screen, and 2, 4 and
        // 14 open the web screen, all passing the bean. An unmatched type does nothing.
        if (clickWelfare.getOpentype().equals("1")) {
            Intent shouye = new Intent(getActivity(), WelfareFoodActivity.class);
            shouye.putExtra("key_model_parameters_detail", clickWelfare);
            startActivity(shouye);
        } else if (clickWelfare.getOpentype().equals("8")) {
            Intent shouye = new Intent(getActivity(), WelfareFoodActivity.class);
            shouye.putExtra("key_model_parameters_detail", clickWelfare);
            startActivity(shouye);
        } else if (clickWelfare.getOpentype().equals("2")) {
            Intent shouye = new Intent(getActivity(), WelfareWebActivity.class);
            shouye.putExtra("key_model_parameters_detail", clickWelfare);
            startActivity(shouye);

        } else if (clickWelfare.getOpentype().equals("3")) {
            // Type 3 only opens the hotel screen when the entry's name equals the hotel string,
            // and otherwise the tap does nothing.
            if (getString(R.string.welfare_hotel).equals(selctWelfareTitle)) {
                Intent shouye = new Intent(getActivity(), HotelAndTicketWebActivity.class);
                shouye.putExtra("key_model_parameters_detail", clickWelfare);
                startActivity(shouye);
            }
        } else if (clickWelfare.getOpentype().equals("4")) {
            Intent shouye = new Intent(getActivity(), WelfareWebActivity.class);
            shouye.putExtra("key_model_parameters_detail", clickWelfare);
            startActivity(shouye);
        } else if (clickWelfare.getOpentype().equals("6")) {
            Intent shouye = new Intent(getActivity(), WelfareReservationActivity.class);
            startActivity(shouye);
        } else if (clickWelfare.getOpentype().equals("5")) {
            Intent shouye = new Intent(getActivity(), RentCarActivity.class);
            startActivity(shouye);
        } else if (clickWelfare.getOpentype().equals("7")) {
            Intent shouye = new Intent(getActivity(), WelfareFlatActivity.class);
            startActivity(shouye);
        } else if (clickWelfare.getOpentype().equals("9")) {
            // No screen opens here; the tap is remembered in clickTag and mType, and the request
            // event carries TAG and the entry name so that onEvent can match the reply.
            clickTag = clickWelfare.getName();
            mType = "9";
            EventBus.getDefault().post(new HomeRefreshEvent(TAG, "type_get_latest_status", clickTag));
        } else if (clickWelfare.getOpentype().equals("10")){ //会议室预订
            Intent shouye = new Intent(getActivity(), OrderMeetingRoomFilterActivity.class);
            startActivity(shouye);
        } else if (clickWelfare.getOpentype().equals("11")){ //餐桌预订
            Intent shouye = new Intent(getActivity(), OrderTableFilterActivity.class);
            startActivity(shouye);
        } else if (clickWelfare.getOpentype().equals("13")) {
            clickTag = clickWelfare.getName();
            mType = "13";
            EventBus.getDefault().post(new HomeRefreshEvent(TAG, "type_get_latest_status", clickTag));
        } else if (clickWelfare.getOpentype().equals("14")) {
            Intent shouye = new Intent(getActivity(), WelfareWebActivity.class);
            shouye.putExtra("key_model_parameters_detail", clickWelfare);
            startActivity(shouye);
        } else if (clickWelfare.getOpentype().equals("15")) {
            Intent shouye = new Intent(getActivity(), EWork2Activity.class);
            shouye.putExtra("key_model_parameters_detail", clickWelfare);
            startActivity(shouye);
        }

    }

    public void onEvent(HomeRefreshEvent event) {
        // The status branch needs a latest-status event that carries this class's TAG as its data
        // and whose parent business id equals clickTag. For example, after tapping "X", only a
        // reply with parent id "X" passes, and a page with an empty clickTag never passes.
        if (event.isRefreshLatestStatus() && event.getEventData().equals(TAG) && !TextUtils.isEmpty(clickTag) && clickTag.equals(event.getParentBusinessId())) {
            // checkIdentityStatus uses the two dialogs built in initEvent and reports back either
            // identity passed or audit in progress.
            CacheUtils.checkIdentityStatus(getActivity(), mPromptDialog, noticeUIT003Dialog, new IPassListener() {
                @Override
                public void onIdentityPass() {
                    if (mType.equals("9")) {
                        Intent shouye = new Intent(getActivity(), EWorkActivity.class);
                        startActivity(shouye);
                    } else if (mType.equals("13")) {
                        Intent shouye = new Intent(getActivity(), MeetingRoomActivity.class);
                        // Started from the fragment with request code 0, so this fragment's
                        // onActivityResult receives the payment flag.
                        startActivityForResult(shouye, 0);
                    }
                }

                @Override
                public void onIdentyAuditting() {
                    ToastUtil.shwoBottomToast(getActivity(), "资料审核中");
                }
            });

        } else if (event.isRefreshGoodWelfareTopFragment() && event.getGoodWelfarePosition() == mPosition) {
            // The list in the event replaces the grid's list only on the page whose position
            // matches.
            mAdapter.setWelfareBeanList(event.getWelfareBeanList());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Relies on welfareList having been set in initView, which runs before the fragment
        // resumes.
        LogUtils.i(TAG,"onResume(),welfareList.size():"+welfareList.size());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        EventBus.getDefault().unregister(this);
        // Cancels requests still pending for mUrlElement so none finish after the view is gone.
        MyApplication.getInstance().cancelPendingRequests(mUrlElement);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the started screen returns no intent, and only a true
        // "result_pay_complete" shows the door-access notice.
        if (data != null) {
            if (data.hasExtra("result_pay_complete")) {
                boolean paysuccess = data.getBooleanExtra("result_pay_complete", false);
                if (paysuccess) {
                    confirmDialog.setConfirmTitle("提示");
                    confirmDialog.setConfirmInfo("在使用会议室期间，可以自由进出会议室区域门禁");
                    confirmDialog.setSingleButton("知道了");
                    confirmDialog.show();
                }
            }
        }
    }
}

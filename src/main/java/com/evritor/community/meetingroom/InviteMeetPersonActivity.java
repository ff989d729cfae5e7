/*
 * Runs the screen that invites people to the meeting whose id arrives in the "meet_id" intent
 * extra. It first loads the existing attendees into a status list. Contacts picked later arrive
 * through onEvent and are staged either in a first batch (footer commit button) or in a re-invite
 * batch (header list with its own button), depending on isCommited. commitData sends a staged
 * batch with the entered theme and merges the returned entries into linkStateList, newest first.
 * listNumber holds every number shown or staged and is used to reject duplicate picks, and
 * onDestroy undoes the EventBus registration and the pending requests.
 */
package com.evritor.community.meetingroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.LinkmanBean;
import com.evritor.community.data.MeetPersonListBean;
import com.evritor.community.dialog.BaseConfirmDialog;
import com.evritor.community.download.CommitLinkmanElement;
import com.evritor.community.download.GetMeetPersonListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.PickContactUtil;
import com.evritor.community.utils.ToastUtil;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.removeitemrecyclerview.RemoveItemAdapter;
import com.evritor.community.views.removeitemrecyclerview.RemoveItemAgainAdapter;
import com.evritor.community.views.removeitemrecyclerview.StateItemAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @Description: 邀请联系人
 */
public class InviteMeetPersonActivity extends BaseSwipBackAppCompatActivity {
    private static final String TAG = "InviteMeetPersonActivity";
    /**
     * Passed to setResult after every successful commit, so the calling screen can see that
     * invitations were sent.
     */
    public static final int INVITE_MEET_PERSON_ACTIVITY_CODE = 2;

    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadingStatus;

    @BindView(R.id.id_container)
    RelativeLayout mUiContainer;

    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;

    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;

    @BindView(R.id.et_meet_theme)
    EditText mEditMeetTheme;

    @BindView(R.id.image_linkman_list)
    ImageView mIvLinkManList;

    @BindView(R.id.rcl_list_join_person)
    RecyclerView mRclJoinList;

    //保存电话号码集合
    List<String> listNumber = new ArrayList<>();

    /**
     * Numbers already present in linkStateList. Commit responses check it to choose between
     * inserting a new row and replacing an existing one. Unlike listNumber, staged picks are never
     * added here and deletions never remove from it.
     */
    List<String> listNumberNORepeat = new ArrayList<>();

    private Button mBtnCommitFirst;

    private Button mMBtnCommitSecond;
    /**
     * Header holding the re-invite list and the second commit button; it is attached to
     * mStateItemAdapter the first time a re-invite batch appears.
     */
    private View mHeadView;
    /**
     * Footer holding the first commit card and button; it is attached to mRemoveItemAdapter when
     * that adapter is created.
     */
    private View mFootView;
    private RemoveItemAdapter mRemoveItemAdapter;
    private CardView mCdCommit;
    private PickContactUtil mPickContactUtil;

    private CommitLinkmanElement mCommitLinkmanElement;
    private GetMeetPersonListElement mGetMeetPersonListElement;
    private String mMeetId;
    private RemoveItemAgainAdapter mAdapterAgain;
    private RecyclerView mMRclInvitAgain;
    private BaseConfirmDialog deleteConfirmDialog;
    private StateItemAdapter mStateItemAdapter;
    /**
     * Picks staged while isCommited is false, shown by mRemoveItemAdapter.
     */
    private List<LinkmanBean> firstCommitList = new ArrayList<>();
    /**
     * Picks staged after isCommited became true, shown in the header's list by mAdapterAgain.
     */
    private List<LinkmanBean> againCommitList = new ArrayList<>();
    /**
     * Attendees as the server reports them, newest at index 0, shown by mStateItemAdapter.
     */
    private List<LinkmanBean> linkStateList = new ArrayList<>();
    /**
     * Becomes true once the server returns attendees or a commit succeeds; from then on new picks
     * go to againCommitList.
     */
    private boolean isCommited = false;

    @BindView(R.id.cd_send_now)
    CardView mCdSendNow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invite_meet_person);
        ButterKnife.bind(this);
        // Registration is what delivers MeetEvent to onEvent; it is paired with unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        mMeetId = getIntent().getStringExtra("meet_id");
        // Must run before initData and initEvent, because it creates the request elements and the
        // header and footer buttons that those methods use.
        initTitleBar();
        initData(mMeetId);
        initEvent();
    }

    private void initTitleBar(){
        ViewUtil.visiable(imgBack);
        tvTitle.setText(R.string.invite_meet_person);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteMeetPersonActivity.this.finish();
            }
        });
        mHeadView = LayoutInflater.from(this).inflate(R.layout.linkman_headview, null);
        mMBtnCommitSecond = (Button) mHeadView.findViewById(R.id.commit_second);
        mMRclInvitAgain = (RecyclerView) mHeadView.findViewById(R.id.rcl_invite_again);

        mFootView = LayoutInflater.from(this).inflate(R.layout.foot_view_linkman, null);
        mCdCommit = (CardView) mFootView.findViewById(R.id.cd_commit);
        mBtnCommitFirst = (Button) mFootView.findViewById(R.id.commit_first);

        mCommitLinkmanElement = new CommitLinkmanElement();
        mGetMeetPersonListElement = new GetMeetPersonListElement();
        mPickContactUtil = new PickContactUtil(this);
    }

    /**
     * Shows the loading view and requests the attendee list for subId. On success it fills
     * linkStateList and switches the screen to re-invite mode.
     */
    private void initData(String subId) {
        ViewUtil.visiable(mLoadingStatus);
        mLoadingStatus.loading();
        mGetMeetPersonListElement.setSubId(subId);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mGetMeetPersonListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                MeetPersonListBean meetPersonListBean = gson.fromJson(response, new TypeToken<MeetPersonListBean>() {
                }.getType());
                List<LinkmanBean> attendeesList = meetPersonListBean.getAttendeesList();
                // When the attendee list is missing or empty, isCommited stays false and only the
                // loading view is hidden, so the screen stays in first-batch mode.
                if (attendeesList != null && attendeesList.size() > 0) {
                    mEditMeetTheme.setText(meetPersonListBean.getTitle());
                    mEditMeetTheme.setSelection(mEditMeetTheme.length());
                    isCommited = true;
                    //解析数据，添加到集合中
                    if (mStateItemAdapter == null) {
                        for (LinkmanBean linkmanBean : attendeesList) {
                            // Repeated numbers in the response are skipped. Inserting at index 0
                            // reverses the server order: a response of A, B, C becomes the list C,
                            // B, A.
                            if (!listNumber.contains(linkmanBean.getTel())) {
                                linkStateList.add(0, linkmanBean);
                                listNumber.add(linkmanBean.getTel());
                                listNumberNORepeat.add(linkmanBean.getTel());
                            }
                            LogUtils.i(TAG,"状态集合"+String.valueOf(linkStateList));
                        }
                        mStateItemAdapter = new StateItemAdapter(R.layout.recyclerview_item_layout, linkStateList);
                        mRclJoinList.setLayoutManager(new LinearLayoutManager(InviteMeetPersonActivity.this));
                        mRclJoinList.setAdapter(mStateItemAdapter);
                        onItemChildClickListener(mStateItemAdapter);
                    } else {
                        mStateItemAdapter.notifyDataSetChanged();
                    }
                }
                ViewUtil.gone(mLoadingStatus);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The loading view stays visible in its failed state and isCommited stays false.
                mLoadingStatus.loadDataFail();
            }
        }));
    }

    private void initEvent() {

        //添加
        mIvLinkManList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isFastDoubleClick()) {
                    Intent intent = new Intent(InviteMeetPersonActivity.this, ChooseLinkmanActivity.class);
                    mPickContactUtil.pickContact(intent);
                }
            }
        });
        //确定后提交
        mBtnCommitFirst.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isFastDoubleClick()) {
                    // The first batch is not sent when empty, and a toast is shown instead. The
                    // second button below has no such check.
                    if (firstCommitList != null && firstCommitList.size() > 0) {
                        commitData(firstCommitList);
                    } else {
                        ToastUtil.shwoBottomToast(InviteMeetPersonActivity.this, R.string.please_choose_linkman);
                    }
                }
            }
        });

        //再次提交
        mMBtnCommitSecond.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!Utils.isFastDoubleClick()) {
                    commitData(againCommitList);
                }
            }
        });
    }

    /**
     * Turns each contact into a text object and sends them with the theme. Name, tel and, when
     * non-empty, id are appended verbatim. For example, name Ann and tel 123 with no id gives
     * {"name":"Ann","tel":"123"}. List.toString then joins the objects as [{...}, {...}], using ",
     * " between items.
     */
    private void commitData(final List<LinkmanBean> linkList) {
        List<String> linkmanList = new ArrayList<>();
        for (LinkmanBean linkmanBean : linkList) {
            String linkman = "";
            linkman += "{";
            linkman += "\"";
            linkman += "name";
            linkman += "\"";
            linkman += ":";
            linkman += "\"";
            linkman = linkman + linkmanBean.getName();
            linkman += "\"";
            linkman += ",";
            linkman += "\"";
            linkman += "tel";
            linkman += "\"";
            linkman += ":";
            linkman += "\"";
            linkman = linkman + linkmanBean.getTel();
            linkman += "\"";
            if (!TextUtils.isEmpty(linkmanBean.getId())) {
                linkman += ",";
                linkman += "\"";
                linkman += "id";
                linkman += "\"";
                linkman += ":";
                linkman += "\"";
                linkman = linkman + linkmanBean.getId();
                linkman += "\"";
            }
            linkman += "}";
            linkmanList.add(linkman);
        }
        // Without a theme, no request is sent, a toast is shown and the staged lists keep their
        // contents.
        String meetTheme = mEditMeetTheme.getText().toString().trim();
        if (!TextUtils.isEmpty(meetTheme)) {
            // This card is visible only while the request is outstanding; both callbacks hide it.
            ViewUtil.visiable(mCdSendNow);
            mCommitLinkmanElement.setSubId(mMeetId);
            mCommitLinkmanElement.setParams(meetTheme, linkmanList.toString());
            MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mCommitLinkmanElement, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    if (!TextUtils.isEmpty(response)) {
                        isCommited = true;
                        InviteMeetPersonActivity.this.setResult(INVITE_MEET_PERSON_ACTIVITY_CODE);
                        // The committed pending list is cleared, so the next pick starts a fresh batch.
                        if (linkList == firstCommitList && firstCommitList.size() > 0) {
                            firstCommitList.clear();
                        }
                        if (linkList == againCommitList && againCommitList.size() > 0) {
                            againCommitList.clear();
                        }

                        Gson gson = new Gson();
                        // The response is a JSON array of attendee entries carrying their current
                        // state.
                        List<LinkmanBean> stateList = gson.fromJson(response, new TypeToken<List<LinkmanBean>>() {
                        }.getType());
                        for (LinkmanBean linkmanBean : stateList) {
                            // An unseen number is inserted at the top. For a known number, the
                            // first row with that tel is removed and the new entry is put at the
                            // top. For example, [A, B, C] with a response for B becomes [B', A,
                            // C].
                            if (!listNumberNORepeat.contains(linkmanBean.getTel())) {
                                listNumberNORepeat.add(linkmanBean.getTel());
                                linkStateList.add(0, linkmanBean);
                            } else {
                                for (int i = 0; i < linkStateList.size(); i++) {
                                    if (TextUtils.equals(linkStateList.get(i).getTel(), linkmanBean.getTel())) {
                                        linkStateList.remove(i);
                                        break;
                                    }
                                }
                                linkStateList.add(0, linkmanBean);
                            }
                        }

                        if (mStateItemAdapter == null) {
                            mStateItemAdapter = new StateItemAdapter(R.layout.recyclerview_item_layout, linkStateList);
                            mRclJoinList.setLayoutManager(new LinearLayoutManager(InviteMeetPersonActivity.this));
                            mRclJoinList.setAdapter(mStateItemAdapter);
                        } else {
                            // setNewData is handed the same linkStateList object the adapter
                            // already holds.
                            mStateItemAdapter.setNewData(linkStateList);
                        }
                        // The child-click listener is set again after each successful response,
                        // which covers an adapter created just above.
                        onItemChildClickListener(mStateItemAdapter);
                    }
                    // These run even for an empty response. The header stays visible only while
                    // re-invite picks remain, such as picks that arrived while the request was in
                    // flight.
                    ViewUtil.gone(mCdCommit);
                    if (againCommitList.isEmpty()) {
                        ViewUtil.gone(mHeadView);
                    }
                    ViewUtil.gone(mCdSendNow);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // On failure the staged lists are left untouched, so the same button can send
                    // them again.
                    ViewUtil.gone(mCdSendNow);
                    ToastUtil.shwoBottomToast(InviteMeetPersonActivity.this, R.string.commit_fail);
                }
            }));
        } else {
            ToastUtil.shwoBottomToast(this, R.string.please_enter_theme);
        }
    }

    /**
     * Tapping a child view in a status row re-sends that one person's invitation. The person is
     * read from the tapped view's tag and sent through commitData as a single-item list.
     */
    private void onItemChildClickListener(StateItemAdapter removeItemAdapter) {
        removeItemAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (!Utils.isFastDoubleClick()) {
                    LinkmanBean linkmanBean = (LinkmanBean) view.getTag();
                    List<LinkmanBean> list = new ArrayList<>();
                    list.add(linkmanBean);
                    commitData(list);
                }
            }
        });
    }

    /**
     * Invoked by EventBus for each posted MeetEvent. Null or empty contact lists are ignored.
     */
    public void onEvent(MeetEvent mynetEvent) {
        List<LinkmanBean> linkmanBeanList = mynetEvent.getLinkmanBeanList();
        if (linkmanBeanList == null || linkmanBeanList.isEmpty()) {
        } else {
            // When numbers are already known, a single duplicate pick shows a "yet added" toast.
            // In a multi-pick, duplicates are skipped silently. Accepted picks go to the top of
            // the batch that isCommited selects.
            if (listNumber != null && listNumber.size() > 0) {
                if (linkmanBeanList.size() == 1) {
                    if (listNumber.contains(linkmanBeanList.get(0).getTel())) {
                        Toast.makeText(MyApplication.getInstance(), R.string.yet_add, Toast.LENGTH_SHORT).show();
                    } else {
                        listNumber.add(linkmanBeanList.get(0).getTel());
                        if (!isCommited) {
                            firstCommitList.add(0, linkmanBeanList.get(0));
                        } else {
                            againCommitList.add(0, linkmanBeanList.get(0));
                        }
                    }
                } else if (linkmanBeanList.size() > 1) {
                    for (LinkmanBean linkmanBean : linkmanBeanList) {
                        if (!listNumber.contains(linkmanBean.getTel())) {
                            listNumber.add(linkmanBean.getTel());
                            if (!isCommited) {
                                firstCommitList.add(0, linkmanBean);
                            } else {
                                againCommitList.add(0, linkmanBean);
                            }
                        }
                    }
                }
            } else {
                // When no numbers are known yet, every pick is appended in order to
                // firstCommitList as a clone, with no duplicate check among the picks. If the
                // clone fails, that pick is skipped and its number is not recorded.
                for (LinkmanBean linkmanBean : linkmanBeanList) {
                    //注意下面不能传值传址
                    try {
                        firstCommitList.add(linkmanBean.clone());
                        listNumber.add(linkmanBean.getTel());
                    } catch (CloneNotSupportedException e) {
                        e.printStackTrace();
                    }
                }
            }

            // The footer adapter and the long-click delete are set up once. After that, the same
            // list object is only refreshed.
            if (firstCommitList != null && firstCommitList.size() > 0) {
                ViewUtil.visiable(mCdCommit);
                if (mRemoveItemAdapter == null) {
                    mRemoveItemAdapter = new RemoveItemAdapter(R.layout.recyclerview_item_layout, firstCommitList);
                    mRclJoinList.setLayoutManager(new LinearLayoutManager(this));
                    mRemoveItemAdapter.addFooterView(mFootView);
                    mRclJoinList.setAdapter(mRemoveItemAdapter);
                    setonItemLongClick(mRemoveItemAdapter, firstCommitList);
                } else {
                    mRemoveItemAdapter.notifyDataSetChanged();
                }
            }

            // This hides the first commit card and shows the header. On first creation the header
            // is added to mStateItemAdapter, so that adapter must already be non-null here.
            if (againCommitList != null && againCommitList.size() > 0) {
                ViewUtil.gone(mCdCommit);
                ViewUtil.visiable(mHeadView);
                if (mAdapterAgain == null) {
                    mAdapterAgain = new RemoveItemAgainAdapter(R.layout.recyclerview_item_no_state_layout, againCommitList);
                    mMRclInvitAgain.setLayoutManager(new LinearLayoutManager(this));
                    mMRclInvitAgain.setAdapter(mAdapterAgain);
                    mStateItemAdapter.addHeaderView(mHeadView);
                    setonItemLongClick(mAdapterAgain, againCommitList);
                } else {
                    mAdapterAgain.notifyDataSetChanged();
                }
            }

        }
    }

    /**
     * A long press asks whether to delete that staged contact. The handler returns false, so the
     * long click is not reported as consumed.
     */
    private void setonItemLongClick(final BaseQuickAdapter commitAdapter, final List<LinkmanBean> commitList) {
        commitAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                if (!Utils.isFastDoubleClick()) {
                    LinkmanBean linkmanBean = (LinkmanBean) view.getTag();
                    deleteLinkman(linkmanBean, commitAdapter, commitList);
                }
                return false;
            }
        });
    }

    /**
     * On confirm, removes the bean from commitList by equality and one copy of its tel from
     * listNumber, then refreshes. When commitList becomes empty, both the footer card and the
     * header are hidden, whichever list it was. Cancelling changes nothing.
     */
    private void deleteLinkman(final LinkmanBean linkmanBean, final BaseQuickAdapter adapter, final List<LinkmanBean> commitList) {
        deleteConfirmDialog = new BaseConfirmDialog(this);
        deleteConfirmDialog.setConfirmButton(getString(R.string.btn_cancel), getString(R.string.btn_confirm));
        deleteConfirmDialog.setConfirmInfo(getString(R.string.tv_delete_confirm));
        deleteConfirmDialog.setConfirmTitle(getString(R.string.delete_invite_person));
        deleteConfirmDialog.setOnConfirmClickListener(new BaseConfirmDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(boolean ok) {
                if (ok) {
                    commitList.remove(linkmanBean);
                    listNumber.remove(linkmanBean.getTel());
                    adapter.notifyDataSetChanged();
                    if (commitList.size() == 0) {
                        ViewUtil.gone(mCdCommit);
                        ViewUtil.gone(mHeadView);
                    }
                }
            }
        });
        deleteConfirmDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The list and commit requests still in the queue are cancelled through their element
        // objects, so their callbacks do not act on this finished screen.
        MyApplication.getInstance().cancelPendingRequests(mCommitLinkmanElement);
        MyApplication.getInstance().cancelPendingRequests(mGetMeetPersonListElement);
    }
}

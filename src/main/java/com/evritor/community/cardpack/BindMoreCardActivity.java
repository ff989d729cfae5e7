/*
 * Shows the bus cards that can be bound, fetched from the server, in a list with a letter sidebar,
 * and hands the tapped card to BindOneCardActivity. onCreate binds the views, sets up the title
 * bar and the retry handler, then starts getMoreCardList. Its Volley response parses JSON into
 * CardTypeTwoBean and gives both card lists to SortVipCardBaseAdapter. The adapter's letters fill
 * the sidebar, and touching the sidebar scrolls the list. A result code of 1 from the bind screen
 * is passed up as this activity's own result before it closes.
 */
package com.evritor.community.cardpack;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.data.CardTypeTwoBean;
import com.evritor.community.download.GetAllCardListElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.sortlistview.SortSideBarVipCard;
import com.evritor.community.sortlistview.SortVipCardBaseAdapter;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * 类描述：快捷绑定多个公交卡
 */
public class BindMoreCardActivity extends BaseSwipBackAppCompatActivity implements AdapterView.OnItemClickListener {
    /**
     * Log tag used by each LogUtils call in this activity.
     */
    private final String TAG = "BindMoreCardActivity";

    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.layout_loading_status)
    LoadStateView mLoadStateView;
    @BindView(R.id.ll_have_multi_card)
    LinearLayout mLlHaveMultiCard;
    @BindView(R.id.list_vip_card)
    ListView mListPopularVipCard;
    @BindView(R.id.id_sidebar_vip_card)
    SortSideBarVipCard mSideBarVipCard;
    //侧边栏字母水平显示指示器TextView
    @BindView(R.id.id_sidebar_dialog)
    TextView mTextViewTip;
    /**
     * Built anew in initSortAdapter on each successful response and null until the first list
     * arrives; the sidebar listener reads it when the sidebar is touched.
     */
    private SortVipCardBaseAdapter mSortVipCardBaseAdapter;

    /**
     * Request element given to every ListStringRequest, so initData must set it before
     * getMoreCardList runs.
     */
    private GetAllCardListElement mGetAllCardListElement;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_pack);
        //绑定butterknife
        ButterKnife.bind(this);
        // These calls run after ButterKnife.bind because the bound view fields are null before it,
        // and initData must come before getMoreCardList because the request uses
        // mGetAllCardListElement.
        initTitleBar();
        initData();
        initEvent();
        getMoreCardList();
    }


    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        ViewUtil.visiable(mLlHaveMultiCard);
        ViewUtil.visiable(imgBack);
        tvTitle.setText(Utils.getString(R.string.bind_new_card));
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BindMoreCardActivity.this.finish();
            }
        });
        // Row taps are handled by this activity's own onItemClick.
        mListPopularVipCard.setOnItemClickListener(this);
    }

    private void initData() {
        mGetAllCardListElement = new GetAllCardListElement();
    }

    private void initEvent() {
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only when no request is in flight, so repeated taps on the state view do
                // not queue duplicate requests.
                if (!mLoadStateView.isLoading()){
                    getMoreCardList();
                }
            }
        });
    }


    /**
     * Shows the loading state, then queues the request on the application's shared queue. The
     * callbacks run later and switch the state view to empty, failed or hidden.
     */
    public void getMoreCardList(){
        ViewUtil.visiable(mLoadStateView);
        mLoadStateView.loading();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mGetAllCardListElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                CardTypeTwoBean cardTypeTwoBean = gson.fromJson(response,new TypeToken<CardTypeTwoBean>(){}.getType());
                if (cardTypeTwoBean!=null){
                    LogUtils.i(TAG, cardTypeTwoBean.toString());
                    List<CardTypeTwoBean.BusCardPackageBean> cardList = cardTypeTwoBean.getCardList();
                    List<CardTypeTwoBean.BusCardPackageBean> topCardList = cardTypeTwoBean.getTopCardList();
                    // The list counts as empty only when both lists are null. If just one is null,
                    // the adapter receives null for it, and empty lists that are not null still go
                    // to the adapter.
                    if (cardList==null && topCardList==null){
                        mLoadStateView.loadEmptyMoreCard();
                    }else {
                        ViewUtil.gone(mLoadStateView);
                        initSortAdapter(cardList, topCardList);
                    }
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoadStateView.loadDataFail();
            }
        }));
    }

    private void initSortAdapter(List<CardTypeTwoBean.BusCardPackageBean> cardList, List<CardTypeTwoBean.BusCardPackageBean> topCardList) {
        // A fresh adapter is built for each response and replaces any earlier one on the list.
        mSortVipCardBaseAdapter = new SortVipCardBaseAdapter(this, mListPopularVipCard);
        mSortVipCardBaseAdapter.setList(cardList, topCardList);

        mListPopularVipCard.setAdapter(mSortVipCardBaseAdapter);
        // Letters are read after setList so that they match the cards just loaded.
        mSideBarVipCard.setLetters(mSortVipCardBaseAdapter.getLetters());
        mSideBarVipCard.setOnTouchingChangedListener(new SortSideBarVipCard.OnTouchingChangedListener() {
            @Override
            public void onTouchingChanged(String s, boolean touching) {
                if (touching) {
                    mTextViewTip.setVisibility(View.VISIBLE);
                    mTextViewTip.setText(s);
                    mSortVipCardBaseAdapter.scrollToLetter(s);
                } else {
                    // INVISIBLE rather than GONE keeps the tip's layout space reserved.
                    mTextViewTip.setVisibility(View.INVISIBLE);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The bean comes from the row view's tag_first tag, not from position, so each row must
        // carry that tag.
        CardTypeTwoBean.BusCardPackageBean cardTypeTwoBean = (CardTypeTwoBean.BusCardPackageBean) view.getTag(R.id.tag_first);
        LogUtils.i(TAG, "type2界面传去绑定的bean" + cardTypeTwoBean);
        Intent intent = new Intent(this, BindOneCardActivity.class);
        //标记从type2界面进去BindOneCardActivity界面
        intent.putExtra("key_code_bind_type", "bind");
        intent.putExtra("key_code_card_bean", cardTypeTwoBean);
        // Request code 1 is the one matched in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "请求码:" + requestCode + " 返回码:" + resultCode);
        // If the bind screen finishes with result 1, this screen also returns 1 and closes, so one
        // successful bind closes both screens. Any other code leaves this list open.
        if (requestCode == 1 && resultCode == 1) {
            setResult(1);
            finish();
        }
    }
}

/*
 * Lists notices through an injected presenter and adapter. onViewCreated registers the fragment as
 * the presenter's view, attaches the adapter to the pull-to-refresh RecyclerView and starts the
 * first load. The presenter reports back through the NoticeListView methods to show loading,
 * errors, the empty state or the list, and to set whether pulling up is offered. Pulling down
 * reloads, pulling up loads more, and item clicks pass through the presenter to viewNoticeDetail,
 * which opens NoticeDetailsActivity with the notice id. onDestroyView destroys the presenter and
 * unbinds the views.
 */
package com.evritor.community.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evritor.community.adapter.NoticeMVPRecyclerViewAdapter;
import com.evritor.community.data.RetNotice;
import com.evritor.community.di.components.NoticeComponet;
import com.evritor.community.mvp.presenters.NoticeListPresenter;
import com.evritor.community.mvp.views.NoticeListView;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.evritor.community.views.pulltorefresh.PullToRefreshBase;
import com.evritor.community.views.pulltorefresh.PullToRefreshRecyclerView;
import com.onecloudmall.wende.client.R;

import java.util.Collection;
import java.util.List;

import javax.inject.Inject;

public class NoticeListFragment extends NoticeBaseFragment implements NoticeListView {

  private Unbinder mUnbinder;
  @BindView(R.id.layout_loading_status)
  LoadStateView loadStateView;
  @Inject
  NoticeMVPRecyclerViewAdapter mAdapter;

  private RecyclerView recyclerView;


  @Inject
  NoticeListPresenter noticeListPresenter;

  @BindView(R.id.listview_pull_to_refresh)
  PullToRefreshRecyclerView pullToRefresh;

  @BindView(R.id.layout_ui_container)
  RelativeLayout mUiContainer;

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection has to happen here, before onViewCreated uses the presenter and adapter.
    this.getComponet(NoticeComponet.class).inject(this);
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View fragmentView = inflater.inflate(R.layout.fragment_notice_list, container, false);
    mUnbinder = ButterKnife.bind(this, fragmentView);

    return fragmentView;
  }

  @Override
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // The view is registered before any load starts, so the presenter's callbacks have a target.
    noticeListPresenter.setNoticeListView(this);
    initData();
    initView();
    initEvent();
    // A fresh start loads the list; when state is restored, a load starts if the adapter holds no data.
    if (savedInstanceState == null || mAdapter.getItemCount() == 0) {
      getNoticeList();
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The presenter is destroyed before the bound view fields are cleared.
    this.noticeListPresenter.destory();
    if (mUnbinder != null) {
      mUnbinder.unbind();
    }
  }

  @Override
  public Context context() {
    // Requires the fragment to be attached, since getActivity() is null otherwise.
    return getActivity().getApplicationContext();
  }

  @Override
  public void renderNoticeList(Collection<RetNotice.NoticeInfo> notices) {
    // The raw cast requires the collection to actually be a List; any other Collection throws
    // ClassCastException.
    mAdapter.setList((List) notices);
  }

  @Override
  public void viewNoticeDetail(RetNotice.NoticeInfo notice) {
    Intent intent = new Intent(getActivity(), NoticeDetailsActivity.class);
    intent.putExtra("key_id_notice_detail", notice.getId());
    startActivity(intent);
  }

  @Override
  public void showLoading() {
    this.loadStateView.loading();
  }

  @Override
  public void hideLoading() {
    // On the first load the load-state view is still visible and is swapped for the content; on
    // later pulls it is already gone, so only the refresh indicator is finished.
    if (loadStateView.getVisibility() == View.VISIBLE) {
      ViewUtil.visiable(this.mUiContainer);
      ViewUtil.gone(this.loadStateView);
    } else {
      pullToRefresh.onRefreshComplete();
    }
  }

  @Override
  public void showRetry() {
    loadStateView.loadDataFail();
  }

  @Override
  public void hideRetry() {
  }

  @Override
  public void showError() {
    loadStateView.loadDataFail();
  }

  @Override
  public void hideError() {
  }

  @Override
  public void showUI() {
    if (loadStateView.getVisibility() == View.VISIBLE) {
      ViewUtil.visiable(this.mUiContainer);
      ViewUtil.gone(this.loadStateView);
    }
    // Unlike hideLoading, this always finishes the refresh indicator.
    pullToRefresh.onRefreshComplete();
  }

  @Override
  public void showEmpty() {
    this.loadStateView.loadEmptyNotice();
  }

  @Override
  public void loadAllList(boolean loadAll) {
    // Once everything is loaded only pull-down stays enabled, which removes pull-up loading;
    // otherwise both directions work.
    if (loadAll) {
      this.pullToRefresh.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    } else {
      this.pullToRefresh.setMode(PullToRefreshBase.Mode.BOTH);
    }
  }

  private void initData() {
  }

  private void initView() {
    // The RecyclerView inside the pull-to-refresh widget is the one that receives the layout
    // manager and adapter.
    recyclerView = pullToRefresh.getRefreshableView();
    recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    recyclerView.setAdapter(mAdapter);
  }

  private void initEvent() {
    pullToRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
      @Override
      public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        noticeListPresenter.initialize();
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
        noticeListPresenter.loadMore();
      }
    });
    mAdapter.setItemClickListener(new NoticeMVPRecyclerViewAdapter.OnNoticeItemClickListener() {
      @Override
      public void onNoticeItemClicked(RetNotice.NoticeInfo noticeInfo) {
        noticeListPresenter.viewNoticeDetail(noticeInfo);
      }
    });
  }

  private void getNoticeList() {
    noticeListPresenter.initialize();
  }
}

/*
 * Shows a meeting's sign-in records as three swipeable tabs and offers an export action. onCreate
 * reads the meeting id from the launching intent's "meet_id" extra before it builds the title bar
 * and the pages, because both the export click and every tab's arguments read mMeetId. The tab
 * list is assembled on a new thread and handed to the main thread, where it becomes the pager's
 * adapter. From then on, each page change posts a sticky event carrying the selected position.
 */
package com.evritor.community.meetingroom;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.interactor.DefaultObserver;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.evritor.community.views.tablayout.v4.FragmentPagerItem;
import com.evritor.community.views.tablayout.v4.FragmentPagerItems;
import com.evritor.community.views.tablayout.v4.FragmentStatePagerItemAdapter;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 会议室签到记录
 */
public class MeetSignInRecordActivity extends BaseSwipBackAppCompatActivity {
    /**
     * These fields are filled by the ButterKnife binding class when ButterKnife.bind runs in
     * onCreate, and they stay null until that call.
     */
    @BindView(R.id.img_back_action_bar_top)
    ImageView imgBack;
    @BindView(R.id.tv_title_action_bar_top)
    TextView tvTitle;
    @BindView(R.id.tv_save_action_bar_top)
    TextView tvSave;
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * Meeting id taken from the "meet_id" extra. It is null if the launching intent did not carry
     * that extra.
     */
    private String mMeetId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_meet_sign_in_record);
        // Binding must happen before initTitleBar and initView, because both of them use the bound
        // views.
        ButterKnife.bind(this);
        mMeetId = getIntent().getStringExtra("meet_id");
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        ViewUtil.visiable(imgBack);
        ViewUtil.visiable(tvSave);
        tvTitle.setText(R.string.meet_sign_in);
        tvSave.setText(R.string.export_record);
        // The back arrow simply finishes this screen and returns to whatever launched it.
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Export forwards the same meeting id to ExportRecordActivity, under the same "meet_id"
        // key.
        tvSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MeetSignInRecordActivity.this, ExportRecordActivity.class);
                intent.putExtra("meet_id", mMeetId);
                MeetSignInRecordActivity.this.startActivity(intent);
            }
        });
    }

    private void initView() {
        // Builds the three tab definitions off the main thread. All three tabs use the same
        // fragment class and differ only in their argument Bundle.
        Observable.create(new ObservableOnSubscribe<FragmentPagerItems>() {
            @Override
            public void subscribe(ObservableEmitter<FragmentPagerItems> e) throws Exception {
                // Each tab gets its own Bundle, with "key_type_meet_answer" set to "1", "2" or "3"
                // in tab order, next to the meeting id.
                Bundle bundle = new Bundle();
                bundle.putString("key_type_meet_answer", "1");
                bundle.putString("meet_id", mMeetId);
                FragmentPagerItems adapter = new FragmentPagerItems(MeetSignInRecordActivity.this);
                adapter.add(FragmentPagerItem.of(getString(R.string.not_answer), SginInRecordFragment.class, bundle));
                bundle = new Bundle();
                bundle.putString("key_type_meet_answer", "2");
                bundle.putString("meet_id", mMeetId);
                adapter.add(FragmentPagerItem.of(getString(R.string.yet_answer), SginInRecordFragment.class, bundle));
                bundle = new Bundle();
                bundle.putString("key_type_meet_answer", "3");
                bundle.putString("meet_id", mMeetId);
                adapter.add(FragmentPagerItem.of(getString(R.string.sign_in), SginInRecordFragment.class, bundle));
                // Emits exactly once and then completes, so the observer's onNext sets up the
                // pager a single time.
                e.onNext(adapter);
                e.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DefaultObserver<FragmentPagerItems>() {
                    @Override
                    public void onNext(FragmentPagerItems fragmentPagerItems) {
                        super.onNext(fragmentPagerItems);
                        // Runs on the main thread, since the adapter needs the support
                        // FragmentManager and is attached straight to the ViewPager.
                        FragmentStatePagerItemAdapter adapter = new FragmentStatePagerItemAdapter(getSupportFragmentManager(), fragmentPagerItems);
                        mViewpager.setAdapter(adapter);
                        // The tab strip is linked only after the adapter is set, so it sees the
                        // three finished pages.
                        mSmartTabLayout.setViewPager(mViewpager);
                        mViewpager.setCurrentItem(0);
                        mViewpager.setOffscreenPageLimit(0);
                        mViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                            @Override
                            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            }

                            @Override
                            public void onPageSelected(int position) {
                                // Position is zero-based, so the three tabs post "0", "1" and "2"
                                // as strings. Sticky posting keeps the latest event available to
                                // subscribers that register later.
                                EventBus.getDefault().postSticky(new AnswerEvnet(String.valueOf(position)));
                            }

                            @Override
                            public void onPageScrollStateChanged(int state) {
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors and completion only delegate to DefaultObserver; this screen adds
                        // no handling of its own.
                        super.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                    }
                });
    }
}

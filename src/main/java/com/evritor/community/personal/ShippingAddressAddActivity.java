/*
 * Presents an address form as one or two pages in a ViewPager, the company-address fragment and
 * the house-address fragment, with a tab strip above them. onCreate reads three intent extras: the
 * add flag, the edit-company flag and a serialized address. It then sets up the title bar and
 * builds the pages. In add mode both pages are shown with tabs. In edit mode the edit-company flag
 * picks a single page, and the tabs give way to a fixed title. The page list is built on a new
 * thread and attached to the pager on the main thread, and the subscription is disposed in
 * onDestroy.
 */
package com.evritor.community.personal;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.RetShippingAddress;
import com.evritor.community.interactor.DefaultObserver;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.tablayout.SmartTabLayout;
import com.evritor.community.views.tablayout.v4.FragmentPagerItem;
import com.evritor.community.views.tablayout.v4.FragmentPagerItemAdapter;
import com.evritor.community.views.tablayout.v4.FragmentPagerItems;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ShippingAddressAddActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.smart_tab_layout)
    SmartTabLayout mSmartTabLayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;
    /**
     * True when creating a new address. It is read from "key_add_address" with a default of false,
     * so a missing extra means edit mode.
     */
    private boolean isAdd;
    /**
     * Null when "key_address_info" is absent. It is handed unchanged to every page through the
     * shared bundle.
     */
    private RetShippingAddress.ShippingAddressInfo mAddressInfo;
    /**
     * Only consulted in edit mode. It defaults to true, so an intent without
     * "key_edit_company_info" opens the company page.
     */
    private boolean isEditCompany;
    /**
     * Assigned by initViewpager, which onCreate always calls, so it is non-null by the time
     * onDestroy disposes it.
     */
    private Disposable mSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shipping_address_add);
        ImmersionBar.with(this).statusBarColor(R.color.theme_white).fitsSystemWindows(true).navigationBarColor(R.color.theme_white).navigationBarDarkIcon(true).autoDarkModeEnable(true).init();
        // Binding must happen before initTitleBar, which toggles mSmartTabLayout, and before the
        // pager is filled.
        ButterKnife.bind(this);
        // The extras are read before initTitleBar and initViewpager because both branch on isAdd
        // and isEditCompany.
        isAdd = getIntent().getBooleanExtra("key_add_address", false);
        isEditCompany = getIntent().getBooleanExtra("key_edit_company_info", true);
        mAddressInfo = (RetShippingAddress.ShippingAddressInfo) getIntent().getSerializableExtra("key_address_info");
        initTitleBar();
        initView();
        initEvent();
        initData();
        initViewpager();
    }

    private void initViewpager() {
        mSubscriber = Observable.create(new ObservableOnSubscribe<FragmentPagerItems>() {
            @Override
            public void subscribe(ObservableEmitter<FragmentPagerItems> emitter) throws Exception {
                FragmentPagerItems pages = new FragmentPagerItems(ShippingAddressAddActivity.this);
                // One bundle is shared by every page, so both fragments see the same add flag and
                // address. For example, in add mode with no address, both get a null address.
                Bundle bundle = new Bundle();
                bundle.putBoolean("key_add_address", isAdd);
                bundle.putSerializable("key_address_info", mAddressInfo);
                // Add mode yields two tabs. Edit mode yields exactly one page: company when
                // isEditCompany is true, otherwise house.
                if (isAdd) {
                    pages.add(FragmentPagerItem.of(ShippingAddressAddActivity.this.getString(R.string.tv_company_address), AddCompanyAddressFragment.class, bundle));
                    pages.add(FragmentPagerItem.of(ShippingAddressAddActivity.this.getString(R.string.tv_house_address), AddHouseAddressFragment.class, bundle));
                } else {
                    if (isEditCompany)
                        pages.add(FragmentPagerItem.of(ShippingAddressAddActivity.this.getString(R.string.tv_company_address), AddCompanyAddressFragment.class, bundle));
                    else
                        pages.add(FragmentPagerItem.of(ShippingAddressAddActivity.this.getString(R.string.tv_house_address), AddHouseAddressFragment.class, bundle));
                }
                // Emits the finished list once, so onNext below runs a single time.
                emitter.onNext(pages);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DefaultObserver<FragmentPagerItems>() {


            @Override
            public void onNext(FragmentPagerItems fragmentPagerItems) {
                super.onNext(fragmentPagerItems);
                // The tab strip is bound only after the adapter is set, so it has the pager's
                // pages to build tabs from.
                FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(ShippingAddressAddActivity.this.getSupportFragmentManager(), fragmentPagerItems);
                mViewpager.setAdapter(adapter);
                mSmartTabLayout.setViewPager(mViewpager);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }
        });


    }

    private void initTitleBar() {
        TextView tv_title = ((TextView) findViewById(R.id.tv_title));
        TextView btn_back = ((TextView) findViewById(R.id.btn_back));
        // The tabs matter only when there are two pages. In edit mode the single page gets a plain
        // title instead.
        if (isAdd) {
            ViewUtil.visiable(mSmartTabLayout);
            ViewUtil.gone(tv_title);
        } else {
            ViewUtil.gone(mSmartTabLayout);
            ViewUtil.visiable(tv_title);
            tv_title.setText("修改地址");
        }
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {

    }

    private void initView() {

    }

    private void initEvent() {

    }


    private void checkEnable() {

    }

    @Override
    protected void onDestroy() {
        // Disposing first stops a pending emission from touching the pager after the activity is
        // torn down.
        mSubscriber.dispose();
        super.onDestroy();
    }

    private void submit() {


    }


    private void delAddress() {
    }

    private void addAddress() {

    }

}

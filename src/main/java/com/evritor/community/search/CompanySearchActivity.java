/*
 * Company-only search screen with a two-page pager: industry list at 0 and company results at 1. A
 * submitted keyword or a "type_search_industry" event moves to page 1 and posts "type_search_key"
 * for CompanyListFragment; an empty keyword returns to page 0. It also owns the static
 * search-history helper that CompanyListFragment calls when a search is accepted.
 */
package com.evritor.community.search;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.home.HomeRefreshEvent;
import com.evritor.community.utils.JumpUtils;
import com.evritor.community.utils.PreferencesUtils;
import com.evritor.community.views.DisableScrollViewPager;
import com.evritor.community.views.tablayout.v4.FragmentPagerItem;
import com.evritor.community.views.tablayout.v4.FragmentPagerItemAdapter;
import com.evritor.community.views.tablayout.v4.FragmentPagerItems;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CompanySearchActivity extends BaseSwipBackAppCompatActivity {
    @BindView(R.id.viewpager) DisableScrollViewPager mViewpager;

    /*标题bar相关View*/
    private EditText et_search;

    /**
     * Copies the chosen industry into the box with the cursor at the end and runs it as a company
     * search.
     */
    public void onEvent(HomeRefreshEvent event) {
        if(event!= null && "type_search_industry".equals(event.getEventType())){
            et_search.setText(event.getEventData());
            et_search.setSelection(et_search.getText().toString().length());
            search(event.getEventData());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_search);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        Button btn_back = (Button) findViewById(R.id.btn_back);
        Button btn_menu = (Button) findViewById(R.id.btn_menu);
        et_search = (EditText) findViewById(R.id.et_search);
        btn_back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // On the industry page back closes the screen; on results it clears the box and
                // returns to the industry page.
                if(mViewpager.getCurrentItem()==0){
                    finish();
                }else{
                    et_search.setText("");
                    search("");
                }
            }
        });
        btn_menu.setText(R.string.title_cancel);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                et_search.setText("");
                search("");
                // When the industry search is hidden, cancel also closes the screen rather than
                // leaving it on page 0.
                if(JumpUtils.isHideSearchIndustry()) {
                    finish();
                }
            }
        });
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    String key = et_search.getText().toString().trim();
                    if(!TextUtils.isEmpty(key)) {
                        search(key);
                    }
                }
                // False leaves the editor action unconsumed for default handling.
                return false;
            }
        });
    }

    private void initView() {
        FragmentPagerItems pages = new FragmentPagerItems(this);
        pages.add(FragmentPagerItem.of("industry", CompanyIndustryFragment.class));
        pages.add(FragmentPagerItem.of("company", CompanyListFragment.class));

        FragmentPagerItemAdapter adapter = new FragmentPagerItemAdapter(
                getSupportFragmentManager(), pages);

        mViewpager.setAdapter(adapter);
    }

    /**
     * Only switches the page and posts the keyword; CompanyListFragment validates the length and
     * runs the request.
     */
    private void search(String key) {
        if (key != null && !key.equals("")) {
            mViewpager.setCurrentItem(1, false);
            EventBus.getDefault().post(new HomeRefreshEvent(key, "type_search_key"));
        }else {
            mViewpager.setCurrentItem(0, false);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Reads the comma-separated history, moves or appends key as newest last and writes it back.
     * Example: "a,b,c" with key "b" becomes "a,c,b". With 10 entries and a new key, the first
     * entry is dropped, keeping 10. Empty history stores just the key.
     */
    public static void addSearchHistory(Context context, String key) {
        List<String> list = new ArrayList<String>();
        String history = PreferencesUtils.getRecentSearch(context);
        if (!TextUtils.isEmpty(history)) {
            String[] data = history.split(",");
            if (data != null) {
                for (int i = 0; i < data.length; i++) {
                    list.add(data[i]);
                }
            }
        }

        if (list.isEmpty()) {//如果为空
            list.add(key);
        } else {
            if (list.contains(key)) {//如果列表中包含关键字
                // Removes the first equal string (the Object overload), so the key then appears
                // once, at the end.
                list.remove(key);
                list.add(key);
            } else {
                if (list.size() >= 10) {
                    list.remove(0);
                    list.add(key);
                } else {
                    list.add(key);
                }
            }
        }
        // Joins with commas and no trailing separator, the format the split above reads back.
        String str = "";
        for (int i = 0; i < list.size(); i++) {
            str = str + list.get(i);
            if (i != list.size() - 1) {
                str = str + ",";
            }
        }
        PreferencesUtils.putRecentSearch(context, str);
    }
}

/*
 * Shows a list of choices fetched from the server and hands the one the user taps back to the
 * calling screen. The intent extra key_order_choose_type picks the mode: 0 titles the screen as
 * area and shows the response's area list, 1 titles it as stay time and shows the tenancy list.
 * onCreate reads the type first and starts the request last, since the request's callbacks drive
 * mLoadStateView and the adapter. After a failed or empty load the state view stays up and a tap
 * on it retries.
 */
package com.evritor.community.ework.ordertable;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.ework.adapter.OrderTableSearchListAdapter;
import com.evritor.community.ework.data.RetTableSearch;
import com.evritor.community.ework.download.TableSearchElement;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.LoadStateView;
import com.onecloudmall.wende.client.R;

import java.util.List;

/**
 * 功能描述: 选择<br>
 */
public class OrderChooseActivity extends BaseSwipBackAppCompatActivity implements AdapterView.OnItemClickListener {
    private LoadStateView mLoadStateView;
    private ListView mListView;
    private OrderTableSearchListAdapter mAdapter;
    /**
     * Read once in onCreate, defaulting to 0 when the extra is missing; any value other than 0 or
     * 1 leaves the title unset and never assigns mList, so the screen ends in the empty state.
     */
    private int mType;
    private String[] mStrs;
    private TableSearchElement mTableSearchElement;
    /**
     * onItemClick indexes into this list with the tapped row position, so it has to match what the
     * adapter shows.
     */
    private List<RetTableSearch.TableSearchInfo> mList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_choose);
        mType = getIntent().getIntExtra("key_order_choose_type", 0);
        initTitleBar();
        initView();
        // initData must come after initView because getTabelSearch calls loading() on
        // mLoadStateView, which is looked up there.
        initData();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        if (mType == 0) {
            tv_title.setText(R.string.order_area);
        } else if (mType == 1) {
            tv_title.setText(R.string.stay_time);
        }
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mLoadStateView = (LoadStateView) findViewById(R.id.layout_loading_status);
        mListView = (ListView) findViewById(R.id.list_choose);
        mListView.setOnItemClickListener(this);
        mAdapter = new OrderTableSearchListAdapter(this);
        mListView.setAdapter(mAdapter);
        mLoadStateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The retry is skipped while the state view reports a load in progress.
                if (!mLoadStateView.isLoading()) {
                    getTabelSearch();
                }
            }
        });
    }

    private void initData() {
        mTableSearchElement = new TableSearchElement();
        getTabelSearch();
    }

    /**
     * Picks the local string array for the current type, areas for 0 and stay times for 1, falls
     * back to an empty array, and also keeps the result in mStrs.
     */
    private String[] getDate() {
        if (mType == 0) {
            mStrs = getResources().getStringArray(R.array.order_choose_area);
        } else if (mType == 1) {
            mStrs = getResources().getStringArray(R.array.order_choose_time);
        } else {
            mStrs = new String[0];
        }
        return mStrs;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        RetTableSearch.TableSearchInfo str = mList.get(position);
        // A null entry leaves the screen open; otherwise the chosen TableSearchInfo goes back
        // under key_order_choose_result with RESULT_OK.
        if (str!=null){
            Intent intent = new Intent();
            intent.putExtra("key_order_choose_result", str);
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    /**
     * Array-backed adapter that draws each string into the tv_name TextView of
     * layout_list_item_order_choose; getCount reports 0 until setList supplies an array.
     */
    private class MyAdapter extends BaseAdapter {
        private LayoutInflater mLayoutInflater;
        private String[] mList;

        public MyAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
        }

        public void setList(String[] list) {
            this.mList = list;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mList == null ? 0 : mList.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // A recycled row already carries its Holder in its tag, so only newly inflated rows
            // look up tv_name; this relies on every row coming from this method.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.layout_list_item_order_choose, null);
                holder = new Holder();
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.tv_name.setText(mList[position]);
            return convertView;
        }

        private class Holder {
            public TextView tv_name;
        }
    }


    @Override
    protected void onDestroy() {
        // Every request here is built with the same mTableSearchElement, so one cancellation call
        // keyed on it covers any retry still queued.
        MyApplication.getInstance().cancelPendingRequests(mTableSearchElement);
        super.onDestroy();
    }

    private void getTabelSearch() {
        mLoadStateView.loading();
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(mTableSearchElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The element is shared across requests: the response is parsed into it and the
                // lists are read back from its result straight away.
                mTableSearchElement.parseResponseData(response);
                if (mType == 0) {
                    mList = mTableSearchElement.getRet().getAreaList();
                } else if (mType == 1) {
                    mList = mTableSearchElement.getRet().getTenancyList();
                }
                // Example: with mType 0 and an empty area list, the state view stays visible with
                // empty_table_filter and the list view is left as it was.
                if (mList == null || mList.size() == 0) {
                    ViewUtil.visiable(mLoadStateView);
                    mLoadStateView.loadEmpty(R.string.empty_table_filter);
                } else {
                    ViewUtil.gone(mLoadStateView);
                    ViewUtil.visiable(mListView);
                    mAdapter.setList(mList);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mLoadStateView.loadDataFail();
            }
        }));
    }
}

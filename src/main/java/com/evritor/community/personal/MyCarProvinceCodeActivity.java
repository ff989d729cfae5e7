/*
 * Picks a plate prefix in two steps. The grid first lists province abbreviations; a tap switches
 * the same grid to the letters A to Z, and the picked letter is appended to the province and
 * returned under key_car_code. mType records which step is showing, and mList holds the current
 * cells, rebuilt by setProvinceData or setCodeData. GridAdapter reads mList directly, so
 * notifyDataSetChanged after a rebuild redraws the grid. The last province entry is returned on
 * its own, without a letter.
 */
package com.evritor.community.personal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evritor.community.BaseSwipeBackActivity;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCarProvinceCodeActivity extends BaseSwipeBackActivity implements AdapterView.OnItemClickListener {

    private TextView tv_title;
    private GridView mGridView;
    private GridAdapter mAdapter;
    /**
     * Each cell is a map with a single "name" key, which GridAdapter.getView reads as the cell
     * text.
     */
    private List<Map<String, Object>> mList;

    private final String[] mProvince = new String[]{"京", "沪", "粤", "川", "云", "冀", "吉", "宁",
            "新", "晋", "桂", "津", "浙", "渝", "湘", "琼", "甘", "皖", "苏", "蒙",
            "藏", "豫", "贵", "赣", "辽", "鄂", "闽", "陕", "青", "鲁", "黑", "港澳"};
    private final String[] mCity = new String[]{"A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
            "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z",};

    private int mType = 0; //0省份,1城市
    /**
     * Holds the province after step one, then the province plus a letter; for example, 川 followed
     * by B gives 川B.
     */
    private String mCarCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mycar_code);
        ButterKnife.bind(this);
        initTitleBar();
        initView();
        initEvent();
        initData();
    }

    private void initTitleBar() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        tv_title.setText("选择省份简称");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mGridView = (GridView) findViewById(R.id.gridview);
        mList = new ArrayList<>();
        // The province cells are in mList before the adapter is attached, so the first layout of
        // the grid already shows them.
        setProvinceData();
        mAdapter = new GridAdapter(this);
        mGridView.setOnItemClickListener(this);
        mGridView.setAdapter(mAdapter);
    }

    private void initEvent() {

    }

    private void initData() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setProvinceData() {
        mList.clear();
        for (int i = 0; i < mProvince.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", mProvince[i]);
            mList.add(map);
        }
    }

    private void setCodeData() {
        mList.clear();
        for (int i = 0; i < mCity.length; i++) {
            Map<String, Object> map = new HashMap<>();
            map.put("name", mCity[i]);
            mList.add(map);
        }
    }

    /**
     * position indexes mProvince or mCity depending on mType. This works because mList is built
     * from the same array in the same order.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(mType == 0){
            mCarCode = mProvince[position];
            // The last entry (港澳) ends the picker at once, so its code carries no letter.
            if(position == mProvince.length - 1){
                resultCarCode(mCarCode);
            }else{
                // Title, cells and the grid change together here. The back button still closes the
                // whole screen rather than returning to the provinces.
                mType = 1;
                tv_title.setText("选择城市代码");
                setCodeData();
                mAdapter.notifyDataSetChanged();
            }
        }else if(mType == 1){
            mCarCode = mCarCode + mCity[position];
            resultCarCode(mCarCode);
        }
    }

    /**
     * MyCarAddActivity reads this value under key_car_code and marks the prefix as filled.
     */
    private void resultCarCode(String carCode){
        Intent intent = new Intent();
        intent.putExtra("key_car_code", carCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    private class GridAdapter extends BaseAdapter {

        private LayoutInflater mLayoutInflater;

        public GridAdapter(Context context) {

            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            // The count follows the current mList: 32 provinces in step one and 26 letters in step
            // two.
            return mList == null ? 0 : mList.size();
        }

        @Override
        public Object getItem(int position) {
            // getItem returns null and getItemId returns 0; onItemClick uses the position into the
            // arrays instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Cells are recycled. A new cell is inflated with its Holder stored as the tag, and a
            // reused cell reads that Holder back, so the background and text must be set on every
            // call.
            Holder holder = null;
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(R.layout.layout_list_item_car_code, null);
                holder = new Holder();
                holder.v_container =  convertView.findViewById(R.id.id_container);
                holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(holder);
            }else {
                holder = (Holder) convertView.getTag();
            }

            // alternate background every row of five items
            if(position / 5 % 2 == 0){
                holder.v_container.setBackgroundResource(R.drawable.selector_bg_normal_item);
            }else{
                holder.v_container.setBackgroundResource(R.drawable.selector_bg_normal_item_gray);
            }

            Map<String, Object> info = mList.get(position);
            if(info != null){
                holder.tv_name.setText((String) info.get("name"));
            }
            return convertView;
        }

        private class Holder {

            public View v_container;
            public TextView tv_name;
        }
    }
}

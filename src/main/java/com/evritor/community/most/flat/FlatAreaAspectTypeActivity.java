/*
 * Shows a single-choice list for one of three flat filters, picked by the "key_flat_choose_type"
 * extra: "0" for area, "1" for orientation, "2" for room layout. The same code picks both the
 * title and the string-array resource. Tapping a row returns its text in "key_flat_choose_result"
 * with RESULT_OK and closes the screen.
 */
package com.evritor.community.most.flat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.onecloudmall.wende.client.R;

public class FlatAreaAspectTypeActivity extends BaseSwipBackAppCompatActivity implements AdapterView.OnItemClickListener {
    private ListView mListView;
    private String mType;
    private String[] mStrs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flat_area_aspect_type);

        // If the extra is missing or holds another value, no title is set and the list is empty.
        mType = getIntent().getStringExtra("key_flat_choose_type");

        initTitleBar();
        initView();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);

        if ("0".equals(mType)) {
            tv_title.setText("面积");
        } else if ("1".equals(mType)) {
            tv_title.setText("朝向");
        } else if ("2".equals(mType)) {
            tv_title.setText("户型");
        }

        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initView() {
        mListView = (ListView) findViewById(R.id.list_area_aspect_type);
        mListView.setOnItemClickListener(this);

        getDate();
        mListView.setAdapter(new ArrayAdapter<>(this, R.layout.layout_list_item_area_aspect_type, R.id.tv_name, mStrs));
    }

    /**
     * Fills mStrs as a side effect, which initView relies on before it builds the adapter; an
     * unknown type gives an empty array rather than null.
     */
    private String[] getDate() {
        if ("0".equals(mType)) {
            mStrs = getResources().getStringArray(R.array.flat_choose_area);
        } else if ("1".equals(mType)) {
            mStrs = getResources().getStringArray(R.array.flat_choose_aspect);
        } else if ("2".equals(mType)) {
            mStrs = getResources().getStringArray(R.array.flat_choose_type);
        } else {
            mStrs = new String[0];
        }
        return mStrs;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String info = "";
        // An out-of-range position returns an empty string instead of throwing.
        if (mStrs != null && position >= 0 && position < mStrs.length) {
            info = mStrs[position];
        }
        Intent intent = new Intent();
        intent.putExtra("key_flat_choose_result", info);
        setResult(RESULT_OK, intent);
        finish();
    }
}

/*
 * Shows a list of cards under a title bar, and tapping any row opens CardDetailsActivity. onCreate
 * sets the layout first because initTitleBar and init both look up views that exist only after it
 * is inflated.
 */
package com.evritor.community.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.adapter.CardListAdapter;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

public class CardActivity extends BaseSwipBackAppCompatActivity implements AdapterView.OnItemClickListener{
    private ListView mListViewCard;
    private CardListAdapter mCardListAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card);
        initTitleBar();
        init();
    }
    private void initTitleBar() {
        TextView tv_title = (TextView)findViewById(R.id.tv_title);
        Button btn_back = (Button)findViewById(R.id.btn_back);
        // Named btn_save here, but looked up by the change-project id and relabelled with the
        // title_all string.
        Button btn_save = (Button)findViewById(R.id.btn_change_project);
        tv_title.setText(getResources().getString(R.string.title_card));
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        btn_save.setVisibility(View.VISIBLE);
        btn_save.setEnabled(true);
        btn_save.setText(getResources().getString(R.string.title_all));
    }
    private void init(){
        mListViewCard = (ListView)findViewById(R.id.list_card);
        // The adapter gets this activity as its context and supplies every row of the list.
        mCardListAdapter = new CardListAdapter(this);
        mListViewCard.setOnItemClickListener(this);
        mListViewCard.setAdapter(mCardListAdapter);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!Utils.isFastDoubleClick()) {
            Intent intent = new Intent(CardActivity.this,CardDetailsActivity.class);
            startActivity(intent);
        }
    }
}

/*
 * Shows a banner image over a grid of enterprise services fetched with Volley, and opens
 * BusinessServiceActivity for the tapped service. onCreate styles the system bars and calls
 * createGrid, which finds the views, loads the banner and starts the request. Both callbacks end
 * in loadViewComplete, which builds an adapter over mData and wires item clicks to that same list.
 */
package com.evritor.community.supero;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.home.BusinessServiceActivity;
import com.evritor.community.supero.data.ServiceGridItemInfo;
import com.evritor.community.supero.download.AppServiceListElement;
import com.evritor.community.utils.ConfigUtils;
import com.evritor.community.views.LineGridView;
import com.evritor.community.views.glide.GlideCircleTransform;
import com.gyf.immersionbar.ImmersionBar;
import com.onecloudmall.wende.client.R;

import java.util.ArrayList;

public class EnterpiseServiceListActivity extends BaseSwipBackAppCompatActivity {
    private Context mContext;
    private GridView grid_photo;
    private EnterpiseServiceListAdapter mAdapter = null;
    /**
     * Replaced by a fresh list on each successful response, and the grid adapter is built over it,
     * so list positions match grid positions.
     */
    private ArrayList<ServiceGridItemInfo> mData = null;
    /**
     * Given to the request and also used to parse the response text into grid items.
     */
    private AppServiceListElement appServiceListElement;
    private ImageView mSpecView;
    TextView mTitleTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enterpiseservice_list);
        ImmersionBar.with(this)
                .statusBarColor(R.color.theme_white)
                .fitsSystemWindows(true)
                .navigationBarColor(R.color.theme_white)
                .navigationBarDarkIcon(true)
                .autoDarkModeEnable(true)
                .init();
        createGrid();
    }

    void createGrid() {
        mContext = this;
        mSpecView = (ImageView) findViewById(R.id.grid_image);
        // Found as a LineGridView but stored as a plain GridView; only GridView methods are called
        // on it.
        grid_photo = (LineGridView) findViewById(R.id.grid_view);
        mTitleTextView = (TextView) findViewById(R.id.tv_title);
        mTitleTextView.setText("企业服务");

        appServiceListElement = new AppServiceListElement();

        // With skipMemoryCache the banner is not kept in Glide's memory cache, while
        // DiskCacheStrategy.ALL still lets later loads come from disk.
        Glide.with(mContext).
                load(ConfigUtils.businessService).
                skipMemoryCache(true).
                diskCacheStrategy(DiskCacheStrategy.ALL).
                into(mSpecView);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The request starts only after the views are found, because its callbacks use grid_photo
        // and mContext.
        getServiceList();
    }

    private void getServiceList() {
        ListStringRequest listStringRequest = new ListStringRequest(appServiceListElement, new Response.Listener<String>() {

            public void onResponse(String response) {
                // A new list per response, so a repeated response does not append onto items from
                // an earlier one.
                mData = new ArrayList();
                mData.addAll(appServiceListElement.parseResponseData(response));
                loadViewComplete();
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (error instanceof UnkonwStatusException) {
                    ((UnkonwStatusException) error).getCode();
                }
                // Failure ends the same way as success, so the grid setup step runs on both paths.
                loadViewComplete();
            }
        });
        // Volley delivers both listeners on the main thread, so loadViewComplete can touch views
        // directly.
        MyApplication.getInstance().addToRequestQueue(listStringRequest);
    }

    /**
     * 加载页面
     */
    private void loadViewComplete() {
        // Each call creates a new adapter over the current mData and replaces the grid's previous
        // one.
        mAdapter = new EnterpiseServiceListAdapter<ServiceGridItemInfo>(mData, R.layout.activity_enterpiseservice_list_item) {
            @Override
            public void bindView(ViewHolder holder, final ServiceGridItemInfo obj) {
                holder.setText(R.id.grid_item_title, obj.getName());
                // Each logo is cropped to a circle, and the same placeholder image shows while
                // loading and when the load fails.
                Glide.with(mContext)
                        .load(obj.getLogo())
                        .skipMemoryCache(true)
                        .transform(new GlideCircleTransform(mContext))
                        .placeholder(R.drawable.pic_smallpicplaceholder_home)
                        .error(R.drawable.pic_smallpicplaceholder_home)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into((ImageView) holder.getView(R.id.grid_item_photo));
            }

        };
        grid_photo.setAdapter(mAdapter);
        grid_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position indexes mData directly. This holds because the adapter was built
                // over this same list.
                ServiceGridItemInfo info = mData.get(position);

                Intent in = new Intent(mContext, BusinessServiceActivity.class);
                in.putExtra("businessId", info.getId());
                mContext.startActivity(in);
            }
        });
    }

}

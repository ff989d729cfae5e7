/*
 * RecyclerView adapter that shows circle activity entries as rows, each with a cover image and a
 * title. Tapping a row opens HomeDetailActivity with a detail URL built from that entry's id. The
 * list is held by reference in a public field, and getItemCount reads its current size, so anyone
 * changing the list must notify the adapter.
 */
package com.evritor.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evritor.community.home.HomeDetailActivity;
import com.evritor.community.supero.data.ServiceCircleActListInfo;
import com.evritor.community.utils.HtmlUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.onecloudmall.wende.client.R;

import foundation.helper.ImageLoaderUtils;
import foundation.helper.Utils;

import java.util.ArrayList;

public class CircleActServiceAdapter extends RecyclerView.Adapter<CircleActServiceAdapter.MyViewHolder> {
    private int mWidth;
    private LayoutInflater inflater;
    private Context mContext;
    public ArrayList<ServiceCircleActListInfo.CircleActDetailInfo> list;

    public CircleActServiceAdapter(Context context, ArrayList<ServiceCircleActListInfo.CircleActDetailInfo> list) {
        this.mContext = context;
        this.list = list;
        this.inflater = LayoutInflater.from(this.mContext);
    }

    /**
     * 得到指定位置的数据
     *
     * @param position 位置
     * @return 该位置的数据
     */
    public Object getItem(int position) {
        return list.get(position);
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        private SimpleDraweeView mImage;//显示的图片
        private TextView mTitle;//活动标题

        public MyViewHolder(View itemView) {
            super(itemView);
        }

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the root layout_* attributes of circle_act_item are
        // not applied against the RecyclerView; both child views are looked up once here so
        // binding does not repeat findViewById.
        View convertView = inflater.inflate(R.layout.circle_act_item, null);
        MyViewHolder holder = new MyViewHolder(convertView);
        holder.mImage = (SimpleDraweeView) convertView.findViewById(R.id.circle_act_item_image);
        holder.mTitle = (TextView) convertView.findViewById(R.id.circle_act_item_name);
        convertView.setTag(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Final so the click listener captures this row's entry; every bind replaces the listener,
        // so a recycled row always opens the entry it currently shows.
        final ServiceCircleActListInfo.CircleActDetailInfo product = list.get(position);
        // An empty title is cleared explicitly, otherwise a recycled holder would keep the
        // previous row's title text.
        if (!Utils.isEmpty(product.getShowData().getTitle())) {
            holder.mTitle.setText(product.getShowData().getTitle());
        } else {
            holder.mTitle.setText("");
        }
        // Only a null cover falls back to the local banner drawable, cropped to fill; any non-null
        // cover, even an empty one, is passed to the image loader.
        if(product.getShowData().getConver() != null){
            ImageLoaderUtils.getInstance().setImage(holder.mImage, product.getShowData().getConver());
        }else {
            holder.mImage.setImageResource(R.drawable.banner_default);
            holder.mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mIntent = new Intent(mContext, HomeDetailActivity.class);
                // The detail screen is opened without an action bar, and its URL comes from
                // HtmlUtils.getActUrl applied to the show-data id.
                mIntent.putExtra("key_html_show_action_bar", false);
                mIntent.putExtra("key_home_detail_url", HtmlUtils.getActUrl(product.getShowData().getId()));
                mContext.startActivity(mIntent);
            }
        });
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so ids shift when entries are inserted or removed before a
        // row.
        return position;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}

/*
 * Feeds a RecyclerView with business service entries from the public list field. Each row shows a
 * logo, a name and a short description, and tapping a row opens BusinessServiceActivity with the
 * entry's id under the businessId extra. The adapter reads the list directly on every bind and
 * count, so whoever changes the list must also notify the adapter.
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

import com.evritor.community.home.BusinessServiceActivity;
import com.evritor.community.supero.data.ServiceBusinessInfo;
import com.evritor.community.utils.LogUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.onecloudmall.wende.client.R;

import foundation.helper.ImageLoaderUtils;
import foundation.helper.Utils;

import java.util.ArrayList;

/**
 * 企业服务列表adapter
 */
public class BusinessServiceAdapter extends RecyclerView.Adapter<BusinessServiceAdapter.MyViewHolder> {


    /**
     * 上下文
     */

    private Context mContext;



    private int mWidth;



    /**
     * Shared with the caller rather than copied; positions index straight into it.
     */
    public ArrayList<ServiceBusinessInfo.BusinessDetailInfo> list;



    private LayoutInflater inflater;



    /**

     * 适配器初始化

     * @param context

     * @param list

     */



    public BusinessServiceAdapter(Context context, ArrayList<ServiceBusinessInfo.BusinessDetailInfo> list) {



        mContext = context;

        this.list = list;

        inflater = LayoutInflater.from(mContext);

    }



    public Object getItem(int postion) {

        // Same as list.get, so an out-of-range position throws IndexOutOfBoundsException.
        return list.get(postion);

    }



    @Override

    public long getItemId(int postion) {

        // Ids are the positions themselves, so they shift whenever rows are inserted or removed.
        return postion ;

    }


    @Override
    public BusinessServiceAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertView=inflater.inflate(R.layout.business_service_item,null);

        BusinessServiceAdapter.MyViewHolder holder=new BusinessServiceAdapter.MyViewHolder(convertView);

        // Child views are looked up once here and cached on the holder, so binding never calls
        // findViewById.
        holder. mImage = (SimpleDraweeView) convertView.findViewById(R.id.business_service_item_image);

        holder.mTitle = (TextView) convertView.findViewById(R.id.business_service_item_name);

        holder.mDesc = (TextView) convertView.findViewById(R.id.business_service_item_detail);

        convertView.setTag(holder);

        return holder;

    }

    @Override

    public void onBindViewHolder(BusinessServiceAdapter.MyViewHolder holder, final int position) {

        final ServiceBusinessInfo.BusinessDetailInfo product = list.get(position);

        //标题

        if (!Utils.isEmpty(product.getName())) {

            holder.mTitle.setText(product.getName());

        } else {

            // Setting an empty string clears text left over from whatever entry this recycled
            // holder showed before.
            holder.mTitle.setText("");

        }

        //描述

        LogUtils.i("企业服务描述",product.getBlurb());



        holder.mDesc.setText(!Utils.isEmpty(product.getBlurb())?product.getBlurb():"");

        //图像

        if (product.getLogo() != null) {

            //网络请求

            ImageLoaderUtils.getInstance().setImage(holder.mImage ,product.getLogo() );



        } else {

            // With no logo URL a local default banner is shown, cropped to fill the image view.
            holder.mImage.setImageResource(R.drawable.banner_default);

            holder.mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);



        }







        //点击item事件的跳转页面

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                LogUtils.i("企业服务名称",product.getName());

                LogUtils.i("企业服务id",product.getId());

                //跳转企业服务详情页面

                Intent intent=new Intent(mContext, BusinessServiceActivity.class);

                // The entry id is passed to the detail page under the businessId key.
                intent.putExtra("businessId",product.getId());

                mContext.startActivity(intent);



            }

        });



    }



    @Override

    public int getItemCount() {

        return list.size();

    }





    /**
     * Holds the three row views; onCreateViewHolder fills them, so the constructor only passes the
     * item view up.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {





        /**

         * 图片

         */

        private SimpleDraweeView mImage;

        /**

         * 标题

         */

        private TextView mTitle;

        /**

         * 副标题

         */

        private TextView mDesc;





        public MyViewHolder(View convertView) {

            super(convertView);



        }

    }

}

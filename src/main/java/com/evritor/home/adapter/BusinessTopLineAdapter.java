/*
 * Feeds a RecyclerView with news headline entries and lets the user like them. Each bind shows a
 * bold title, a summary, the publish date, a rounded cover image, and one of two like icons chosen
 * from the entry's isLike value. Tapping the cover opens HomeDetailActivity on the news page URL.
 * Tapping either like icon calls PraiseOrStampSubmit, which sends a request through the app's
 * request queue; when the answer is usable, it writes the returned like state into every matching
 * list entry and swaps the icons on that row.
 */
package com.evritor.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.evritor.community.app.MyApplication;
import com.evritor.community.download.NewsOperatingElement;
import com.evritor.community.download.volley.ListStringRequest;
import com.evritor.community.download.volley.UnkonwStatusException;
import com.evritor.community.home.HomeDetailActivity;
import com.evritor.community.supero.topline.TopLineHomeContentListBean;
import com.evritor.community.utils.CacheUtils;
import com.evritor.community.utils.HtmlUtils;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ToastUtil;
import com.onecloudmall.wende.client.R;

import foundation.helper.TimeUtil;
import foundation.helper.Utils;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * 新闻头条列表adapter
 */
public class BusinessTopLineAdapter extends RecyclerView.Adapter<BusinessTopLineAdapter.MyViewHolder> {


    /**
     * 上下文
     */

    private Context mContext;



    private int mWidth;



    /**
     * Shared with the caller, not copied; PraiseOrStampSubmit also writes like states into these
     * beans so later binds show them.
     */
    public ArrayList<TopLineHomeContentListBean.ShowDataBean> list;



    private LayoutInflater inflater;



    /**

     * 适配器初始化

     * @param context

     * @param list

     */



    public BusinessTopLineAdapter(Context context, ArrayList<TopLineHomeContentListBean.ShowDataBean> list) {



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

        // Positions double as ids, so ids shift when rows are inserted or removed.
        return postion ;

    }


    @Override
    public BusinessTopLineAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Each of the six child views is looked up once and cached on the holder, so binding never
        // calls findViewById.
        View convertView=inflater.inflate(R.layout.top_line_service_item,null);

        BusinessTopLineAdapter.MyViewHolder holder=new BusinessTopLineAdapter.MyViewHolder(convertView);

        holder. mImage = (ImageView) convertView.findViewById(R.id.top_line_service_item_image);

        holder.mTitle = (TextView) convertView.findViewById(R.id.top_line_service_item_name);

        holder.mDesc = (TextView) convertView.findViewById(R.id.top_line_service_item_detail);

        holder.time = (TextView) convertView.findViewById(R.id.top_line_service_item_time);

        holder.iconNoImage = (ImageView) convertView.findViewById(R.id.image_news_no);

        holder.iconYesImage = (ImageView) convertView.findViewById(R.id.image_news_yes);

        convertView.setTag(holder);

        return holder;

    }

    @Override

    public void onBindViewHolder(final BusinessTopLineAdapter.MyViewHolder holder, final int position) {

        final TopLineHomeContentListBean.ShowDataBean product = list.get(position);

        //标题

        if (!Utils.isEmpty(product.getTitle())) {

            holder.mTitle.setText(product.getTitle());
            TextPaint paint_tvGiftCouponName = holder.mTitle.getPaint();
            // The bold effect is drawn by the paint rather than a bold typeface, so it applies to
            // whatever font the view already uses.
            paint_tvGiftCouponName.setFakeBoldText(true);

        } else {

            holder.mTitle.setText("");

        }

        //描述
        holder.mDesc.setText(!Utils.isEmpty(product.getSummary())?product.getSummary():"");
        holder.time.setText(TimeUtil.formatTimeYMD(product.getPublishTime()));
        // isLike "1" means liked: the filled icon shows and the empty one hides, and any other
        // value does the reverse. Both icons are set on every bind, because a recycled holder may
        // still carry the previous row's state.
        if(product.getIsLike().equals("1")){
            holder.iconNoImage.setVisibility(View.GONE);
            holder.iconYesImage.setVisibility(View.VISIBLE);
        }else{
            holder.iconNoImage.setVisibility(View.VISIBLE);
            holder.iconYesImage.setVisibility(View.GONE);
        }
        //图像
        if (product.getConver() != null) {
            //网络请求
            MultiTransformation multiLeft = new MultiTransformation<>(new CenterCrop(mContext), new RoundedCornersTransformation(mContext, 20, 0, RoundedCornersTransformation.CornerType.ALL));
            // The memory cache is skipped, but both source and transformed images are kept on
            // disk, and the small placeholder stands in while loading and on error.
            Glide.with(mContext)
                    .load(product.getConver())
                    .skipMemoryCache(true)
                    .placeholder(R.drawable.pic_smallpicplaceholder_home)
                    .error(R.drawable.pic_smallpicplaceholder_home)
                    .bitmapTransform(multiLeft)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.mImage);

        } else {

            // With no cover URL a local default banner is shown, cropped to fill the view.
            holder.mImage.setImageResource(R.drawable.banner_default);

            holder.mImage.setScaleType(ImageView.ScaleType.CENTER_CROP);



        }







        //点击图片跳转新闻详情页面

        holder.mImage.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                LogUtils.i("新闻名称",product.getTitle());

                LogUtils.i("新闻ID",product.getId());

                Intent intent=new Intent(mContext, HomeDetailActivity.class);
                // The detail page opens with its action bar hidden, on the news page URL built
                // from the entry id.
                intent.putExtra("key_html_show_action_bar",false);
                intent.putExtra("key_home_detail_url", HtmlUtils.getNewsUrl(product.getId()));
                mContext.startActivity(intent);



            }

        });

        //点赞
        holder.iconNoImage.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {
                LogUtils.i("新闻ID",product.getId());
                // Both icons make the same call with the same arguments; the server's answer, not
                // which icon was tapped, decides the new state.
                PraiseOrStampSubmit(product.getId(),holder);



            }

        });
        holder.iconYesImage.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {
                LogUtils.i("新闻ID",product.getId());
                PraiseOrStampSubmit(product.getId(),holder);



            }

        });


    }


    /**
     * Sends a like operation for the news id with the cached token and operating code 1 through
     * the app-wide request queue. The holder is captured so the answer can update that row's icons
     * directly instead of rebinding the row.
     */
    public  void  PraiseOrStampSubmit(final String  id,final BusinessTopLineAdapter.MyViewHolder holder){
        final NewsOperatingElement newsOperatingElement=new NewsOperatingElement();
        newsOperatingElement.setmToken(CacheUtils.getToken());
        newsOperatingElement.setOperating("1");
        newsOperatingElement.setObjectId(id);
        MyApplication.getInstance().addToRequestQueue(new ListStringRequest(newsOperatingElement, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                String flag=newsOperatingElement.parseResponseBool(s);
                // A null flag is treated as failure and only a toast is shown; otherwise the flag
                // becomes the new like state.
                if(flag!=null){
                    // Every bean carrying this id is updated, so a later bind of any such row
                    // shows the new state, and duplicate ids all change together.
                    for (TopLineHomeContentListBean.ShowDataBean bean : list) {
                        if (id.equals(bean.getId())) bean.setIsLike(flag);
                    }
                    // Same mapping as in onBindViewHolder: "1" shows the liked icon, and anything
                    // else shows the empty one.
                    if(flag.equals("1")){
                        holder.iconNoImage.setVisibility(View.GONE);
                        holder.iconYesImage.setVisibility(View.VISIBLE);
                    }else{
                        holder.iconNoImage.setVisibility(View.VISIBLE);
                        holder.iconYesImage.setVisibility(View.GONE);
                    }
                }else{
                    ToastUtil.shwoCenterToast(mContext,"出现了点问题~");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only an UnkonwStatusException with code 105 produces a toast; every other error,
                // including network failures, passes with no message and no icon change.
                if(volleyError instanceof UnkonwStatusException){
                    UnkonwStatusException unkonwStatusException=(UnkonwStatusException)volleyError;
                    if(unkonwStatusException.getCode().equals("105")){
                        ToastUtil.shwoCenterToast(mContext,"点赞失败");
                    }
                }
            }
        }));
    }
    @Override

    public int getItemCount() {

        return list.size();

    }





    /**
     * Holds the six row views; onCreateViewHolder fills them, so the constructor only passes the
     * item view up.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {






        private ImageView mImage;


        private TextView mTitle;




        private TextView mDesc;



        private ImageView iconNoImage;

        private ImageView iconYesImage;

        private TextView time;





        public MyViewHolder(View convertView) {

            super(convertView);



        }

    }

}

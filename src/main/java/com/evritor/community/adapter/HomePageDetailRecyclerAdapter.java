package com.evritor.community.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.evritor.community.data.HomePageDetailPersonModel;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.ViewUtil;
import com.evritor.community.views.cloudtag.CloudTagView;
import com.evritor.community.views.cloudtag.TagCloudView;
import com.evritor.community.views.cloudtag.TagsAdapter;
import com.evritor.community.views.glide.GlideCircleTransform;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.formatter.XAxisValueFormatter;
import com.github.mikephil.charting.formatter.YAxisValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.onecloudmall.wende.client.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/*
用于首页详情
*/

public class HomePageDetailRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Log tag used by this adapter and its nested formatters.
     */
    private final String TAG = "HomePageDetailRecyclerAdapter";
    private Context mContext;
    /**
     * Never null after construction; setList swaps in an empty list for null, so getItemCount and
     * getItemViewType need no null check.
     */
    private List<HomePageDetailPersonModel> detailPersonModelList;

    //折线图
    private LineData lineData;
    //柱状图
    private BarData barData;
    //标签
    private List<String> cloudTagList;
    /**
     * Never assigned here, so onDestroy only stops rolling if a value is set elsewhere.
     */
    private CloudTagView cloudTagView;

    private IOnPraiseListener praiseListener;
    private View.OnClickListener complainListener;

    /**
     * Picks which header layout is inflated for view type 2: "2" or "4" gives the line chart, "3"
     * the bar chart, anything else no chart. It must be set before the first header is created, or
     * equals() throws on null.
     */
    private String detailTypeId;

    /**
     * Starts with an empty list so the adapter can be attached before any data arrives.
     */
    public HomePageDetailRecyclerAdapter(Context mContext) {
        this.mContext = mContext;
        setList(null);
    }

    public void setList(List<HomePageDetailPersonModel> detailPersonModelList) {
        this.detailPersonModelList = detailPersonModelList == null ? new ArrayList<HomePageDetailPersonModel>() : detailPersonModelList;
        notifyDataSetChanged();
    }

    /**
     * Only position 0 is refreshed, so this assumes the chart header is the first item.
     */
    public void setLineData(LineData lineData) {
        this.lineData = lineData;
        notifyItemChanged(0);
    }

    /**
     * Must not be null: the formatter is applied right away. It adds the day suffix to each bar
     * value.
     */
    public void setBarData(BarData barData) {
        this.barData = barData;
        this.barData.setValueFormatter(new MyValueFormatter());
        notifyItemChanged(0);
    }

    /**
     * Rebinds everything, but header holders copy the list only when they are created. Set it
     * before the headers are first built, or existing tag clouds keep the old tags.
     */
    public void setCloudTagList(List<String> cloudTagList) {
        this.cloudTagList = cloudTagList;
        notifyDataSetChanged();
    }

    public void setPraiseListener(IOnPraiseListener praiseListener) {
        this.praiseListener = praiseListener;
    }

    public void setComplainListener(View.OnClickListener complainListener) {
        this.complainListener = complainListener;
    }

    /**
     * 设置首页详情类型
     */
    public void setIsCleanDetail(String isCleanDetail) {
        // Stored as the detail type id that drives header layout and slogan choice.
        this.detailTypeId = isCleanDetail;
    }

    /**
     * Call from the host's teardown so the tag cloud stops rolling once the screen goes away.
     */
    public void onDestroy() {
        if (null != cloudTagView) {
            cloudTagView.stopRoll();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        BaseRecycleViewHolder holder;

        // View type comes from each model's getDataType(): 0 is a person row, 2 is the header. Any
        // other value throws.
        if (0 == viewType) {
            //人员Item
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_recycler_item_home_page_detail, parent, false);
            view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
            holder = new HomePageDetailViewHolder(view);
        } else if (2 == viewType) {
            //描述头部Item
            if (detailTypeId.equals("2") || detailTypeId.equals("4")) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_head_line_chart_recycler_item_home_page_detail, parent, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                holder = new HomePageDetailLineChartHeadViewHolder(view);
            }
            else if (detailTypeId.equals("3")) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_head_bar_chart_recycler_item_home_page_detail, parent, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                holder = new HomePageDetailBarChartHeadViewHolder(view);
            }
            else {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.layout_head_no_chart_recycler_item_home_page_detail, parent, false);
                view.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                holder = new HomePageDetailNoChartHeadViewHolder(view);
            }
        } else {
            // Fails fast so that a model with an unexpected data type shows up at once instead of
            // as a blank row.
            throw new RuntimeException("there is no type that matches the type " + viewType);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HomePageDetailLineChartHeadViewHolder) {
            HomePageDetailLineChartHeadViewHolder lineHeadHolder = (HomePageDetailLineChartHeadViewHolder) holder;
            // A count of 1 means the list holds only the header and no people, so the slogan is
            // hidden.
            if (getItemCount() == 1) {
                ViewUtil.gone(lineHeadHolder.containerSlogan);
            } else {
                ViewUtil.visiable(lineHeadHolder.containerSlogan);
            }
            // Charts are configured only once data exists; before setLineData, the header shows
            // without chart styling.
            if (null != lineData) {
                //启用/禁用x轴和y轴方向上的图表拖动
                lineHeadHolder.lineChart.setDragEnabled(false);
                //启用/禁用两个轴向上的图表缩放
                lineHeadHolder.lineChart.setScaleEnabled(false);
                //启用/禁用双指缩放手势
                lineHeadHolder.lineChart.setPinchZoom(false);
                //去掉描述类别
                lineHeadHolder.lineChart.setDescription("");

                lineHeadHolder.lineChart.setDrawGridBackground(false);

                // Loaded from assets on every bind. The file must exist in assets, or
                // createFromAsset throws.
                Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Light.ttf");

                //设置折线标识
                Legend l = lineHeadHolder.lineChart.getLegend();
                l.setTypeface(tf);
                l.setForm(Legend.LegendForm.LINE);
                l.setTextSize(11f);
                l.setTextColor(mContext.getResources().getColor(R.color.gray_btn_press));
                l.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);

                YAxis leftAxis = lineHeadHolder.lineChart.getAxisLeft();
                leftAxis.setTypeface(tf);
                // Y axis is fixed to 0..100, so values outside that range are clipped.
                leftAxis.setStartAtZero(true);
                leftAxis.setAxisMaxValue(100f);
                lineHeadHolder.lineChart.getAxisRight().setEnabled(false);

                /*设置x轴的样式*/
                XAxis xAxis = lineHeadHolder.lineChart.getXAxis();
                xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xAxis.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf"));
                xAxis.setDrawGridLines(true);
                xAxis.setDrawAxisLine(true);
                xAxis.setLabelsToSkip(0);// 不跳过任何标签

                /*为图表添加数据*/
                lineHeadHolder.lineChart.setData(lineData);

                //添加图表动画
                lineHeadHolder.lineChart.animateXY(750, 2000);
                LogUtils.d(TAG, "onBindViewHolder");
            }
            // Type "4" also uses this layout and has its own slogan. Any other type leaves the
            // slogan text from the layout.
            if (detailTypeId.equals("2")) {
                lineHeadHolder.tvDescription.setText("");
                lineHeadHolder.tvslogan.setText("\u7a97\u660e\u51e0\u51c0,\u73af\u5883\u8212\u9002,\u4f60\u53ef\u66fe\u8ba4\u5f97\u4ed6\u4eec");
            } else if (detailTypeId.equals("4")) {
                lineHeadHolder.tvDescription.setText("");
                lineHeadHolder.tvslogan.setText("\u60a8\u7684\u670d\u52a1\u9700\u6c42,\u4ed6\u4eec\u59cb\u7ec8\u653e\u5728\u5fc3\u4e0a");
            }
        } else if (holder instanceof HomePageDetailNoChartHeadViewHolder) {
            HomePageDetailNoChartHeadViewHolder noChartHeadHolder = (HomePageDetailNoChartHeadViewHolder) holder;
            noChartHeadHolder.tvslogan.setText("\u8ba9\u4f60\u611f\u5230\u5b89\u5168\u7684\u80cc\u540e,\u5c11\u4e0d\u4e86\u4ed6\u4eec\u7684\u9ed8\u9ed8\u4ed8\u51fa");
            if (getItemCount() == 1) {
                ViewUtil.gone(noChartHeadHolder.containerSlogan);
            } else {
                ViewUtil.visiable(noChartHeadHolder.containerSlogan);
            }
        } else if (holder instanceof HomePageDetailBarChartHeadViewHolder) {
            HomePageDetailBarChartHeadViewHolder barChartHeadHolder = (HomePageDetailBarChartHeadViewHolder) holder;
            barChartHeadHolder.tvDescription.setText("\u5173\u952e\u8bbe\u5907\u8fde\u7eed\u6b63\u5e38\u8fd0\u4f5c\u65f6\u95f4");
            barChartHeadHolder.tvslogan.setText("\u81f4\u529b\u4e8e\u6d88\u706d\u6545\u969c\u7684\u56e2\u961f,\u4e3a\u60a8\u63d0\u4f9b\u8212\u5fc3\u7684\u73af\u5883");
            if (getItemCount() == 1) {
                ViewUtil.gone(barChartHeadHolder.containerSlogan);
            } else {
                ViewUtil.visiable(barChartHeadHolder.containerSlogan);
            }
            // barData was given its value formatter in setBarData, so values here carry the day
            // suffix.
            if (null != barData) {
                //设置条形图里面字体的大小
                barData.setValueTextSize(6f);
                //是否显示阴影
                barChartHeadHolder.barChart.setDrawBarShadow(false);
                //显示条形图上面的数据
                barChartHeadHolder.barChart.setDrawValueAboveBar(true);
                //x轴和y轴方向不可以拖动
                barChartHeadHolder.barChart.setDragEnabled(false);
                //关闭缩放
                barChartHeadHolder.barChart.setScaleEnabled(false);
                //去掉描述
                barChartHeadHolder.barChart.setDescription("");
                //最多显示数值的个数
                barChartHeadHolder.barChart.setMaxVisibleValueCount(60);

                //设置是否允许双指缩放
                barChartHeadHolder.barChart.setPinchZoom(false);
                //是否需要画出背景网格
                barChartHeadHolder.barChart.setDrawGridBackground(false);
                //设置坐标轴字体的样式
                Typeface tf = Typeface.createFromAsset(mContext.getAssets(), "OpenSans-Regular.ttf");

                //x轴的属性
                XAxis xl = barChartHeadHolder.barChart.getXAxis();
                //设置x轴的位置
                xl.setPosition(XAxis.XAxisPosition.BOTTOM);
                xl.setTypeface(tf);
                xl.setDrawAxisLine(true);
                //不显示X轴上的网格式线
                xl.setDrawGridLines(false);
                // Has no visible effect while X grid lines are off; it only matters if they are
                // turned back on.
                xl.setGridLineWidth(.3f);
                //X轴标签原样显示
                xl.setValueFormatter(new MyXAxisValueFormatter());

                //左边的属性
                YAxis yl = barChartHeadHolder.barChart.getAxisLeft();
                yl.setTypeface(tf);
                //不显示Y轴
                yl.setDrawAxisLine(true);
                yl.setDrawGridLines(true);
                yl.setGridLineWidth(.3f);
                // The left axis is turned off as a whole, so the style settings just above it are
                // not shown. Labels appear only on the right axis.
                yl.setEnabled(false);
                //右边的属性
                YAxis yr = barChartHeadHolder.barChart.getAxisRight();

                //自动添加 Y轴 坐标旁的单位 天
                yr.setTypeface(tf);
                yr.setDrawAxisLine(true);
                yr.setDrawGridLines(false);
                // Adds the day suffix to right-axis labels, except at 0.
                yr.setValueFormatter(new MyYAxisValueFormatter());

                barChartHeadHolder.barChart.setData(barData);
                //设置动画
                barChartHeadHolder.barChart.animateY(2500);

                //设置条形图的图例
                Legend l = barChartHeadHolder.barChart.getLegend();
                l.setPosition(Legend.LegendPosition.ABOVE_CHART_RIGHT);
                l.setFormSize(8f);
                l.setXEntrySpace(4f);

            }
        } else {
            // Anything not matching a header holder is taken as a person row; the cast fails if a
            // new holder type is added without its own branch.
            HomePageDetailViewHolder detailViewHolder = (HomePageDetailViewHolder) holder;
            HomePageDetailPersonModel detailMode = detailPersonModelList.get(position);
            Glide.with(mContext)
                    .load(detailMode.getHeadPhoto())
                    .transform(new GlideCircleTransform(mContext))
                    .crossFade()
                    .placeholder(R.drawable.pic_headplaceholder)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(detailViewHolder.civHead);

            detailViewHolder.tvName.setText(detailMode.getUserName());
            detailViewHolder.tvOccupation.setText(detailMode.getOccupation());
            detailViewHolder.tvOrigin.setText(detailMode.getOrigin());
            detailViewHolder.tvProfile.setText(detailMode.getProfile());
            detailViewHolder.tvPraise.setText(detailMode.getPointPraise() + "");
            // The click listener reads the model back from this tag, so it has to be refreshed on
            // every bind when holders are recycled.
            detailViewHolder.layoutPraise.setTag(detailMode);
            // Stores the bound position for the praise callback. It becomes stale if items are
            // inserted or removed without a rebind.
            detailViewHolder.setPosition(position);
        }
    }

    @Override
    public int getItemCount() {
        return detailPersonModelList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Each model carries its own view type, so the header is just a list entry with data type
        // 2.
        return detailPersonModelList.get(position).getDataType();
    }

    /**
     * Person row with avatar, details and a praise button.
     */
    class HomePageDetailViewHolder extends BaseRecycleViewHolder {
        private int position;
        public ImageView civHead;
        public View layoutPraise;
        public TextView tvName, tvOccupation,
                tvOrigin, tvProfile, tvPraise;

        public HomePageDetailViewHolder(View itemView) {
            super(itemView);
            civHead = (ImageView) itemView.findViewById(R.id.civ_item_home_page_detail);
            tvName = (TextView) itemView.findViewById(R.id.tv_name_item_home_page_detail);
            tvOccupation = (TextView) itemView.findViewById(R.id.tv_occupation_item_home_page_detail);
            tvOrigin = (TextView) itemView.findViewById(R.id.tv_origin_item_home_page_detail);
            tvProfile = (TextView) itemView.findViewById(R.id.tv_profile_item_home_page_detail);
            tvPraise = (TextView) itemView.findViewById(R.id.tv_praise_item_home_page_detail);
            layoutPraise = itemView.findViewById(R.id.container_praise_item_home_page_detail);
            layoutPraise.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomePageDetailPersonModel personModel = (HomePageDetailPersonModel) v.getTag();
                    // Throws if setPraiseListener was not called before the user taps praise.
                    praiseListener.praise(personModel, HomePageDetailViewHolder.this.position);
                }
            });
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    //带折线图的头部
    class HomePageDetailLineChartHeadViewHolder extends BaseRecycleViewHolder {

        public LineChart lineChart;
        public TextView tvDescription;
        public View containerSlogan;
        private TextView tvslogan;
        private Button btnComplain;
        public TagCloudView cloudView;
        private TextTagsAdapter tagsAdapter;


        public HomePageDetailLineChartHeadViewHolder(View itemView) {
            super(itemView);
            lineChart = (LineChart) itemView.findViewById(R.id.linchart_item_home_page_detail);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_chart_description_item_home_page_detail);
            tvslogan = (TextView) itemView.findViewById(R.id.tv_slogan_item_home_page_detail);
            containerSlogan = itemView.findViewById(R.id.container_slogan);
            btnComplain = (Button)itemView.findViewById(R.id.btn_complain_item_home_page_detail);
            // The listener is read once, when the holder is created. Calling setComplainListener
            // later does not reach existing holders.
            btnComplain.setOnClickListener(complainListener);

            cloudView = (TagCloudView) itemView.findViewById(R.id.tag_cloud_view);
            // The tag list is copied now, so the host sets it before the list that builds this
            // header.
            tagsAdapter = new TextTagsAdapter(cloudTagList);
            cloudView.setAdapter(tagsAdapter);
        }
    }

    //带条形图的头部
    class HomePageDetailBarChartHeadViewHolder extends BaseRecycleViewHolder {

        public HorizontalBarChart barChart;
        public TextView tvDescription;
        public View containerSlogan;
        private TextView tvslogan;
        private Button btnComplain;
        public TagCloudView cloudView;
        private TextTagsAdapter tagsAdapter;


        public HomePageDetailBarChartHeadViewHolder(View itemView) {
            super(itemView);
            barChart = (HorizontalBarChart) itemView.findViewById(R.id.barchart_item_home_page_detail);
            tvDescription = (TextView) itemView.findViewById(R.id.tv_chart_description_item_home_page_detail);
            tvslogan = (TextView) itemView.findViewById(R.id.tv_slogan_item_home_page_detail);
            containerSlogan = itemView.findViewById(R.id.container_slogan);
            btnComplain = (Button)itemView.findViewById(R.id.btn_complain_item_home_page_detail);
            btnComplain.setOnClickListener(complainListener);

            cloudView = (TagCloudView) itemView.findViewById(R.id.tag_cloud_view);
            tagsAdapter = new TextTagsAdapter(cloudTagList);
            cloudView.setAdapter(tagsAdapter);
        }
    }

    //不带图表的头部
    class HomePageDetailNoChartHeadViewHolder extends BaseRecycleViewHolder {

        public View containerSlogan;
        private TextView tvslogan;
        private Button btnComplain;
        public TagCloudView cloudView;
        private TextTagsAdapter tagsAdapter;


        public HomePageDetailNoChartHeadViewHolder(View itemView) {
            super(itemView);
            tvslogan = (TextView) itemView.findViewById(R.id.tv_slogan_item_home_page_detail);
            containerSlogan = itemView.findViewById(R.id.container_slogan);
            btnComplain = (Button)itemView.findViewById(R.id.btn_complain_item_home_page_detail);
            btnComplain.setOnClickListener(complainListener);
            cloudView = (TagCloudView) itemView.findViewById(R.id.tag_cloud_view);
            tagsAdapter = new TextTagsAdapter(cloudTagList);
            cloudView.setAdapter(tagsAdapter);
        }
    }

    public interface IOnPraiseListener {
        public void praise(HomePageDetailPersonModel detailPersonModel, int position);
    }

    /**
     * 标签适配器
     */
    public class TextTagsAdapter extends TagsAdapter {


        /**
         * Keeps a private copy, so later changes to the caller's list do not show up in the cloud.
         */
        private List<String> dataSet = new ArrayList<>();

        public TextTagsAdapter(@NonNull List<String> dataSet) {
            this.dataSet.clear();
            this.dataSet.addAll(dataSet);
        }

        @Override
        public int getCount() {
            return dataSet.size();
        }

        @Override
        public View getView(Context context, int position, ViewGroup parent) {
            TextView textView = new TextView(context);
            textView.setText(dataSet.get(position));
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
            return textView;
        }

        @Override
        public Object getItem(int position) {
            return dataSet.get(position);
        }

        @Override
        public int getPopularity(int position) {
            // Cycles popularity 0..6 by position, for example position 9 gives 2.
            return position % 7;
        }

        @Override
        public void onThemeColorChanged(View view, int themeColor) {
            ((TextView) view).setTextColor(themeColor);
        }

    }

    //条形图自定义纵坐标。添加天数
    public class MyYAxisValueFormatter implements YAxisValueFormatter {

        private DecimalFormat mFormat;

        public MyYAxisValueFormatter() {
            mFormat = new DecimalFormat("###,###,###");
        }

        @Override
        public String getFormattedValue(float value, YAxis yAxis) {
            // "value" represents the position of the label on the axis (x or y)
            String fomatStr = mFormat.format(value);
            // The 0 label stays bare, while other labels get the day suffix. For example 1234
            // formats as "1,234" plus the suffix.
            if (!fomatStr.equals("0")) {
                fomatStr = fomatStr + "\u5929";
            } else {
                LogUtils.i(TAG, "fomatStr:" + fomatStr);
            }
            return fomatStr;
        }
    }

    //条形图自定义横坐标，原样返回
    public class MyXAxisValueFormatter implements XAxisValueFormatter {

        @Override
        public String getXValue(String original, int index, ViewPortHandler viewPortHandler) {
            LogUtils.i(TAG, "original:" + original);
            return original;
        }
    }

    //条形图数值格式化，添加天数
    public class MyValueFormatter implements ValueFormatter {

        private DecimalFormat mFormat;

        public MyValueFormatter() {
            mFormat = new DecimalFormat("###,###,###");
        }

        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // Unlike the axis formatter, a zero value also gets the day suffix.
            return mFormat.format(value) + "\u5929";
        }
    }
}

/*
 * Binds a multi-type list of meeting-room beans. Type 0 rows show the room's name, capacity, unit,
 * cover image and price line, and build a horizontal nested list of bookable slots; type 1 is a
 * footer layout that convert leaves unbound. For each room row, convert picks the slot labels from
 * the bean's valuation type, either whole hours between the start and end times or the next 31
 * calendar days, and hands them to a ReserveMeetRoomeTimeAdapter together with booked, selected
 * and weekly data. setPayType fills the price line from the charge type, and mIsToday, set from
 * outside through setIsToday, is forwarded to the nested adapter for hour-based rooms.
 */
package com.evritor.community.supero.sharespace;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evritor.community.utils.GlideUtil;
import com.evritor.community.utils.LogUtils;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 会议室预约列表适配器
 */
public class ReserveMeetRoomAdapter extends
        BaseMultiItemQuickAdapter<ReserveMeetRoomBean, BaseViewHolder> {

    /**
     * Log tag used when each room row is bound.
     */
    private static final String TAG = "ReserveMeetRoomAdapter";
    /**
     * Labels of the most recently bound row; it is replaced by each room row whose valuation type
     * is 1, 2 or 3, so its contents belong to whichever such row convert handled last.
     */
    private List<String> mStringList;
    /**
     * Day-resolution formatter used only for the day-mode labels, giving zero-padded
     * year-month-day strings.
     */
    private DateFormat mDateFormat1 = new SimpleDateFormat("yyyy-MM-dd",
            Locale.CHINA);

    /**
     * Whether the slots being shown are for the current day; it is passed to the nested adapter
     * only in the two hour-based cases.
     */
    private boolean mIsToday;

    /**
     * Registers one layout per item type: 0 for a room row and 1 for the list footer; a bean
     * reporting any other type has no layout registered here.
     */
    public ReserveMeetRoomAdapter(List<ReserveMeetRoomBean> data) {
        super(data);
        addItemType(0, R.layout.item_meet_room);
        addItemType(1, R.layout.layout_foot_recyclerview);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ReserveMeetRoomBean item) {
        // Type 1 footer rows fall through to default, so nothing on the footer layout is filled
        // in.
        switch (item.getItemType()) {
            case 0:
                LogUtils.i(TAG, item.toString());
                // A fresh horizontal layout manager and nested adapter are made on every bind, so
                // a recycled row never keeps the previous room's slot list object.
                RecyclerView timeRcy = helper.getView(R.id.time_rcy);
                timeRcy.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager
                        .HORIZONTAL, false));
                ReserveMeetRoomeTimeAdapter adapter = new ReserveMeetRoomeTimeAdapter(R.layout
                        .time_item, mStringList);
                timeRcy.setAdapter(adapter);

                // With an empty or null valuation type, or one other than 1, 2 or 3, the nested
                // adapter keeps the list it was built with and the price views are not set by this
                // bind.
                if (!TextUtils.isEmpty(item.getValuationType())) {
                    switch (item.getValuationType()) {
                        // Type 1 shows the free label with the per-hour unit text directly,
                        // without consulting the charge type, and then builds the same hour slots
                        // as type 2.
                        case "1":
                            helper.setGone(R.id.ll_fwp, false);
                            helper.setVisible(R.id.ll_rmb, true);
                            helper.setText(R.id.tv_pay_rmb, Utils.getString(R
                                    .string.product_free));
                            helper.setText(R.id.tv_pay_rmb_num, Utils.getString(R
                                    .string.valuation_type_hour));

                            mStringList = new ArrayList<>();
                            // Both ends are reduced to their hour, and the loop yields one label
                            // per hour from the start hour up to but not including the end hour,
                            // e.g. "09:00" to "12:00" gives "9", "10", "11".
                            int mHour = formatMDHMTime(item.getStartTime());
                            int mMinute = formatMDHMTime(item.getEndTime());
                            for (int i = mHour; i < mMinute; i++) {
                                mStringList.add(String.valueOf(i));
                            }
                            adapter.setSelectedTimeList(item.getSelectedTimeList());
                            adapter.setNewData(mStringList);
                            // Type 1 rooms also use the nested adapter's hour mode "2", since
                            // their slots are the same hourly labels.
                            adapter.setValuationType("2");
                            adapter.setIsToday(mIsToday);
                            break;
                        case "2":// 按时
                            setPayType(helper, item, Utils.getString(R
                                    .string.valuation_type_hour));

                            mStringList = new ArrayList<>();
                            // Same hour reduction as above; a time that fails to parse counts as
                            // hour 0, so a bad start time makes the range begin at midnight and a
                            // bad end time leaves it empty.
                            int mCurrentHour = formatMDHMTime(item.getStartTime());
                            int mCurrentMinute = formatMDHMTime(item.getEndTime());
                            for (int i = mCurrentHour; i < mCurrentMinute; i++) {
                                mStringList.add(String.valueOf(i));
                            }
                            adapter.setSelectedTimeList(item.getSelectedTimeList());
                            adapter.setNewData(mStringList);
                            adapter.setValuationType("2");
                            adapter.setIsToday(mIsToday);
                            break;
                        case "3":// 按天
                            setPayType(helper, item, Utils.getString(R
                                    .string.valuation_type_day));

                            mStringList = new ArrayList<>();
                            // Builds 31 day labels, today plus each of the next 30 days, each
                            // formatted from getMyTime.
                            for (int i = 0; i <= 30; i++) {
                                mStringList.add(mDateFormat1.format(getMyTime(i)));
                            }

                            adapter.setNewData(mStringList);
                            adapter.setValuationType("3");
                            adapter.setBookedDateList(item.getBookedDateList());
                            adapter.setWeekCycleList(item.getWeekCycleList());

                            // Day mode takes plain date strings, so the unbookable-date beans are
                            // flattened to their date values before being handed over.
                            List<ReserveMeetRoomBean.UnBookDateBean> list = item.getUnBookDateList();
                            List<String> list1 = new ArrayList<>();
                            for (ReserveMeetRoomBean.UnBookDateBean unBookDateBean : list) {
                                list1.add(unBookDateBean.getUnBookDate());
                            }

                            adapter.setUnBookDateList(list1);

                            break;
                    }
                }

                // These texts and the cover are set for every room row, whatever its valuation
                // type.
                helper.setText(R.id.tv_space_name, item.getSpaceName());
                helper.setText(R.id.tv_contain_people_name, item.getContainPeopleName());
                helper.setText(R.id.tv_unit_name, item.getUnitName());

                ImageView ivMeetRoomLogo = helper.getView(R.id.iv_meet_room_logo);
                // Takes the first cover image; with no cover image a null url is passed instead.
                GlideUtil.loadPic(mContext, item.getSpaceCover() == null
                                || item.getSpaceCover().isEmpty()
                                ? null : item.getSpaceCover().get(0).getFullUrl(),
                        ivMeetRoomLogo, R.drawable.pic_smallpicplaceholder_home);

                // Stores the bound bean on the row view so code holding only the view can read the
                // room back.
                helper.getConvertView().setTag(item);
                break;

            default:
                break;
        }

    }

    /**
     * 取时间字符串（HH:mm）中的小时
     *
     * @param strTime 具体时间
     * @return 小时，解析失败时为0
     */
    private int formatMDHMTime(String strTime) {
        // The minutes are dropped rather than rounded, so "14:59" still gives 14; any exception,
        // including one from a null string, is printed and leaves hour at its initial value.
        int hour = 0;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.CHINA);
            Date date = sdf.parse(strTime);
            SimpleDateFormat format1 = new SimpleDateFormat("HH", Locale.CHINA);
            hour = Integer.parseInt(format1.format(date));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return hour;
    }

    /**
     * Fills the price line from the charge type; str is the unit text, per hour or per day, shown
     * beside the amount. An amount counts as free only when ShareSpaceUtils.formartMoney returns
     * exactly "0", and an empty or unrecognised charge type changes no views.
     */
    private void setPayType(BaseViewHolder helper, ReserveMeetRoomBean item, String str) {
        if (!TextUtils.isEmpty(item.getChargeType())) {
            switch (item.getChargeType()) {
                case "1":// 只限制人民币
                    if ("0".equals(ShareSpaceUtils.formartMoney(item.getPrice()))) {//免费
                        helper.setGone(R.id.ll_fwp, false);
                        helper.setVisible(R.id.ll_rmb, true);
                        helper.setText(R.id.tv_pay_rmb, Utils.getString(R
                                .string.product_free));
                        helper.setText(R.id.tv_pay_rmb_num, str);
                    } else {
                        helper.setGone(R.id.ll_fwp, false);
                        helper.setVisible(R.id.ll_rmb, true);
                        helper.setText(R.id.tv_pay_rmb, ShareSpaceUtils.formartMoney(item.getPrice())
                                + Utils.getString(R.string.rmb));
                        helper.setText(R.id.tv_pay_rmb_num, str);
                    }
                    break;
                case "2":// 只限制服务皮
                    // Coin only: a free room still shows the free label in the rmb views, while a
                    // priced one hides them and shows the amount in the fwp views instead.
                    if ("0".equals(ShareSpaceUtils.formartMoney(item.getCoin()))) {//免费
                        helper.setGone(R.id.ll_fwp, false);
                        helper.setVisible(R.id.ll_rmb, true);
                        helper.setText(R.id.tv_pay_rmb, Utils.getString(R
                                .string.product_free));
                        helper.setText(R.id.tv_pay_rmb_num, str);
                    } else {
                        helper.setGone(R.id.ll_rmb, false);
                        helper.setVisible(R.id.ll_fwp, true);
                        helper.setText(R.id.tv_pay_fwp, ShareSpaceUtils.formartMoney(item.getCoin())
                                + Utils.getString(R.string.fwp));
                        helper.setText(R.id.tv_pay_fwp_num, str);
                    }
                    break;
                case "3":// 皮人都有
                    // Both currencies: free only when price and coin both format to "0"; otherwise
                    // the fwp view shows the coin amount followed by the price in parentheses,
                    // e.g. coin "5" and price "20" give "5" + fwp text + "(20" + rmb text + ")".
                    if ("0".equals(ShareSpaceUtils.formartMoney(item.getPrice()))
                            && "0".equals(ShareSpaceUtils.formartMoney(item.getCoin()))) {//免费
                        helper.setGone(R.id.ll_fwp, false);
                        helper.setVisible(R.id.ll_rmb, true);
                        helper.setText(R.id.tv_pay_rmb, Utils.getString(R
                                .string.product_free));
                        helper.setText(R.id.tv_pay_rmb_num, str);
                    } else {
                        helper.setGone(R.id.ll_rmb, false);
                        helper.setVisible(R.id.ll_fwp, true);
                        helper.setText(R.id.tv_pay_fwp, ShareSpaceUtils.formartMoney(item.getCoin())
                                + Utils.getString(R.string.fwp)
                                + "(" + ShareSpaceUtils.formartMoney(item.getPrice()) + Utils.getString(R.string.rmb) + ")");
                        helper.setText(R.id.tv_pay_fwp_num, str);
                    }
                    break;
            }
        }
    }

    // 获得当前时间之后第num天
    public Date getMyTime(int num) {
        // Adds num days to the current date and time through Calendar, which rolls over month and
        // year ends, so num 0 is now and num 30 is thirty days later at the same clock time.
        Calendar today = Calendar.getInstance();// 今天
        today.add(Calendar.DAY_OF_MONTH, num); // 把时间向后推num天
        return today.getTime();

    }

    /**
     * Must be called before rows are bound for the flag to reach their nested adapters; rows
     * already bound keep the value they were given.
     */
    public void setIsToday(boolean isToday) {
        this.mIsToday = isToday;
    }
}

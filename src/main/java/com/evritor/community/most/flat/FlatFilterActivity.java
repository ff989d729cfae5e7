/*
 * Lets the user edit a flat search filter passed in by the launching Intent and hands the edited
 * filter back as the result. onCreate reads the FlatFilterInfo extra. initTitleBar and initView
 * then wire the buttons, pickers, toggles and price SeekBar, and initData draws every view from
 * that one object. Each click handler writes straight into mFlatFilterInfo, while region, layout
 * and area come back from child screens through onActivityResult. Reset clears the object and
 * redraws the screen, and the confirm button returns the object under the same extra key with
 * RESULT_OK.
 */
package com.evritor.community.most.flat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evritor.community.BaseSwipBackAppCompatActivity;
import com.evritor.community.data.FlatFilterInfo;
import com.evritor.community.utils.IntentUtil;
import com.evritor.community.utils.Utils;
import com.onecloudmall.wende.client.R;

public class FlatFilterActivity extends BaseSwipBackAppCompatActivity{
    /**
     * Shared filter state that every handler reads and writes without a null check, so the
     * launching Intent must supply it.
     */
    private FlatFilterInfo mFlatFilterInfo;
    private TextView tv_city, tv_region;                  // 城市、区域
    private TextView tv_type_share, tv_type_suite;        // 房间类型
    private TextView tv_price_min, tv_price_max, tv_price;// 最小、最大、当前价格
    private SeekBar seekbar_price;
    private TextView tv_layout, tv_area;                  // 户型、面积
    private TextView tv_config_wifi;                      // wifi上网
    private TextView tv_config_air;                       // 空调
    private TextView tv_config_refrigerator;              // 冰箱
    private TextView tv_config_washing;                   // 洗衣机
    private TextView tv_config_television;                // 电视机
    private Button btn_filter;                            // 确定
    /**
     * Price range of the SeekBar. Progress 0 maps to mMinPrice, and the bar's max, mMaxPrice -
     * mMinPrice = 2900, maps to mMaxPrice, which the top label shows as open-ended with a "+".
     */
    private int mMinPrice = 100;
    private int mMaxPrice = 3000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_flat_filter);

        // This is read before initView and initData because both of them dereference the object.
        mFlatFilterInfo = (FlatFilterInfo) getIntent().getSerializableExtra("key_flat_filter_info");
        initTitleBar();
        initView();
        // initData must run after initView because it writes into the views that initView looks
        // up.
        initData();
    }

    private void initTitleBar() {
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        Button btn_back = (Button) findViewById(R.id.btn_back);
        Button btn_save = (Button) findViewById(R.id.btn_change_project);

        tv_title.setText("筛选");
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FlatFilterActivity.this.finish();
            }
        });
        // The title bar's second button is relabelled here and made to reset the filter.
        btn_save.setText("重置");
        btn_save.setVisibility(View.VISIBLE);
        btn_save.setEnabled(true);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reset();
            }
        });
    }

    private void initView() {
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_region = (TextView) findViewById(R.id.tv_region);

        tv_type_share = (TextView) findViewById(R.id.tv_type_share);
        tv_type_suite = (TextView) findViewById(R.id.tv_type_suite);

        tv_price_min = (TextView) findViewById(R.id.tv_price_min);
        tv_price_max = (TextView) findViewById(R.id.tv_price_max);

        tv_price = (TextView) findViewById(R.id.tv_price);
        seekbar_price = (SeekBar) findViewById(R.id.seekbar_price);

        tv_layout = (TextView) findViewById(R.id.tv_layout);
        tv_area = (TextView) findViewById(R.id.tv_area);

        tv_config_wifi = (TextView) findViewById(R.id.tv_config_wifi);
        tv_config_air = (TextView) findViewById(R.id.tv_config_air);
        tv_config_refrigerator = (TextView) findViewById(R.id.tv_config_refrigerator);
        tv_config_washing = (TextView) findViewById(R.id.tv_config_washing);
        tv_config_television = (TextView) findViewById(R.id.tv_config_television);
        btn_filter = (Button) findViewById(R.id.btn_filter);

        // Region, layout and area are each picked on a separate screen with its own request code,
        // so onActivityResult can tell the replies apart.
        tv_region.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FlatFilterActivity.this, FlatRegionActivity.class);
                startActivityForResult(intent, IntentUtil.REQUEST_CODE_FLAT_REGION);
            }
        });
        tv_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FlatFilterActivity.this, FlatAreaAspectTypeActivity.class);
                // Layout and area use the same picker screen, and the choose-type extra ("2" here,
                // "0" for area) is the only difference between the two launches.
                intent.putExtra("key_flat_choose_type", "2");
                startActivityForResult(intent, IntentUtil.REQUEST_CODE_FLAT_LAYOUT);
            }
        });
        tv_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FlatFilterActivity.this, FlatAreaAspectTypeActivity.class);
                intent.putExtra("key_flat_choose_type", "0");
                startActivityForResult(intent, IntentUtil.REQUEST_CODE_FLAT_AREA);
            }
        });

        // Share and suite are mutually exclusive toggles over one room-type string: share stores
        // "3", suite stores "2", and an empty string means neither. Tapping share when the type is
        // empty selects it, when it is "3" clears it, and when it is "2" switches over and
        // unhighlights suite. Any other stored value leaves both toggles unchanged.
        tv_type_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = mFlatFilterInfo.getRoomType();

                if(type == null || type.equals(""))
                {
                    setChecked(tv_type_share, true);
                    mFlatFilterInfo.setRoomType("3");
                }
                else if(type.equals("3"))
                {
                    setChecked(tv_type_share, false);
                    mFlatFilterInfo.setRoomType("");
                }
                else if(type.equals("2"))
                {
                    setChecked(tv_type_share, true);
                    setChecked(tv_type_suite, false);
                    mFlatFilterInfo.setRoomType("3");
                }
            }
        });
        // Mirrors the share handler with the codes swapped: empty gives "2", "3" switches from
        // share to suite, and "2" clears the type.
        tv_type_suite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String type = mFlatFilterInfo.getRoomType();

                if(type == null || type.equals(""))
                {
                    setChecked(tv_type_suite, true);
                    mFlatFilterInfo.setRoomType("2");
                }
                else if(type.equals("3"))
                {
                    setChecked(tv_type_share, false);
                    setChecked(tv_type_suite, true);
                    mFlatFilterInfo.setRoomType("2");
                }
                else if(type.equals("2"))
                {
                    setChecked(tv_type_suite, false);
                    mFlatFilterInfo.setRoomType("");
                }
            }
        });
        // The indices 0 to 4 must match the getRoomConfig indices used in initData, so that each
        // view toggles the same flag it displays.
        tv_config_wifi.setOnClickListener(new ConfigClickListener(0));
        tv_config_air.setOnClickListener(new ConfigClickListener(1));
        tv_config_refrigerator.setOnClickListener(new ConfigClickListener(2));
        tv_config_washing.setOnClickListener(new ConfigClickListener(3));
        tv_config_television.setOnClickListener(new ConfigClickListener(4));
        btn_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                filter();
            }
        });
        seekbar_price.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags write to the filter, so the setProgress calls in initData leave
                // the stored prices untouched.
                if(fromUser)
                {
                    tv_price.setText(getString(R.string.money_unit_rmb) + Integer.toString(mMinPrice + progress));
                    // At the far right the filter stores no start and an end of mMaxPrice.
                    // Anywhere else the chosen price becomes the start and mMaxPrice the end. For
                    // example, progress 400 gives start "500" and end "3000", while progress 2900
                    // gives start "" and end "3000".
                    if(progress == (mMaxPrice - mMinPrice))
                    {
                        mFlatFilterInfo.setPriceStart("");
                        mFlatFilterInfo.setPriceEnd(Integer.toString(mMinPrice + progress));
                    }
                    else
                    {
                        mFlatFilterInfo.setPriceStart(Integer.toString(mMinPrice + progress));
                        mFlatFilterInfo.setPriceEnd(Integer.toString(mMaxPrice));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Redraws every view from mFlatFilterInfo without touching any listeners, which is why reset
     * can call it again to refresh the whole screen.
     */
    private void initData()
    {
        tv_city.setText(mFlatFilterInfo.getCityName());
        tv_region.setText(mFlatFilterInfo.getHouseRegionStr());
        tv_price_min.setText(getString(R.string.money_unit_rmb) + Integer.toString(mMinPrice));
        tv_price_max.setText(getString(R.string.money_unit_rmb) + Integer.toString(mMaxPrice)+"+");
        tv_layout.setText(mFlatFilterInfo.getHouseTypeStr());
        tv_area.setText(mFlatFilterInfo.getHouseAreaStr());

        // Same room-type codes as the click handlers. A value other than empty, "3" or "2" leaves
        // both highlights as they were.
        String type = mFlatFilterInfo.getRoomType();

        if(type == null || type.equals(""))
        {
            setChecked(tv_type_share, false);
            setChecked(tv_type_suite, false);
        }
        else if(type.equals("3"))
        {
            setChecked(tv_type_share, true);
            setChecked(tv_type_suite, false);
        }
        else if(type.equals("2"))
        {
            setChecked(tv_type_share, false);
            setChecked(tv_type_suite, true);
        }

        setChecked(tv_config_wifi, mFlatFilterInfo.getRoomConfig(0));
        setChecked(tv_config_air, mFlatFilterInfo.getRoomConfig(1));
        setChecked(tv_config_refrigerator, mFlatFilterInfo.getRoomConfig(2));
        setChecked(tv_config_washing, mFlatFilterInfo.getRoomConfig(3));
        setChecked(tv_config_television, mFlatFilterInfo.getRoomConfig(4));

        // Restores the bar position from the stored prices. A start price takes priority, then the
        // end price (the far-right case the listener writes), and with neither the bar sits at 0
        // with an empty label. For example, if Utils.getPrice turns start "500" into 500, the
        // progress becomes 400.
        seekbar_price.setMax(mMaxPrice - mMinPrice);
        if(mFlatFilterInfo.getPriceStart().equals(""))
        {
            if(mFlatFilterInfo.getPriceEnd().equals(""))
            {
                seekbar_price.setProgress(0);
                tv_price.setText("");
            }
            else
            {
                int price = Utils.getPrice(mFlatFilterInfo.getPriceEnd());
                seekbar_price.setProgress(price - mMinPrice);
                tv_price.setText(getString(R.string.money_unit_rmb) + mFlatFilterInfo.getPriceEnd());
            }
        }
        else
        {
            int price = Utils.getPrice(mFlatFilterInfo.getPriceStart());
            seekbar_price.setProgress(price - mMinPrice);
            tv_price.setText(getString(R.string.money_unit_rmb) + mFlatFilterInfo.getPriceStart());
        }
    }

    /**
     * Applies the selected look (red border and text) or the unselected look (black). Both the
     * room-type and config toggles use it, and a null view is ignored.
     */
    private void setChecked(TextView view, boolean checked)
    {
        if(view == null)
            return;

        if(checked)
        {
            view.setBackgroundResource(R.drawable.bg_round_border_small_red);
            view.setTextColor(getResources().getColor(R.color.theme_red));
        }
        else
        {
            view.setBackgroundResource(R.drawable.bg_round_border_small_black);
            view.setTextColor(getResources().getColor(R.color.theme_black));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A reply is used only when it comes back with RESULT_OK and non-null data. Each label is
        // then redrawn from the info object's Str getter, not from the raw extra.
        if(requestCode == IntentUtil.REQUEST_CODE_FLAT_REGION && resultCode == RESULT_OK)
        {
            if(data != null)
            {
                // The region keeps both an id and a name, and the label is built from them.
                mFlatFilterInfo.setHouseRegion(data.getStringExtra("key_flat_region_result_id"));
                mFlatFilterInfo.setHouseRegionName(data.getStringExtra("key_flat_region_result_name"));
                tv_region.setText(mFlatFilterInfo.getHouseRegionStr());
            }
        }
        else if(requestCode == IntentUtil.REQUEST_CODE_FLAT_LAYOUT && resultCode == RESULT_OK)
        {
            if(data != null)
            {
                String result = data.getStringExtra("key_flat_choose_result");
                mFlatFilterInfo.setHouseType(result);
                tv_layout.setText(mFlatFilterInfo.getHouseTypeStr());
            }
        }
        else if(requestCode == IntentUtil.REQUEST_CODE_FLAT_AREA && resultCode == RESULT_OK)
        {
            if(data != null)
            {
                String result = data.getStringExtra("key_flat_choose_result");
                mFlatFilterInfo.setHouseArea(result);
                tv_area.setText(mFlatFilterInfo.getHouseAreaStr());
            }
        }
    }

    /**
    * @Title: reset
    * @Description: 重置为默认值
    */
    private void reset()
    {
        // After the filter is cleared, the city name is set back to a fixed default. initData then
        // redraws every view, including the room-type and config highlights and the price bar.
        mFlatFilterInfo.reset();
        mFlatFilterInfo.setCityName("深圳");
        initData();
    }

    private void filter()
    {
        mFlatFilterInfo.print();
        Intent intent = new Intent();
        // Returned under the same key the launcher used to pass it in.
        intent.putExtra("key_flat_filter_info", mFlatFilterInfo);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    /**
     * Toggles one room-config flag by index and repaints the tapped view to match. The stored
     * flag, not the view's current look, decides the new state.
     */
    private class ConfigClickListener implements View.OnClickListener
    {
        private int mIndex;

        public ConfigClickListener(int index)
        {
            mIndex = index;
        }

        @Override
        public void onClick(View v) {
            if(mFlatFilterInfo.getRoomConfig(mIndex))
            {
                setChecked((TextView) v, false);
                mFlatFilterInfo.setRoomConfig(mIndex, false);
            }
            else
            {
                setChecked((TextView) v, true);
                mFlatFilterInfo.setRoomConfig(mIndex, true);
            }
        }
    }
}

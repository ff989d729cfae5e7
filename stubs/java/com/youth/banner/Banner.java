// Stand-in for the Banner library (com.youth.banner, with this app's name/address/time captions): only what this app calls.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {
    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<View> pages = new ArrayList<>();
    private List<?> images = new ArrayList<>();
    private List<String> names, addrs, timesB, timesE;
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int delayTime = 2000;
    private boolean autoPlay;
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // The timer keeps running while a page is being dragged. The library's Banner stops
            // auto play on touch down and starts it again on release.
            if (autoPlay && pages.size() > 1) {
                // From the last page this jumps back to page 0, scrolling across every page on the
                // way. The library's pager keeps an extra page at each end, so play runs forward
                // onto the first page.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % pages.size());
                postDelayed(task, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        indicator.setGravity(Gravity.CENTER);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    indicator.getChildAt(i).setBackgroundResource(i == position ? R.drawable.pic_lunbo1 : R.drawable.pic_lunbo2);
                }
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        // A null list counts as empty here. The library's setImages calls size() on it and throws.
        images = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setName(List<String> names) {
        this.names = names;
        return this;
    }

    public Banner setAddr(List<String> addrs) {
        this.addrs = addrs;
        return this;
    }

    public Banner setTimeB(List<String> timesB) {
        this.timesB = timesB;
        return this;
    }

    public Banner setTimeE(List<String> timesE) {
        this.timesE = timesE;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    // 5 left, 6 center, 7 right, as BannerConfig names them.
    public Banner setIndicatorGravity(int type) {
        indicator.setGravity((type == 5 ? Gravity.START : type == 7 ? Gravity.END : Gravity.CENTER_HORIZONTAL) | Gravity.CENTER_VERTICAL);
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    public Banner start() {
        pages.clear();
        indicator.removeAllViews();
        int dot = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < images.size(); i++) {
            final int position = i;
            FrameLayout page = new FrameLayout(getContext());
            ImageView imageView = imageLoader != null ? imageLoader.createImageView(getContext()) : new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) imageLoader.displayImage(getContext(), images.get(i), imageView);
            String caption = caption(i);
            if (!TextUtils.isEmpty(caption)) {
                TextView text = new TextView(getContext());
                text.setText(caption);
                text.setTextColor(Color.WHITE);
                text.setBackgroundColor(0x66000000);
                text.setPadding(dot * 2, dot, dot * 2, dot * 3);
                page.addView(text, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.OnBannerClick(position);
                }
            });
            pages.add(page);
            if (images.size() > 1) {
                View point = new View(getContext());
                point.setBackgroundResource(i == 0 ? R.drawable.pic_lunbo1 : R.drawable.pic_lunbo2);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dot, dot);
                lp.setMargins(dot / 2, dot, dot / 2, dot);
                indicator.addView(point, lp);
            }
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        startAutoPlay();
        return this;
    }

    private String caption(int i) {
        StringBuilder sb = new StringBuilder();
        for (List<String> list : new List[]{names, addrs}) {
            if (list != null && i < list.size() && !TextUtils.isEmpty(list.get(i))) sb.append(sb.length() > 0 ? "\n" : "").append(list.get(i));
        }
        if (timesB != null && i < timesB.size() && !TextUtils.isEmpty(timesB.get(i))) {
            sb.append(sb.length() > 0 ? "\n" : "").append(timesB.get(i));
            if (timesE != null && i < timesE.size() && !TextUtils.isEmpty(timesE.get(i))) sb.append(" - ").append(timesE.get(i));
        }
        return sb.toString();
    }

    public void startAutoPlay() {
        autoPlay = true;
        removeCallbacks(task);
        postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        autoPlay = false;
        removeCallbacks(task);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (autoPlay) startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks(task);
    }
}

// Small stand-in for kcrason's DynamicPagerIndicator (com.kcrason:dynamicpagerindicator), on the AndroidX ViewPager.
package com.kcrason.dynamicpagerindicatorlibrary;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of page titles, one TextView per page (text = the adapter's getPageTitle). Tapping a
 * title switches the pager to that page; the current page's title is highlighted (blue, bold,
 * selected) and follows the pager.
 */
public class DynamicPagerIndicator extends LinearLayout {

    /**
     * The colours are fixed here. The library reads tab text colours and sizes from XML attributes
     * and draws a moving indicator line under the current tab, which this stub does not draw.
     */
    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_SELECTED = Color.parseColor("#3F7CFF");

    private ViewPager viewPager;

    public DynamicPagerIndicator(Context context) {
        this(context, null);
    }

    public DynamicPagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(final ViewPager viewPager) {
        this.viewPager = viewPager;
        removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int page = i;
            TextView title = new TextView(getContext());
            CharSequence text = adapter.getPageTitle(i);
            title.setText(text == null ? "" : text);
            title.setGravity(Gravity.CENTER);
            title.setTextSize(15);
            title.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page);
                }
            });
            addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (DynamicPagerIndicator.this.viewPager == viewPager) {
                    highlight(position);
                }
            }
        });
        highlight(viewPager.getCurrentItem());
    }

    private void highlight(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView title = (TextView) getChildAt(i);
            boolean current = i == position;
            title.setSelected(current);
            title.setTextColor(current ? COLOR_SELECTED : COLOR_NORMAL);
            title.getPaint().setFakeBoldText(current);
            title.invalidate();
        }
    }
}

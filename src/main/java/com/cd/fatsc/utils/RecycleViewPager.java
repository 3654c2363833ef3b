/*
 * A plain ViewPager subclass with both standard constructors and no added behaviour, so it
 * inflates from XML exactly like ViewPager.
 */
package com.cd.fatsc.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * 放在竖向 RecyclerView 条目里的横向 ViewPager（图片作品翻页）。
 */
public class RecycleViewPager extends ViewPager {

    public RecycleViewPager(Context context) {
        super(context);
    }

    public RecycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

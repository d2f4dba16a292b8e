/*
 * Makes ViewPager page vertically while its own paging logic stays horizontal. The constructor
 * installs a transformer that undoes ViewPager's horizontal offset and shifts each page vertically
 * instead. Touch events are remapped so that a vertical drag looks horizontal to the superclass.
 * Interception swaps the coordinates and then swaps them back, while touch handling hands the
 * swapped event on.
 */
package com.elnodor.thai.leight.toktik;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

/**
 * 竖向翻页的ViewPager：页面平移改为纵向，触摸事件交换x/y后交给ViewPager处理
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(@NonNull Context context) {
        this(context, null);
    }

    public VerticalViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        // false keeps the pages in their normal drawing order.
        setPageTransformer(false, new VerticalPageTransformer());
    }

    private static class VerticalPageTransformer implements PageTransformer {
        @Override
        public void transformPage(@NonNull View page, float position) {
            // Cancels the horizontal slide and moves the page by the same fraction vertically.
            page.setTranslationX(page.getWidth() * -position);
            // In a view 1920 pixels high, position 1 puts the next page 1920 pixels below, and at
            // -0.5 the current page is half scrolled off the top.
            page.setTranslationY(page.getHeight() * position);
        }
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Maps y proportionally onto the width and x onto the height, and changes the event in
        // place. In a 1080×1920 view, a touch at (100, 960) becomes (540, 177.8).
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // Gives the children their event back unswapped.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The swapped event is not swapped back here; the superclass's swipe handling runs on it.
        return super.onTouchEvent(swapXY(ev));
    }
}

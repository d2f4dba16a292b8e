/*
 * Detaches a view from its parent ViewGroup; a view with no parent, or with a parent that is not a
 * ViewGroup, is left as it is.
 */
package com.elnodor.thai.leight.toktik;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public class VideoViewHelper {

    /**
     * 将View从父控件中移除
     */
    public static void removeFromParent(View v) {
        ViewParent parent = v.getParent();
        if (parent instanceof ViewGroup) {
            ((ViewGroup) parent).removeView(v);
        }
    }
}

/*
 * Replacement for the marquee library's view, which is not served: a ViewFlipper that shows the
 * factory's text views one after another once startFlipping() is called.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;
import android.widget.ViewFlipper;

public class SimpleMarqueeView extends ViewFlipper {

    public SimpleMarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMarqueeFactory(SimpleMF factory) {
        removeAllViews();
        for (TextView view : factory.getViews()) {
            addView(view);
        }
    }
}

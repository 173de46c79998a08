/*
 * Replacement for the marquee library's text factory, which is not served: one single-line text
 * view per item, for a SimpleMarqueeView to flip through.
 */
package com.gongwen.marqueen;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SimpleMF {

    private final Context context;
    private final List<TextView> views = new ArrayList<>();

    public SimpleMF(Context context) {
        this.context = context;
    }

    public void setData(List<String> data) {
        views.clear();
        for (String item : data) {
            TextView textView = new TextView(context);
            textView.setSingleLine(true);
            textView.setText(item);
            views.add(textView);
        }
    }

    List<TextView> getViews() {
        return views;
    }
}

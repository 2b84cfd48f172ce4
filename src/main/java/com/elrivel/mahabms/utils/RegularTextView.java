package com.elrivel.mahabms.utils;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/** The app's text in its regular weight. */
public class RegularTextView extends AppCompatTextView {

    public RegularTextView(Context context) {
        super(context);
    }

    /**
     * Layout files inflate the view through this two-argument form.
     */
    public RegularTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.elrivel.mahabms.utils;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;

/** The app's headings, such as a question's text, in a heavier weight. */
public class SemiBoldTextView extends AppCompatTextView {

    public SemiBoldTextView(Context context) {
        super(context);
        // Keeps the current family; where it has no bold face, Android draws a faux bold.
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}

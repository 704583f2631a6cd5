package com.example.myapplication.views.diyimage;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Stand-in for the outside DIYImageView: a plain image view. */
public class DIYImageView extends ImageView {
    public DIYImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

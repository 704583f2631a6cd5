package com.scwang.smartrefresh.header;

import android.content.Context;
import android.widget.ProgressBar;

/** Stand-in for SmartRefreshLayout's Material header: a spinner shown while refreshing. */
public class MaterialHeader extends ProgressBar {
    public MaterialHeader(Context context) {
        super(context);
    }
}

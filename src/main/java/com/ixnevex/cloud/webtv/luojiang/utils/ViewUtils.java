/*
 * Builds the rows of a player's sign-up answers in code, without a layout file.
 */
package com.ixnevex.cloud.webtv.luojiang.utils;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixnevex.cloud.webtv.luojiang.R;
import com.ixnevex.cloud.webtv.luojiang.entity.PlayerViewResultBean;

/**
 * Views built in code.
 */
public class ViewUtils {

    /** A row showing one sign-up answer: "label：answer", or the label over the picture for type 5. */
    public static View createShowView(Context context, PlayerViewResultBean result) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        // Padding is given in pixels, not dp, so the gap looks smaller on denser screens.
        row.setPadding(0, 8, 0, 8);
        TextView text = new TextView(context);
        row.addView(text);
        // A type 5 answer holds an image URL, so the label gets its own line and the picture loads
        // below it.
        if (result.getType() == 5) {
            text.setText(result.getViewText() + "：");
            ImageView image = new ImageView(context);
            Glide.with(context).load(result.getResultText())
                    .apply(new RequestOptions().error(R.drawable.cover_normal_default)).into(image);
            // A fixed 240 by 180 pixels; the error drawable shows if the URL fails to load.
            row.addView(image, new LinearLayout.LayoutParams(240, 180));
        } else {
            // Other types join label and answer with a full-width colon, for example "Age：20".
            text.setText(result.getViewText() + "：" + result.getResultText());
        }
        return row;
    }
}

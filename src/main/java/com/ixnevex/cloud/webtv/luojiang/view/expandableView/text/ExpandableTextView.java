/*
 * Vertical layout of a text view and a clickable toggle; text longer than five lines collapses,
 * and the toggle switches between full and collapsed display. Expansion flags live in a
 * SparseBooleanArray keyed by the position passed to setText. A recycled list row therefore shows
 * the state of the item it currently displays.
 */
package com.ixnevex.cloud.webtv.luojiang.view.expandableView.text;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text that collapses to a few lines when long, with a "全文"/"收起" toggle; in a list the state is
 * kept per row position.
 */
public class ExpandableTextView extends LinearLayout {
    private static final int COLLAPSED_LINES = 5;
    private final TextView textView;
    private final TextView toggle;
    private final SparseBooleanArray expanded = new SparseBooleanArray();
    private int position;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        toggle = new TextView(context);
        toggle.setTextColor(0xFF3F6FB5);
        toggle.setVisibility(GONE);
        addView(textView);
        addView(toggle);
        toggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the flag for the current position; a position never set reads as false,
                // meaning collapsed.
                expanded.put(position, !expanded.get(position));
                apply();
            }
        });
    }

    public void setText(CharSequence text, int position) {
        this.position = position;
        textView.setText(text);
        textView.setMaxLines(Integer.MAX_VALUE);
        toggle.setVisibility(GONE);
        // The line count is only known after layout, so apply runs in a posted task once the text
        // has been laid out with no line limit.
        textView.post(new Runnable() {
            @Override
            public void run() {
                apply();
            }
        });
    }

    private void apply() {
        // Short text returns early and keeps the toggle hidden, since setText already set it to
        // GONE.
        if (textView.getLineCount() <= COLLAPSED_LINES) return;
        boolean open = expanded.get(position);
        textView.setMaxLines(open ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggle.setText(open ? "收起" : "全文");
        toggle.setVisibility(VISIBLE);
    }

    public TextView getTextView() {
        return textView;
    }
}

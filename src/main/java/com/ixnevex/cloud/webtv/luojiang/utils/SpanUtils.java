package com.ixnevex.cloud.webtv.luojiang.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;

import com.ixnevex.cloud.webtv.luojiang.common.AppContext;

/**
 * Builds styled text piece by piece: each append starts a piece, and the set* calls that follow
 * style that piece.
 */
public class SpanUtils {
    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int start;

    public SpanUtils append(CharSequence text) {
        start = builder.length();
        builder.append(text);
        return this;
    }

    public SpanUtils setSpans(Object... spans) {
        for (Object span : spans) {
            builder.setSpan(span, start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpanUtils setClickSpan(ClickableSpan span) {
        return setSpans(span);
    }

    /** An image from the drawable resId; align is an ImageSpan alignment (2: centre). */
    public SpanUtils appendImage(int resId, int align) {
        return append(" ").setSpans(new ImageSpan(AppContext.getContext(), resId, align));
    }

    public SpanUtils appendSpace(int size) {
        StringBuilder spaces = new StringBuilder();
        for (int i = 0; i < size; i++) {
            spaces.append(' ');
        }
        return append(spaces);
    }

    public SpannableStringBuilder create() {
        return builder;
    }
}

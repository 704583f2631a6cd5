/*
 * Compound comment bar inflated from a layout: a text field, a send button, and share, collect and
 * comment buttons, plus a utility group that can be hidden. Every click, including a tap on the
 * field, is forwarded to the single ClickInterface registered with setClickInterface. Until one is
 * set, clicks do nothing. Callers read the typed text with getContent and reset it with
 * clearContent or initEditState.
 */
package com.ixnevex.cloud.webtv.luojiang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnevex.cloud.webtv.luojiang.R;

/**
 * The comment bar: a text field, a send button and the share, collect and comment buttons.
 */
public class EditBar extends LinearLayout {
    private final EditText edit;
    /**
     * Container of the extra buttons; hideUtils switches it between GONE and VISIBLE, so when
     * hidden it takes no layout space.
     */
    private final LinearLayout utils;
    private ClickInterface clickInterface;

    public EditBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_edit_bar, this);
        edit = findViewById(R.id.edit_content);
        utils = findViewById(R.id.edit_utils);
        // Final so that the anonymous listener below can pass this exact button to the callback.
        final ImageView collection = findViewById(R.id.edit_collection);
        TextView send = findViewById(R.id.edit_send);
        send.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterface != null) clickInterface.sendMessage();
            }
        });
        findViewById(R.id.edit_share).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterface != null) clickInterface.doShare();
            }
        });
        collection.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterface != null) clickInterface.collection(collection);
            }
        });
        findViewById(R.id.edit_comment).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterface != null) clickInterface.toComment();
            }
        });
        // A tap on the field is reported together with the EditText itself, so the handler can act
        // on that view directly.
        edit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickInterface != null) clickInterface.toEdit(edit);
            }
        });
    }

    public void hideUtils(boolean hide) {
        utils.setVisibility(hide ? GONE : VISIBLE);
    }

    /** Back to an empty field with its hint. */
    public void initEditState() {
        // Restores the default hint before clearing, so the empty field shows the prompt again
        // after a reply or a send.
        edit.setHint("写评论...");
        clearContent();
    }

    public String getContent() {
        return edit.getText().toString();
    }

    public void clearContent() {
        edit.setText("");
    }

    public void setClickInterface(ClickInterface clickInterface) {
        this.clickInterface = clickInterface;
    }

    public interface ClickInterface {
        void sendMessage();

        void doShare();

        void collection(ImageView img);

        void toComment();

        void toEdit(EditText editText);
    }
}

/*
 * Connects each annotated view field of CircleDetailActivity to its view in the layout and later
 * clears them again. The constructor looks up every id in source, checks the view's type and
 * assigns the field, so a missing id or wrong type fails at bind time with a message naming the
 * field. unbind nulls the same fields and then target, so a second call throws instead of running
 * twice.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.ixnevex.cloud.webtv.luojiang.R;
import com.ixnevex.cloud.webtv.luojiang.view.EditBar;
import com.ixnevex.cloud.webtv.luojiang.view.NineGridLayout.NineLayout;
import com.weavey.loading.lib.LoadingLayout;

/**
 * The type parameter lets the binding also serve subclasses of CircleDetailActivity, whose fields
 * it fills in the same way.
 */
public class CircleDetailActivity_ViewBinding<T extends CircleDetailActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind; null marks the bindings as already cleared.
     */
    protected T target;

    @UiThread
    public CircleDetailActivity_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws with the quoted field description if the id is absent or the view is
        // not of the expected class, so no field is ever left null after construction.
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
        target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", ImageView.class);
        target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
        target.publishDate = Utils.findRequiredViewAsType(source, R.id.publish_date, "field 'publishDate'", TextView.class);
        target.scanNum = Utils.findRequiredViewAsType(source, R.id.scan_num, "field 'scanNum'", TextView.class);
        target.toChat = Utils.findRequiredViewAsType(source, R.id.to_chat, "field 'toChat'", ImageView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
        target.nineLayout = Utils.findRequiredViewAsType(source, R.id.nine_layout, "field 'nineLayout'", NineLayout.class);
        target.typeLayout = Utils.findRequiredViewAsType(source, R.id.type_layout, "field 'typeLayout'", RelativeLayout.class);
        target.location = Utils.findRequiredViewAsType(source, R.id.location, "field 'location'", TextView.class);
        target.praiseImg = Utils.findRequiredViewAsType(source, R.id.praise_img, "field 'praiseImg'", ImageView.class);
        target.praiseTxt = Utils.findRequiredViewAsType(source, R.id.praise_txt, "field 'praiseTxt'", TextView.class);
        target.praiseLayout = Utils.findRequiredViewAsType(source, R.id.praise_layout, "field 'praiseLayout'", RelativeLayout.class);
        target.praiseContent = Utils.findRequiredViewAsType(source, R.id.praise_content, "field 'praiseContent'", TextView.class);
        target.contentLayout = Utils.findRequiredViewAsType(source, R.id.content_layout, "field 'contentLayout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.commentLayout = Utils.findRequiredViewAsType(source, R.id.comment_layout, "field 'commentLayout'", LinearLayout.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
        target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    }

    /**
     * Overrides must call this method, otherwise the fields stay bound and target is never
     * cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise null the fields of an already
        // released target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping every view reference lets the activity stop holding the view tree once it is
        // unbound.
        target.title = null;
        target.editbar = null;
        target.headIcon = null;
        target.nickName = null;
        target.publishDate = null;
        target.scanNum = null;
        target.toChat = null;
        target.content = null;
        target.videoPlayer = null;
        target.nineLayout = null;
        target.typeLayout = null;
        target.location = null;
        target.praiseImg = null;
        target.praiseTxt = null;
        target.praiseLayout = null;
        target.praiseContent = null;
        target.contentLayout = null;
        target.recyclerView = null;
        target.commentLayout = null;
        target.scrollview = null;
        target.loadMask = null;
        target.refresh = null;

        // Clearing target last arms the guard above for any later call.
        this.target = null;
    }
}

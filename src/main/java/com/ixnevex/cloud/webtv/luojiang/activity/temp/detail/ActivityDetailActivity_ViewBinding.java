/*
 * Connects an ActivityDetailActivity to the views in its layout and later disconnects it, as a
 * butterknife Unbinder. The constructor looks up each required view under the source view by
 * resource id and stores it in the matching field of the target. For ten of these views it also
 * installs a debouncing click listener that forwards to the target's onViewClicked(View). unbind()
 * reverses all of this: it nulls the target's view fields, removes those listeners and drops the
 * target, so it can succeed only once after construction.
 */
package com.ixnevex.cloud.webtv.luojiang.activity.temp.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ixnevex.cloud.webtv.luojiang.R;
import com.weavey.loading.lib.LoadingLayout;

/**
 * The type parameter lets the same binder fill the fields of ActivityDetailActivity or of a
 * subclass. The target's view fields are written directly, so they must be accessible from this
 * package.
 */
public class ActivityDetailActivity_ViewBinding<T extends ActivityDetailActivity> implements Unbinder {
    /**
     * Held until unbind(); a null value marks the bindings as already cleared.
     */
    protected T target;

    /**
     * Each of the ten view fields keeps a view that was given a click listener, so unbind() can
     * detach it later. Four of these views get no field on the target and are bound only for
     * clicks.
     */
    private View view2131689785;

    private View view2131689787;

    private View view2131689789;

    private View view2131689792;

    private View view2131689797;

    private View view2131689793;

    private View view2131689768;

    private View view2131689796;

    private View view2131689783;

    private View view2131689782;

    /**
     * Must run on the UI thread because it touches views and installs listeners. Every lookup is
     * required: if an id is absent from source, or the view is not of the class the field expects,
     * construction stops with an exception whose message uses the quoted description, and the
     * bindings after it are not made.
     */
    @UiThread
    public ActivityDetailActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType does the lookup and the cast in one step; the quoted string only
        // feeds the error message.
        target.mActCover = Utils.findRequiredViewAsType(source, R.id.act_cover, "field 'mActCover'", ImageView.class);
        target.mImageOne = Utils.findRequiredViewAsType(source, R.id.image_one, "field 'mImageOne'", ImageView.class);
        View view;
        // For views that also get a click handler, the lookup and the cast are split. This keeps
        // the plain View for the listener field, and the description names both the field and the
        // method for the error message.
        view = Utils.findRequiredView(source, R.id.image_one_layout, "field 'mIimageOneLayout' and method 'onViewClicked'");
        target.mIimageOneLayout = Utils.castView(view, R.id.image_one_layout, "field 'mIimageOneLayout'", CardView.class);
        view2131689785 = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until its posted
        // re-enable has run, then calls doClick. All ten listeners call the same
        // onViewClicked(View), which has to tell the sources apart by the id of v.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRootView = Utils.findRequiredViewAsType(source, R.id.activity_detail_root, "field 'mRootView'", LinearLayout.class);
        target.mImageTwo = Utils.findRequiredViewAsType(source, R.id.image_two, "field 'mImageTwo'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.image_two_layout, "field 'mImageTwoLayout' and method 'onViewClicked'");
        target.mImageTwoLayout = Utils.castView(view, R.id.image_two_layout, "field 'mImageTwoLayout'", CardView.class);
        view2131689787 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mImageThree = Utils.findRequiredViewAsType(source, R.id.image_three, "field 'mImageThree'", ImageView.class);
        target.mPhotoTag = Utils.findRequiredViewAsType(source, R.id.photo_tag, "field 'mPhotoTag'", TextView.class);
        view = Utils.findRequiredView(source, R.id.image_three_layout, "field 'mImageThreeLayout' and method 'onViewClicked'");
        target.mImageThreeLayout = Utils.castView(view, R.id.image_three_layout, "field 'mImageThreeLayout'", CardView.class);
        view2131689789 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mCommentLayout = Utils.findRequiredViewAsType(source, R.id.act_comment_layout, "field 'mCommentLayout'", LinearLayout.class);
        target.mActCommentsList = Utils.findRequiredViewAsType(source, R.id.act_comments_list, "field 'mActCommentsList'", RecyclerView.class);
        target.mImageLayout = Utils.findRequiredViewAsType(source, R.id.image_layout, "field 'mImageLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.act_sign, "field 'mActSign' and method 'onViewClicked'");
        target.mActSign = Utils.castView(view, R.id.act_sign, "field 'mActSign'", Button.class);
        view2131689792 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mActDetailsRefresh = Utils.findRequiredViewAsType(source, R.id.act_details_refresh, "field 'mActDetailsRefresh'", SmartRefreshLayout.class);
        target.mActCommentEdit = Utils.findRequiredViewAsType(source, R.id.act_comment_edit, "field 'mActCommentEdit'", EditText.class);
        target.mSendCommentLayout = Utils.findRequiredViewAsType(source, R.id.send_comment_layout, "field 'mSendCommentLayout'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.act_comments, "field 'mActComment' and method 'onViewClicked'");
        target.mActComment = Utils.castView(view, R.id.act_comments, "field 'mActComment'", TextView.class);
        view2131689797 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mActDetailsLoading = Utils.findRequiredViewAsType(source, R.id.act_details_loading, "field 'mActDetailsLoading'", LoadingLayout.class);
        target.mActTitle = Utils.findRequiredViewAsType(source, R.id.act_title, "field 'mActTitle'", TextView.class);
        target.mActUserNumber = Utils.findRequiredViewAsType(source, R.id.act_users, "field 'mActUserNumber'", TextView.class);
        view = Utils.findRequiredView(source, R.id.act_players, "field 'mPlayerView' and method 'onViewClicked'");
        target.mPlayerView = Utils.castView(view, R.id.act_players, "field 'mPlayerView'", LinearLayout.class);
        view2131689793 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mActTime = Utils.findRequiredViewAsType(source, R.id.act_time, "field 'mActTime'", TextView.class);
        target.mActDigest = Utils.findRequiredViewAsType(source, R.id.act_digest, "field 'mActDigest'", TextView.class);
        target.mActPlayer = Utils.findRequiredViewAsType(source, R.id.act_player, "field 'mActPlayer'", RecyclerView.class);
        // No target field here: the view is fetched only to attach the click handler, so the
        // description names just the method.
        view = Utils.findRequiredView(source, R.id.send_comment, "method 'onViewClicked'");
        view2131689768 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_show_input_layout, "method 'onViewClicked'");
        view2131689796 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_album, "method 'onViewClicked'");
        view2131689783 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.act_details, "method 'onViewClicked'");
        view2131689782 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second call fails here, before it can reach the views that were already nulled below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mActCover = null;
        target.mImageOne = null;
        target.mIimageOneLayout = null;
        target.mRootView = null;
        target.mImageTwo = null;
        target.mImageTwoLayout = null;
        target.mImageThree = null;
        target.mPhotoTag = null;
        target.mImageThreeLayout = null;
        target.mCommentLayout = null;
        target.mActCommentsList = null;
        target.mImageLayout = null;
        target.mActSign = null;
        target.mActDetailsRefresh = null;
        target.mActCommentEdit = null;
        target.mSendCommentLayout = null;
        target.mActComment = null;
        target.mActDetailsLoading = null;
        target.mActTitle = null;
        target.mActUserNumber = null;
        target.mPlayerView = null;
        target.mActTime = null;
        target.mActDigest = null;
        target.mActPlayer = null;

        // Setting the listener to null releases the anonymous listener that references the target.
        // Nulling the field means this binder no longer holds the view either.
        view2131689785.setOnClickListener(null);
        view2131689785 = null;
        view2131689787.setOnClickListener(null);
        view2131689787 = null;
        view2131689789.setOnClickListener(null);
        view2131689789 = null;
        view2131689792.setOnClickListener(null);
        view2131689792 = null;
        view2131689797.setOnClickListener(null);
        view2131689797 = null;
        view2131689793.setOnClickListener(null);
        view2131689793 = null;
        view2131689768.setOnClickListener(null);
        view2131689768 = null;
        view2131689796.setOnClickListener(null);
        view2131689796 = null;
        view2131689783.setOnClickListener(null);
        view2131689783 = null;
        view2131689782.setOnClickListener(null);
        view2131689782 = null;

        // Cleared last, so the check at the top makes any later unbind() throw.
        this.target = null;
    }
}

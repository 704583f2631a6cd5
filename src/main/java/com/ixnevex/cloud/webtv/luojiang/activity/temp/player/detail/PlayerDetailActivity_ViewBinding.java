/*
 * Connects a PlayerDetailActivity to its layout. The constructor looks up each required view,
 * stores it in the activity's fields, and attaches debounced click listeners that forward to
 * onViewClicked. The vote and cancel buttons pass the clicked view, while the back view calls the
 * no-argument overload. unbind reverses all of this, clearing the fields and listeners, and may
 * run only once.
 */
package com.ixnevex.cloud.webtv.luojiang.activity.temp.player.detail;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.luojiang.R;

public class PlayerDetailActivity_ViewBinding<T extends PlayerDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can remove the back view's listener.
   */
  private View view2131689926;

  /**
   * The vote and cancel views are kept for the same reason.
   */
  private View viewPlayerVote;

  private View viewPlayerCancel;

  @UiThread
  public PlayerDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view has another type,
    // naming the field in the message.
    target.mResultRootView = Utils.findRequiredViewAsType(source, R.id.player_results, "field 'mResultRootView'", LinearLayout.class);
    target.mPlayerImageWork = Utils.findRequiredViewAsType(source, R.id.player_image_work, "field 'mPlayerImageWork'", RecyclerView.class);
    // One lookup serves both the field and the click listener; the view is then cast separately
    // into mPlayerVote.
    view = Utils.findRequiredView(source, R.id.player_vote, "field 'mPlayerVote' and method 'onViewClicked'");
    target.mPlayerVote = Utils.castView(view, R.id.player_vote, "field 'mPlayerVote'", Button.class);
    viewPlayerVote = view;
    // DebouncingOnClickListener ignores clicks that arrive before the previous click has been
    // handled, so a double tap acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mApplyImage = Utils.findRequiredViewAsType(source, R.id.player_apply_image, "field 'mApplyImage'", ImageView.class);
    target.mPlayerWork = Utils.findRequiredViewAsType(source, R.id.player_work, "field 'mPlayerWork'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.player_back, "method 'onViewClicked'");
    view2131689926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.player_cancel, "method 'onViewClicked'");
    viewPlayerCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mResultRootView = null;
    target.mPlayerImageWork = null;
    target.mPlayerVote = null;
    target.mApplyImage = null;
    target.mPlayerWork = null;

    // Listeners are removed so the views stop referring back to the activity through the anonymous
    // classes.
    view2131689926.setOnClickListener(null);
    view2131689926 = null;
    viewPlayerVote.setOnClickListener(null);
    viewPlayerVote = null;
    viewPlayerCancel.setOnClickListener(null);
    viewPlayerCancel = null;

    // Cleared last, marking this binding as unbound.
    this.target = null;
  }
}

/*
 * Binds CircleMomentFragment's loading mask, refresh layout, list and edit bar fields to its
 * layout views, and nulls them in unbind. Lookups and clearing cover the same four fields, so a
 * field added to one side must be added to the other.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.luojiang.R;
import com.ixnevex.cloud.webtv.luojiang.view.EditBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class CircleMomentFragment_ViewBinding<T extends CircleMomentFragment> implements Unbinder {
  protected T target;

  /**
   * Every lookup is required: a missing id or a wrong class throws, so the layout must supply
   * load_mask, refresh, recyclerView and editbar.
   */
  @UiThread
  public CircleMomentFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.editbar = Utils.findRequiredViewAsType(source, R.id.editbar, "field 'editbar'", EditBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // unbind is single-use; once target is null a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadMask = null;
    target.refresh = null;
    target.recyclerView = null;
    target.editbar = null;

    this.target = null;
  }
}

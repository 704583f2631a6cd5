/*
 * Binds the thirteen view fields of CircleUserActivity to the views of its layout, from the
 * header's avatar, names, counts and follow controls to the toolbar, list and refresh layout, and
 * nulls them in unbind. The binding keeps its target only between construction and unbind, and
 * unbind throws if called a second time.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.usercenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.luojiang.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.weavey.loading.lib.LoadingLayout;

public class CircleUserActivity_ViewBinding<T extends CircleUserActivity> implements Unbinder {
  protected T target;

  /**
   * Each lookup throws when its id is absent from source or the view is not of the named class;
   * the string argument names the field in that error.
   */
  @UiThread
  public CircleUserActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", ImageView.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nickName, "field 'nickName'", TextView.class);
    target.followNum = Utils.findRequiredViewAsType(source, R.id.follow_num, "field 'followNum'", TextView.class);
    target.fansNum = Utils.findRequiredViewAsType(source, R.id.fans_num, "field 'fansNum'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
    // The field toolbarLayout is bound to the id collapsing_layout, so its name gives no hint of
    // the id; a change to that id in the layout must be matched here.
    target.toolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'toolbarLayout'", CollapsingToolbarLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    target.headLayout = Utils.findRequiredViewAsType(source, R.id.head_layout, "field 'headLayout'", RelativeLayout.class);
    target.followBtn = Utils.findRequiredViewAsType(source, R.id.follow_btn, "field 'followBtn'", ImageView.class);
    target.tagFollow = Utils.findRequiredViewAsType(source, R.id.tag_follow, "field 'tagFollow'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeat unbind, which finds target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.headIcon = null;
    target.nickName = null;
    target.followNum = null;
    target.fansNum = null;
    target.toolbar = null;
    target.recyclerView = null;
    target.refresh = null;
    target.loadMask = null;
    target.toolbarLayout = null;
    target.appBar = null;
    target.headLayout = null;
    target.followBtn = null;
    target.tagFollow = null;

    // Clearing target drops the reference to the activity and makes any later unbind throw.
    this.target = null;
  }
}

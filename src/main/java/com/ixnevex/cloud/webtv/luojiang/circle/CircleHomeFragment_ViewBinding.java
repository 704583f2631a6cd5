/*
 * Wires a CircleHomeFragment's view fields to the views of its layout and clears them again. The
 * constructor looks up each field's view in the source view by id and class, and unbind nulls the
 * same fields. The binding holds its target only from construction until the first unbind.
 */
package com.ixnevex.cloud.webtv.luojiang.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.luojiang.R;
import com.jpeng.jptabbar.badgeview.BadgeRelativeLayout;
import com.weavey.loading.lib.LoadingLayout;

public class CircleHomeFragment_ViewBinding<T extends CircleHomeFragment> implements Unbinder {
  protected T target;

  /**
   * findRequiredViewAsType throws if the id is missing from source or the view is of another
   * class, so the layout must hold all eleven ids with matching classes; the string names the
   * field in that error.
   */
  @UiThread
  public CircleHomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.addTopic = Utils.findRequiredViewAsType(source, R.id.add_topic, "field 'addTopic'", ImageView.class);
    // message is bound as a BadgeRelativeLayout from the tab bar library, so the field's type must
    // accept that class.
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", BadgeRelativeLayout.class);
    target.topicMore = Utils.findRequiredViewAsType(source, R.id.topic_more, "field 'topicMore'", TextView.class);
    target.topicLayout = Utils.findRequiredViewAsType(source, R.id.topic_layout, "field 'topicLayout'", LinearLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
    // mTitle takes the id title; ids and field names meet only here, so renaming either one means
    // changing this line.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", TextView.class);
    target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.loadMask = Utils.findRequiredViewAsType(source, R.id.load_mask, "field 'loadMask'", LoadingLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.recyclerView = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.addTopic = null;
    target.message = null;
    target.topicMore = null;
    target.topicLayout = null;
    target.appBar = null;
    target.mTitle = null;
    target.collapsingLayout = null;
    target.loadMask = null;

    // Dropping the reference releases the fragment and makes any later unbind throw.
    this.target = null;
  }
}

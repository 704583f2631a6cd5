/*
 * Binds the four view fields of CircleComplainActivity to its layout by id and nulls them on
 * unbind. The source view must already hold all four ids, and unbind may run only once.
 */
package com.ixnevex.cloud.webtv.luojiang.circle.complain;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnevex.cloud.webtv.luojiang.R;

public class CircleComplainActivity_ViewBinding<T extends CircleComplainActivity> implements Unbinder {
  protected T target;

  /**
   * A missing id or a view of another class makes the lookup throw, naming the field in the
   * message.
   */
  @UiThread
  public CircleComplainActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.commit = Utils.findRequiredViewAsType(source, R.id.commit, "field 'commit'", TextView.class);
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", RadioGroup.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.commit = null;
    target.btnLayout = null;
    target.content = null;

    this.target = null;
  }
}

/*
 * Binds the user center layout's views to fields of a UserCenterFragment and sends clicks on nine
 * of them to the fragment's single onClick method. unbind undoes all of this. The constructor
 * looks up each view by id under source and stores it in the target's field. For each clickable
 * view it also keeps the view in a private field, so unbind can later remove that view's listener.
 * The constructor fills target and those private fields, and unbind clears them. unbind may
 * succeed only once per binding, because a second call finds target null and throws.
 */
package com.ixnevex.cloud.webtv.luojiang.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.example.myapplication.views.diyimage.DIYImageView;
import com.ixnevex.cloud.webtv.luojiang.R;

/**
 * T lets a subclass of UserCenterFragment be bound with its own type. target is non-null from
 * construction until unbind.
 */
public class UserCenterFragment_ViewBinding<T extends UserCenterFragment> implements Unbinder {
  protected T target;

  /**
   * Keeps the to_edit view so unbind can remove its click listener. The other view fields below do
   * the same for the other clickable views.
   */
  private View view2131690172;

  private View view2131690173;

  private View view2131690176;

  private View view2131690178;

  private View view2131690180;

  private View view2131690181;

  private View view2131690182;

  private View view2131690185;

  private View view2131690188;

  @UiThread
  public UserCenterFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click target is fetched once as a plain View and then
    // cast. The same reference can then be stored for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.to_edit, "field 'toEdit' and method 'onClick'");
    target.toEdit = Utils.castView(view, R.id.to_edit, "field 'toEdit'", TextView.class);
    view2131690172 = view;
    // All nine listeners forward to the same target.onClick. That method must tell the views apart
    // by the View it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that are only read, not clicked, are fetched and cast in one call. They keep no
    // private reference because there is no listener to remove later.
    target.headIcon = Utils.findRequiredViewAsType(source, R.id.head_icon, "field 'headIcon'", DIYImageView.class);
    target.userNickname = Utils.findRequiredViewAsType(source, R.id.user_nickname, "field 'userNickname'", TextView.class);
    target.userTip = Utils.findRequiredViewAsType(source, R.id.user_tip, "field 'userTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_layout, "field 'userLayout' and method 'onClick'");
    target.userLayout = Utils.castView(view, R.id.user_layout, "field 'userLayout'", RelativeLayout.class);
    view2131690173 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_scoop, "field 'userMyScoop' and method 'onClick'");
    target.userMyScoop = Utils.castView(view, R.id.user_my_scoop, "field 'userMyScoop'", LinearLayout.class);
    view2131690176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_scoop_follow, "field 'userScoopFollow' and method 'onClick'");
    target.userScoopFollow = Utils.castView(view, R.id.user_scoop_follow, "field 'userScoopFollow'", LinearLayout.class);
    view2131690178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_collection, "field 'userMyCollection' and method 'onClick'");
    target.userMyCollection = Utils.castView(view, R.id.user_my_collection, "field 'userMyCollection'", LinearLayout.class);
    view2131690180 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_my_activity, "field 'userMyActivity' and method 'onClick'");
    target.userMyActivity = Utils.castView(view, R.id.user_my_activity, "field 'userMyActivity'", LinearLayout.class);
    view2131690181 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
    target.mVersionName = Utils.findRequiredViewAsType(source, R.id.version_name, "field 'mVersionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_version, "field 'checkVersion' and method 'onClick'");
    target.checkVersion = Utils.castView(view, R.id.check_version, "field 'checkVersion'", LinearLayout.class);
    view2131690182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_setting, "field 'userSetting' and method 'onClick'");
    target.userSetting = Utils.castView(view, R.id.user_setting, "field 'userSetting'", LinearLayout.class);
    view2131690185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.inviteCode = Utils.findRequiredViewAsType(source, R.id.invite_code, "field 'inviteCode'", EditText.class);
    // The commit button is bound like the other click targets. The code typed into inviteCode,
    // bound just above, is read by the fragment's onClick, not by this binding.
    view = Utils.findRequiredView(source, R.id.commit_code_button, "field 'commitCodeButton' and method 'onClick'");
    target.commitCodeButton = Utils.castView(view, R.id.commit_code_button, "field 'commitCodeButton'", TextView.class);
    view2131690188 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userInviteCode = Utils.findRequiredViewAsType(source, R.id.user_invite_code, "field 'userInviteCode'", LinearLayout.class);
    target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
    target.userMyScoopTxt = Utils.findRequiredViewAsType(source, R.id.user_my_scoop_txt, "field 'userMyScoopTxt'", TextView.class);
    target.userMyFollowTxt = Utils.findRequiredViewAsType(source, R.id.user_my_follow_txt, "field 'userMyFollowTxt'", TextView.class);
  }

  /**
   * Reverses the constructor: it clears the target's view fields, detaches the nine listeners,
   * then forgets the target. CallSuper means a subclass overriding this must still call it.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against a repeated call. For example, if the fragment calls unbind once in
    // onDestroyView and again later, the second call throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field stops the fragment from holding views of a layout that is being torn
    // down.
    target.toEdit = null;
    target.headIcon = null;
    target.userNickname = null;
    target.userTip = null;
    target.userLayout = null;
    target.userMyScoop = null;
    target.userScoopFollow = null;
    target.userMyCollection = null;
    target.userMyActivity = null;
    target.textView = null;
    target.mVersionName = null;
    target.checkVersion = null;
    target.userSetting = null;
    target.inviteCode = null;
    target.commitCodeButton = null;
    target.userInviteCode = null;
    target.scrollview = null;
    target.userMyScoopTxt = null;
    target.userMyFollowTxt = null;

    // Each listener is removed before its reference is dropped. The anonymous listener captures
    // target, so leaving it on the view would keep the fragment reachable from that view.
    view2131690172.setOnClickListener(null);
    view2131690172 = null;
    view2131690173.setOnClickListener(null);
    view2131690173 = null;
    view2131690176.setOnClickListener(null);
    view2131690176 = null;
    view2131690178.setOnClickListener(null);
    view2131690178 = null;
    view2131690180.setOnClickListener(null);
    view2131690180 = null;
    view2131690181.setOnClickListener(null);
    view2131690181 = null;
    view2131690182.setOnClickListener(null);
    view2131690182 = null;
    view2131690185.setOnClickListener(null);
    view2131690185 = null;
    view2131690188.setOnClickListener(null);
    view2131690188 = null;

    // Cleared last, so the guard above rejects any later call.
    this.target = null;
  }
}

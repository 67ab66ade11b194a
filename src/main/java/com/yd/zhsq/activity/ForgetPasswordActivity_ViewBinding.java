/*
 * Connects the activity's fields to views found by id, and sends clicks on five views (back,
 * login, both code buttons, enter) to onViewClicked. The constructor looks up each view, casts it
 * into the matching field and, for clickable ones, sets a listener and keeps the view in a private
 * field. unbind clears the activity's fields and then removes those listeners through the kept
 * views. After unbind, target is null, and any further unbind call throws.
 */
package com.yd.zhsq.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.yd.zhsq.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind. The null check in unbind uses it to detect a
   * second call.
   */
  private ForgetPasswordActivity target;

  /**
   * These five views are kept here so their listeners can still be removed after the matching
   * target fields have been cleared.
   */
  private View ivBackClickable;
  private View tvLoginClickable;
  private View tvCodeClickable;
  private View tvCodeUnderscoreClickable;
  private View btnEnterClickable;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Uses the window's decor view as the search root. The layout must therefore already be set,
    // which BaseActivity ensures by calling initContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The description string names
    // the field and method in that error, so a layout without this view fails at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickable = view;
    // ButterKnife's debouncing listener filters rapid repeat clicks before calling doClick. All
    // clickable views share onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onViewClicked'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    tvLoginClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // etPhone has no click handler, so it is found and cast in one step and not kept for
    // unbinding.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onViewClicked'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordTwo = Utils.findRequiredViewAsType(source, R.id.et_password_two, "field 'etPasswordTwo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_enter, "field 'btnEnter' and method 'onViewClicked'");
    target.btnEnter = Utils.castView(view, R.id.btn_enter, "field 'btnEnter'", Button.class);
    btnEnterClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etNamePhone = Utils.findRequiredViewAsType(source, R.id.et_name_phone, "field 'etNamePhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_code_, "field 'tvCode_' and method 'onViewClicked'");
    target.tvCode_ = Utils.castView(view, R.id.tv_code_, "field 'tvCode_'", TextView.class);
    tvCodeUnderscoreClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llUserPhone = Utils.findRequiredViewAsType(source, R.id.ll_user_phone, "field 'llUserPhone'", LinearLayout.class);
    target.llUser = Utils.findRequiredViewAsType(source, R.id.ll_user, "field 'llUser'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // Guards against a second unbind, after which every reference here is already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding these views once the binding is
    // released.
    target.ivBack = null;
    target.tvLogin = null;
    target.etPhone = null;
    target.tvCode = null;
    target.etCode = null;
    target.etPassword = null;
    target.etPasswordTwo = null;
    target.btnEnter = null;
    target.etNamePhone = null;
    target.tvCode_ = null;
    target.llUserPhone = null;
    target.llUser = null;

    // Listeners are detached through the kept views because the target fields were nulled above.
    ivBackClickable.setOnClickListener(null);
    ivBackClickable = null;
    tvLoginClickable.setOnClickListener(null);
    tvLoginClickable = null;
    tvCodeClickable.setOnClickListener(null);
    tvCodeClickable = null;
    btnEnterClickable.setOnClickListener(null);
    btnEnterClickable = null;
    tvCodeUnderscoreClickable.setOnClickListener(null);
    tvCodeUnderscoreClickable = null;
  }
}

/*
 * Binds LoginActivity's views by id into the activity's fields and sends clicks on the login
 * button, the four text links and the six role rows to the activity's single onViewClicked. The
 * constructor does all lookups at once and unbind undoes them, after which this object can't be
 * reused. Six role icons and the two text inputs are bound as plain fields with no listener. The
 * clickable views are also kept here so their listeners can be removed even after the activity's
 * own fields are cleared.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind; a null value marks the bindings as
   * released.
   */
  private LoginActivity target;

  /**
   * Each clickable view is kept separately from the activity's field so unbind can still detach
   * its listener after those fields have been nulled.
   */
  private View btnLoginClickable;
  private View tvRegisterClickable;
  private View tvForgetClickable;
  private View tvFwxyClickable;
  private View tvYszcClickable;
  private View llWorkClickable;
  private View llPropertyClickable;
  private View llOwnerClickable;
  private View llShopClickable;
  private View llResidentClickable;
  private View llRiderClickable;

  /**
   * Searches the whole window's decor view, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // The activity is stored first because every listener and unbind reach it through this
    // binding.
    this.target = target;

    View view;
    // Role icons and text inputs get no listener; the description string only feeds the error
    // thrown when a required view is missing or has the wrong type.
    target.ivWork = Utils.findRequiredViewAsType(source, R.id.iv_work, "field 'ivWork'", ImageView.class);
    target.ivProperty = Utils.findRequiredViewAsType(source, R.id.iv_property, "field 'ivProperty'", ImageView.class);
    target.ivOwner = Utils.findRequiredViewAsType(source, R.id.iv_owner, "field 'ivOwner'", ImageView.class);
    target.ivShop = Utils.findRequiredViewAsType(source, R.id.iv_shop, "field 'ivShop'", ImageView.class);
    target.ivResident = Utils.findRequiredViewAsType(source, R.id.iv_resident, "field 'ivResident'", ImageView.class);
    target.ivRider = Utils.findRequiredViewAsType(source, R.id.iv_rider, "field 'ivRider'", ImageView.class);
    target.etUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUsername'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    // Clickable views are fetched as a plain View first, then cast for the field, because the same
    // View also gets the listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    btnLoginClickable = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap on login triggers only one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener forwards to the same handler, which receives the clicked view and has to
        // tell the views apart by it.
        target.onViewClicked(v);
      }
    });
    // The register, forget, fwxy and yszc links follow the same pattern as the login button:
    // field, saved view, debounced listener.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "field 'tvForget' and method 'onViewClicked'");
    target.tvForget = Utils.castView(view, R.id.tv_forget, "field 'tvForget'", TextView.class);
    tvForgetClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fwxy, "field 'tvFwxy' and method 'onViewClicked'");
    target.tvFwxy = Utils.castView(view, R.id.tv_fwxy, "field 'tvFwxy'", TextView.class);
    tvFwxyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yszc, "field 'tvYszc' and method 'onViewClicked'");
    target.tvYszc = Utils.castView(view, R.id.tv_yszc, "field 'tvYszc'", TextView.class);
    tvYszcClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The six role rows are bound the same way; each row is both a field on the activity and a
    // click source.
    view = Utils.findRequiredView(source, R.id.ll_work, "field 'llWork' and method 'onViewClicked'");
    target.llWork = Utils.castView(view, R.id.ll_work, "field 'llWork'", LinearLayout.class);
    llWorkClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_property, "field 'llProperty' and method 'onViewClicked'");
    target.llProperty = Utils.castView(view, R.id.ll_property, "field 'llProperty'", LinearLayout.class);
    llPropertyClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_owner, "field 'llOwner' and method 'onViewClicked'");
    target.llOwner = Utils.castView(view, R.id.ll_owner, "field 'llOwner'", LinearLayout.class);
    llOwnerClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop, "field 'llShop' and method 'onViewClicked'");
    target.llShop = Utils.castView(view, R.id.ll_shop, "field 'llShop'", LinearLayout.class);
    llShopClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_resident, "field 'llResident' and method 'onViewClicked'");
    target.llResident = Utils.castView(view, R.id.ll_resident, "field 'llResident'", LinearLayout.class);
    llResidentClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rider, "field 'llRider' and method 'onViewClicked'");
    target.llRider = Utils.castView(view, R.id.ll_rider, "field 'llRider'", LinearLayout.class);
    llRiderClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must run at most once; the activity's view fields are unusable afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // Because target is set to null right after this check, a second unbind fails here instead of
    // touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so the view tree is no
    // longer held through these fields.
    target.ivWork = null;
    target.ivProperty = null;
    target.ivOwner = null;
    target.ivShop = null;
    target.ivResident = null;
    target.ivRider = null;
    target.etUsername = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvRegister = null;
    target.tvForget = null;
    target.tvFwxy = null;
    target.tvYszc = null;
    target.llWork = null;
    target.llProperty = null;
    target.llOwner = null;
    target.llShop = null;
    target.llResident = null;
    target.llRider = null;

    // Each anonymous listener holds the activity, so listeners are detached before the saved views
    // are dropped.
    btnLoginClickable.setOnClickListener(null);
    btnLoginClickable = null;
    tvRegisterClickable.setOnClickListener(null);
    tvRegisterClickable = null;
    tvForgetClickable.setOnClickListener(null);
    tvForgetClickable = null;
    tvFwxyClickable.setOnClickListener(null);
    tvFwxyClickable = null;
    tvYszcClickable.setOnClickListener(null);
    tvYszcClickable = null;
    llWorkClickable.setOnClickListener(null);
    llWorkClickable = null;
    llPropertyClickable.setOnClickListener(null);
    llPropertyClickable = null;
    llOwnerClickable.setOnClickListener(null);
    llOwnerClickable = null;
    llShopClickable.setOnClickListener(null);
    llShopClickable = null;
    llResidentClickable.setOnClickListener(null);
    llResidentClickable = null;
    llRiderClickable.setOnClickListener(null);
    llRiderClickable = null;
  }
}

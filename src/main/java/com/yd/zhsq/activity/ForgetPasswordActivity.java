/*
 * Shared forgot-password screen. Clicks on the bound views go through onViewClicked, and
 * subclasses supply the three network steps: requestCode, checksumCode and sub. A TextCheck method
 * returning true is treated as a failed check. A code request validates the visible identity
 * field, starts the 60-second countdown and calls requestCode. Submit runs checkInfo, which
 * validates the passwords, the visible identity row and the code before handing off to
 * checksumCode. Each subclass decides how checksumCode leads on to sub.
 */
package com.yd.zhsq.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yd.zhsq.R;
import com.yd.zhsq.tool.TextCheck;

public abstract class ForgetPasswordActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_two)
    EditText etPasswordTwo;
    @BindView(R.id.btn_enter)
    Button btnEnter;
    @BindView(R.id.et_name_phone)
    EditText etNamePhone;
    @BindView(R.id.tv_code_)
    TextView tvCode_;
    @BindView(R.id.ll_user_phone)
    LinearLayout llUserPhone;
    @BindView(R.id.ll_user)
    LinearLayout llUser;

    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget_password);
    }

    /**
     * Empty by default, which keeps the layout's own row visibility. A subclass can override this
     * to switch which identity row is shown.
     */
    @Override
    protected void init() {
    }

    @OnClick({R.id.iv_back, R.id.tv_login, R.id.tv_code, R.id.tv_code_, R.id.btn_enter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_login:
                finish();
                break;
            case R.id.tv_code:
                // The countdown and the request start only when the phone check passes. tv_code_
                // does the same for the name-or-phone field.
                if (!TextCheck.checkPhone(activity, etPhone)) {
                    setTimer(tvCode);
                    requestCode();
                }
                break;
            case R.id.tv_code_:
                if (!TextCheck.checkNameOrPhone(activity, etNamePhone)) {
                    setTimer(tvCode_);
                    requestCode();
                }
                break;
            case R.id.btn_enter:
                checkInfo();
                break;
        }
    }

    private void checkInfo() {
        if (TextCheck.checkPassWord(activity, etPassword, etPasswordTwo)) return;
        // Only the identity row that is currently visible is validated. The owner variant hides
        // llUser and shows llUserPhone.
        if (llUser.getVisibility() == View.VISIBLE) {
            if (TextCheck.checkPhone(activity, etPhone)) return;
        }
        if (llUserPhone.getVisibility() == View.VISIBLE) {
            if (TextCheck.checkNameOrPhone(activity, etNamePhone)) return;
        }
        if (TextCheck.isNull(activity, etCode, "请输入验证码")) return;
        checksumCode();
    }

    protected abstract void requestCode();

    protected abstract void checksumCode();

    /**
     * Not called from this class. Each subclass calls it at the end of its own verification chain.
     */
    protected abstract void sub();
}

/*
 * Reuses the whole shop forgot-password flow and, in init, swaps its three endpoints and its
 * success toast for the registration ones.
 */
package com.yd.zhsq.activity;

import com.yd.zhsq.InterFace;

/**
 * 商城注册: 与商城忘记密码同一流程, 换成注册的接口
 */
public class RegisterShopActivity extends ForgetPasswordShopActivity {

    @Override
    protected void init() {
        codeUrl = InterFace.CODE_SC_REGISTER;
        checkUrl = InterFace.CHECK_CODE_SC_REGISTER;
        subUrl = InterFace.REGISTER_SC;
        succeed = "注册成功";
    }
}

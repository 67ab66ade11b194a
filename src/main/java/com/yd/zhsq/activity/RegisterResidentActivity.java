/*
 * Registers a resident by reusing ForgetPasswordResidentActivity's code request and code check and
 * replacing only the final steps. requestUserId, which is not needed for a new account, is turned
 * into a direct call to sub. sub posts mobile and password as form fields to the register endpoint
 * and closes the screen on status "1".
 */
package com.yd.zhsq.activity;

import com.alibaba.fastjson.JSON;
import com.yd.zhsq.InterFace;
import com.yd.zhsq.bean.BaseBean;
import com.yd.zhsq.tool.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 居民注册: 与居民忘记密码同样获取和验证验证码, 验证后注册
 */
public class RegisterResidentActivity extends ForgetPasswordResidentActivity {

    @Override
    protected void requestUserId() {
        // A new account has no user id to fetch yet, so registration goes ahead with phone and
        // password alone.
        sub();
    }

    @Override
    protected void sub() {
        // Form-encoded post, unlike the JSON bodies of the shop and owner screens; any status
        // other than "1" shows msg and keeps the screen open.
        OkHttpUtils.post()
                .url(InterFace.REGISTER_JMT)
                .addParams("mobile", etPhone.getText().toString())
                .addParams("password", etPassword.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtil.showShort(activity, "注册失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("1".equals(baseBean.getStatus())) {
                            ToastUtil.showShort(activity, "注册成功");
                            finish();
                        } else {
                            ToastUtil.showShort(activity, baseBean.getMsg());
                        }
                    }
                });
    }
}

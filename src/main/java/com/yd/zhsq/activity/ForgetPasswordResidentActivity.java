/*
 * Resets a resident account's password through a chain of four form POSTs, each started from the
 * previous one's success callback. requestCode asks for a code for the phone field and keeps the
 * id the server returns. checksumCode sends that id together with the typed code. If the code
 * passes, requestUserId looks up the user id by phone, stores it and calls sub, which posts the
 * new password. Every step treats status "1" as success, and the chain stops at the first step
 * that does not return it.
 */
package com.yd.zhsq.activity;

import com.alibaba.fastjson.JSON;
import com.yd.zhsq.bean.BaseBean;
import com.yd.zhsq.bean.LoginBean;
import com.yd.zhsq.tool.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ForgetPasswordResidentActivity extends ForgetPasswordActivity {

    /**
     * Holds the value from BaseBean.getCode on a successful send, which checksumCode pairs with
     * the code the user types.
     */
    private String codeId = "";
    /**
     * Set by requestUserId immediately before it calls sub, so within that chain sub sends the
     * freshly fetched id.
     */
    private String userId = "";


    @Override
    protected void requestCode() {
        // On any status other than "1" nothing is shown and codeId keeps its previous value.
        OkHttpUtils.post()
                .url("http://203.0.113.10:9999/api/api/login/checkPhone")
                .addParams("mobile", etPhone.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtil.showShort(activity, "获取验证码失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("1".equals(baseBean.getStatus())) {
                            codeId = baseBean.getCode();
                            ToastUtil.showShort(activity, "获取验证码成功");
                        }
                    }
                });
    }

    @Override
    protected void checksumCode() {
        // If requestCode never succeeded, codeId is still empty, and the pair is sent anyway for
        // the server to reject.
        OkHttpUtils.post()
                .url("http://203.0.113.10:9999/api/api/login/checkNumberCode")
                .addParams("id", codeId)
                .addParams("code", etCode.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure at this step is only logged; the user sees no message.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        if ("1".equals(baseBean.getStatus())) {
                            // A passed check does not submit yet; the user id must first be
                            // fetched by phone number.
                            requestUserId();
                        } else {
                            ToastUtil.showShort(activity, baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * Looks the account up by the current phone field text, so editing that field between steps
     * changes which account is fetched.
     */
    protected void requestUserId() {
        OkHttpUtils.post()
                .url("http://203.0.113.10:9999/api/people/login/forgetPassword")
                .addParams("mobile", etPhone.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                        // Only status "1" continues to sub; any other reply ends the chain without
                        // a message.
                        if ("1".equals(loginBean.getStatus())) {
                            userId = loginBean.getUser_id();
                            sub();
                        }
                    }
                });
    }

    @Override
    protected void sub() {
        // Only the first password field is sent, as new_password, with type fixed to "1".
        OkHttpUtils.post()
                .url("http://203.0.113.10:9999/api/people/login/updatePassword")
                .addParams("user_id", userId)
                .addParams("new_password", etPassword.getText().toString())
                .addParams("type", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtil.showShort(activity, "修改密码失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                        // Success is status "1", as in the earlier steps; both failure paths show
                        // the same fixed toast.
                        if ("1".equals(loginBean.getStatus())) {
                            ToastUtil.showShort(activity, "修改密码成功");
                            finish();
                        } else {
                            ToastUtil.showShort(activity, "修改密码失败");
                        }
                    }
                });
    }


}

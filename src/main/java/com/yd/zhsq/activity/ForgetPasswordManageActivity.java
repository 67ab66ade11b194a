/*
 * Staff forgot-password flow, built as a chain of four POSTs in which each step starts only from
 * the previous step's success callback. requestCode sends the phone number to CODE_JMT and keeps
 * the returned code id. checksumCode sends that id and the typed code to CHECK_CODE_JMT. On status
 * "1", requestUserId looks up the user id by phone at USER_ID_GZRY. On status "1" again, sub posts
 * the new password to UPDATE_PASSWORD_JMT and closes the screen on success. The fields codeId and
 * userId carry state between steps. init is not overridden, so the phone row of the base layout is
 * the one used.
 */
package com.yd.zhsq.activity;

import com.alibaba.fastjson.JSON;
import com.yd.zhsq.InterFace;
import com.yd.zhsq.bean.BaseBean;
import com.yd.zhsq.bean.LoginBean;
import com.yd.zhsq.tool.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public class ForgetPasswordManageActivity extends ForgetPasswordActivity {

    /**
     * Both start empty. If checksumCode runs before a successful requestCode, it sends an id of
     * "".
     */
    private String codeId = "";
    private String userId = "";

    @Override
    protected void requestCode() {
        OkHttpUtils
                .post()
                .url(InterFace.CODE_JMT)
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
                        // Status "1" means success. Any other status leaves codeId unchanged and
                        // shows no message.
                        if ("1".equals(baseBean.getStatus())) {
                            codeId = baseBean.getCode();
                            ToastUtil.showShort(activity, "获取验证码成功");
                        }
                    }
                });
    }

    @Override
    protected void checksumCode() {
        OkHttpUtils
                .post()
                .url(InterFace.CHECK_CODE_JMT)
                .addParams("id", codeId)
                .addParams("code", etCode.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network error here only logs, so the chain stops with no message to
                        // the user.
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // On any other status, the server's msg text is shown.
                        if ("1".equals(baseBean.getStatus())) {
                            requestUserId();
                        } else ToastUtil.showShort(activity, baseBean.getMsg());
                    }
                });
    }

    /**
     * Reads etPhone again at this point, so the lookup uses whatever the field holds now, not the
     * number the code was sent to.
     */
    protected void requestUserId() {
        OkHttpUtils
                .post()
                .url(InterFace.USER_ID_GZRY)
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
                        // A status other than "1" ends the chain without calling sub or showing a
                        // message.
                        if ("1".equals(loginBean.getStatus())) {
                            userId = loginBean.getUser_id();
                            sub();
                        }
                    }
                });
    }

    @Override
    protected void sub() {
        OkHttpUtils
                .post()
                .url(InterFace.UPDATE_PASSWORD_JMT)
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
                        // Status "1" ends the flow by closing the screen. Any other status keeps
                        // the screen open with a failure toast.
                        if ("1".equals(loginBean.getStatus())) {
                            ToastUtil.showShort(activity, "修改密码成功");
                            finish();
                        } else ToastUtil.showShort(activity, "修改密码失败");
                    }
                });
    }
}

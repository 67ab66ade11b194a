/*
 * Resets the password of a property-role account with two requests to the same front API.
 * requestCode looks the account up by the phone field and stores the returned user id in userId.
 * checksumCode does no check of its own and goes straight to sub, which posts that id, both
 * password fields and the typed code as one JSON body. Both requests carry the same fixed header
 * set, with req_time stamped when the request is built. sub depends on requestCode's reply having
 * arrived first, because userId stays empty until then.
 */
package com.yd.zhsq.activity;

import com.alibaba.fastjson.JSON;
import com.yd.zhsq.bean.BaseBean;
import com.yd.zhsq.bean.LoginBean;
import com.yd.zhsq.tool.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class ForgetPasswordPropertyActivity extends ForgetPasswordActivity {

    /**
     * Written only by requestCode's response callback; until that reply arrives, sub sends an
     * empty userId.
     */
    private String userId = "";

    @Override
    protected void requestCode() {
        // GET that sends the phone field's text as the "name" query parameter; req_time is
        // formatted as yyyyMMddHHmmss, fourteen digits, each time this builder runs.
        OkHttpUtils.get()
                .url("http://203.0.113.10:9999/frontapi/app/user.queryUser")
                .addHeader("app_id", "YOUR_APP_ID")
                .addHeader("transaction_id", "-1")
                .addHeader("sign", "1234567")
                .addHeader("user_id", "-1")
                .addHeader("Authorization", "")
                .addHeader("communityId", "")
                .addHeader("phoneId", "")
                .addHeader("req_time", getSystemTime("yyyyMMddHHmmss"))
                .addParams("name", etPhone.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtil.showShort(activity, "获取验证码失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // No result code is checked here, so whatever user id the parsed reply
                        // carries replaces the field.
                        LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                        userId = loginBean.getUserId();
                    }
                });
    }

    @Override
    protected void checksumCode() {
        // For this role the entered code is not verified separately; it travels inside sub's body
        // as msgCode and the server judges it.
        sub();
    }

    @Override
    protected void sub() {
        // fastjson serialises this map as a flat JSON object, so these keys become the field names
        // in the request body.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("password", etPassword.getText().toString());
        params.put("confirmPassword", etPasswordTwo.getText().toString());
        params.put("msgCode", etCode.getText().toString());
        OkHttpUtils.postString()
                .url("http://203.0.113.10:9999/frontapi/app/user.forgetPassword")
                .mediaType(MediaType.get("application/json; charset=utf-8"))
                .addHeader("app_id", "YOUR_APP_ID")
                .addHeader("transaction_id", "-1")
                .addHeader("sign", "1234567")
                .addHeader("user_id", "-1")
                .addHeader("Authorization", "")
                .addHeader("communityId", "")
                .addHeader("phoneId", "")
                .addHeader("req_time", getSystemTime("yyyyMMddHHmmss"))
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtil.showShort(activity, "修改失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // This API reports success as result "0". finish closes the screen only on
                        // that path; otherwise the server's own msg is shown with the longer
                        // toast.
                        if ("0".equals(baseBean.getResult())) {
                            ToastUtil.showShort(activity, "修改成功");
                            finish();
                        } else {
                            ToastUtil.showLong(activity, baseBean.getMsg());
                        }
                    }
                });
    }


}

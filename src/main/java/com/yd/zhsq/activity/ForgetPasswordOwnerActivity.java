/*
 * Owner forgot-password flow against the BASE_WY services, which expect a fixed set of request
 * headers. init shows the name-or-phone row and hides the phone row. requestCode does not itself
 * ask for an SMS here: it issues a GET to USER_ID_YZ with the entered name and keeps the user id
 * from the reply. checksumCode goes straight to sub, which posts the user id, both passwords and
 * the typed code as one JSON body. Success is read from result "0".
 */
package com.yd.zhsq.activity;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.yd.zhsq.InterFace;
import com.yd.zhsq.bean.BaseBean;
import com.yd.zhsq.bean.LoginBean;
import com.yd.zhsq.tool.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class ForgetPasswordOwnerActivity extends ForgetPasswordActivity {

    /**
     * Filled only by requestCode's response, so it stays empty until that GET returns.
     */
    private String userId = "";

    /**
     * Switches the form to the name-or-phone input. checkInfo and the tv_code_ button then
     * validate etNamePhone instead of etPhone.
     */
    @Override
    protected void init() {
        llUserPhone.setVisibility(View.VISIBLE);
        llUser.setVisibility(View.GONE);
    }

    @Override
    protected void requestCode() {
        // The header map is rebuilt on each call, so req_time holds the current time as a 14-digit
        // yyyyMMddHHmmss stamp.
        Map<String, String> headers = new HashMap<>();
        headers.put("app_id", "YOUR_APP_ID");
        headers.put("transaction_id", "-1");
        headers.put("sign", "YOUR_SIGN");
        headers.put("user_id", "-1");
        headers.put("req_time", getSystemTime("yyyyMMddHHmmss"));
        headers.put("Authorization", "");
        headers.put("communityId", "");
        headers.put("phoneId", "");
        OkHttpUtils
                .get()
                .url(InterFace.USER_ID_YZ)
                .headers(headers)
                .addParams("name", etNamePhone.getText().toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtil.showShort(activity, "获取验证码失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                        // Stored without checking any status in the reply. Unlike the staff flow,
                        // it reads getUserId, not getUser_id.
                        userId = loginBean.getUserId();
                    }
                });
    }


    @Override
    protected void checksumCode() {
        // No separate verification request is made. The typed code reaches the server inside sub's
        // body as msgCode.
        sub();
    }

    @Override
    protected void sub() {
        Map<String, String> headers = new HashMap<>();
        headers.put("app_id", "YOUR_APP_ID");
        headers.put("transaction_id", "-1");
        headers.put("sign", "YOUR_SIGN");
        headers.put("user_id", "-1");
        headers.put("req_time", getSystemTime("yyyyMMddHHmmss"));
        headers.put("Authorization", "");
        headers.put("communityId", "");
        headers.put("phoneId", "");

        // The map is serialized by fastjson into the JSON body. Being a HashMap, its key order in
        // that body is unspecified.
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("password", etPassword.getText().toString());
        params.put("confirmPassword", etPasswordTwo.getText().toString());
        params.put("msgCode", etCode.getText().toString());
        OkHttpUtils
                .postString()
                .url(InterFace.UPDATE_PASSWORD_YZ)
                .mediaType(MediaType.get("application/json; charset=utf-8"))
                .headers(headers)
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
                        // This service reports success as result "0", not status "1". On failure,
                        // the server's msg is shown as a long toast and the screen stays open.
                        if ("0".equals(baseBean.getResult())) {
                            ToastUtil.showShort(activity, "修改成功");
                            finish();
                        } else ToastUtil.showLong(activity, baseBean.getMsg());
                    }
                });
    }
}

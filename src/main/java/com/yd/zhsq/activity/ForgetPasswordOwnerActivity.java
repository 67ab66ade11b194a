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

    private String userId = "";

    @Override
    protected void init() {
        llUserPhone.setVisibility(View.VISIBLE);
        llUser.setVisibility(View.GONE);
    }

    @Override
    protected void requestCode() {
        Map<String, String> map = new HashMap<>();
        map.put("app_id", "YOUR_APP_ID");
        map.put("transaction_id", "-1");
        map.put("sign", "YOUR_SIGN");
        map.put("user_id", "-1");
        map.put("req_time", getSystemTime("yyyyMMddHHmmss"));
        map.put("Authorization", "");
        map.put("communityId", "");
        map.put("phoneId", "");
        OkHttpUtils
                .get()
                .url(InterFace.USER_ID_YZ)
                .headers(map)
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
                        userId = loginBean.getUserId();
                    }
                });
    }


    @Override
    protected void checksumCode() {
        sub();
    }

    @Override
    protected void sub() {
        Map<String, String> map = new HashMap<>();
        map.put("app_id", "YOUR_APP_ID");
        map.put("transaction_id", "-1");
        map.put("sign", "YOUR_SIGN");
        map.put("user_id", "-1");
        map.put("req_time", getSystemTime("yyyyMMddHHmmss"));
        map.put("Authorization", "");
        map.put("communityId", "");
        map.put("phoneId", "");

        Map<String, String> map1 = new HashMap<>();
        map1.put("userId", userId);
        map1.put("password", etPassword.getText().toString());
        map1.put("confirmPassword", etPasswordTwo.getText().toString());
        map1.put("msgCode", etCode.getText().toString());
        OkHttpUtils
                .postString()
                .url(InterFace.UPDATE_PASSWORD_YZ)
                .mediaType(MediaType.get("application/json; charset=utf-8"))
                .headers(map)
                .content(JSON.toJSONString(map1))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtil.showShort(activity, "修改失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean loginBean = JSON.parseObject(response, BaseBean.class);
                        if ("0".equals(loginBean.getResult())) {
                            ToastUtil.showShort(activity, "修改成功");
                            finish();
                        } else ToastUtil.showLong(activity, loginBean.getMsg());
                    }
                });
    }
}

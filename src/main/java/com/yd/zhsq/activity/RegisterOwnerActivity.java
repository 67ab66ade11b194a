/*
 * Registers an owner. The user taps the village field to pick a community from a list fetched from
 * the server, requests an SMS code with a GET, then submits community id, phone, code and password
 * as one JSON post. Unlike the shop flow, success here is judged by result "0" rather than status
 * "1". The code is not checked in a separate call because checksumCode runs sub directly and the
 * register call carries the code. The picked community id is kept in a field between the dialog
 * and the submit.
 */
package com.yd.zhsq.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.yd.zhsq.InterFace;
import com.yd.zhsq.R;
import com.yd.zhsq.bean.BaseBean;
import com.yd.zhsq.tool.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 业主注册: 选择小区, 手机验证码, 密码
 */
public class RegisterOwnerActivity extends ForgetPasswordActivity {

    /**
     * Made visible and clickable only on this screen, in init.
     */
    private TextView tvVillage;
    /**
     * Stays null until the user picks an entry in the village dialog.
     */
    private String communityId;

    @Override
    protected void init() {
        tvVillage = findViewById(R.id.tv_village);
        tvVillage.setVisibility(View.VISIBLE);
        tvVillage.setOnClickListener(v -> chooseVillage());
    }

    /**
     * Fetches the list again on every tap; if the request fails, only the stack trace is printed
     * and no dialog appears.
     */
    private void chooseVillage() {
        OkHttpUtils.get()
                .url(InterFace.VILLAGE_YZ)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Expects a data array of objects with "name" and "communityId"; names is
                        // filled in the same order, so a dialog position maps straight back to the
                        // array.
                        JSONArray villages = JSON.parseObject(response).getJSONArray("data");
                        String[] names = new String[villages.size()];
                        for (int i = 0; i < names.length; i++) {
                            names[i] = villages.getJSONObject(i).getString("name");
                        }
                        new AlertDialog.Builder(activity)
                                .setItems(names, (dialog, which) -> {
                                    communityId = villages.getJSONObject(which).getString("communityId");
                                    tvVillage.setText(names[which]);
                                })
                                .show();
                    }
                });
    }

    @Override
    protected void requestCode() {
        // The phone goes as a query parameter named "phone", whereas the shop flow sends "mobile".
        OkHttpUtils.get()
                .url(InterFace.CODE_YZ)
                .addParams("phone", etPhone.getText().toString())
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
                        // Here success is result "0"; status is not read.
                        if ("0".equals(baseBean.getResult())) {
                            ToastUtil.showShort(activity, "获取验证码成功");
                        } else {
                            ToastUtil.showShort(activity, baseBean.getMsg());
                        }
                    }
                });
    }

    /**
     * No separate check: the code travels with the register call, and the server's answer to that
     * call decides the outcome.
     */
    @Override
    protected void checksumCode() {
        sub();
    }

    @Override
    protected void sub() {
        Map<String, String> params = new HashMap<>();
        params.put("communityId", communityId);
        params.put("phone", etPhone.getText().toString());
        params.put("msgCode", etCode.getText().toString());
        params.put("password", etPassword.getText().toString());
        // Posted as a JSON body; a server refusal shows msg in a long toast and leaves the screen
        // open for another try.
        OkHttpUtils.postString()
                .url(InterFace.REGISTER_YZ)
                .mediaType(MediaType.get("application/json; charset=utf-8"))
                .content(JSON.toJSONString(params))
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
                        if ("0".equals(baseBean.getResult())) {
                            ToastUtil.showShort(activity, "注册成功");
                            finish();
                        } else {
                            ToastUtil.showLong(activity, baseBean.getMsg());
                        }
                    }
                });
    }
}

/*
 * Resets a shop user's password in three server calls, each posting a JSON body keyed by the phone
 * number: request a code, check the code, then send the code with the new password. All three
 * overridden steps go through one private post helper, which runs the next step only when the
 * reply's status is "1" and otherwise shows the server's msg. Checking the code chains straight
 * into sub, so a good code leads to the password update with no further tap.
 */
package com.yd.zhsq.activity;

import com.alibaba.fastjson.JSON;
import com.yd.zhsq.InterFace;
import com.yd.zhsq.bean.BaseBean;
import com.yd.zhsq.tool.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class ForgetPasswordShopActivity extends ForgetPasswordActivity {

    /**
     * The endpoints and the success text are non-final and read each time a request is built, so a
     * subclass that reassigns them, as RegisterShopActivity does in init, sends the same flow to
     * other URLs.
     */
    protected String codeUrl = InterFace.CODE_SC_PWD;
    protected String checkUrl = InterFace.CHECK_CODE_SC_PWD;
    protected String subUrl = InterFace.UPDATE_PASSWORD_SC;
    protected String succeed = "修改密码成功";

    @Override
    protected void requestCode() {
        post(codeUrl, params(), () -> ToastUtil.showShort(activity, "获取验证码成功"));
    }

    @Override
    protected void checksumCode() {
        Map<String, String> params = params();
        params.put("validCode", etCode.getText().toString());
        // On a passing check the callback calls sub, which sends the code a second time together
        // with the password.
        post(checkUrl, params, this::sub);
    }

    @Override
    protected void sub() {
        Map<String, String> params = params();
        params.put("validCode", etCode.getText().toString());
        params.put("password", etPassword.getText().toString());
        post(subUrl, params, () -> {
            ToastUtil.showShort(activity, succeed);
            finish();
        });
    }

    /**
     * Each call builds a fresh map, so keys added for one request never carry over to the next;
     * the phone text is sent untrimmed.
     */
    private Map<String, String> params() {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", etPhone.getText().toString());
        return params;
    }

    private void post(String url, Map<String, String> params, Runnable next) {
        OkHttpUtils.postString()
                .url(url)
                .mediaType(MediaType.get("application/json; charset=utf-8"))
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        ToastUtil.showShort(activity, "请求失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        BaseBean baseBean = JSON.parseObject(response, BaseBean.class);
                        // Only status "1" counts as success; any other value, null included, shows
                        // msg and stops the chain.
                        if ("1".equals(baseBean.getStatus())) {
                            next.run();
                        } else {
                            ToastUtil.showShort(activity, baseBean.getMsg());
                        }
                    }
                });
    }
}

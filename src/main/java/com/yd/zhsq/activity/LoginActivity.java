/*
 * Login screen for six roles shown as icons, where the selected index picks the login request, the
 * forgot-password page and the register page. init restores the saved user name, password and role
 * from preferences and highlights that role. The login button trims and validates the inputs, then
 * login dispatches on index to one of five request methods. Each shows progressDialog, sends the
 * credentials and, on success, calls loginSucceed, which saves the inputs and index and opens
 * MainActivity. The endpoints signal success in different ways: isEnabled for the shop, result "0"
 * for owner and property, and status "1" for resident and worker.
 */
package com.yd.zhsq.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.igexin.sdk.PushManager;
import com.yd.zhsq.R;
import com.yd.zhsq.bean.LoginBean;
import com.yd.zhsq.tool.PermissionUtil;
import com.yd.zhsq.tool.PreferenceUtils;
import com.yd.zhsq.tool.TextCheck;
import com.yd.zhsq.tool.ToastUtil;
import com.yd.zhsq.tool.UpdateUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

/**
 * 登陆注册
 */

public class LoginActivity extends BaseActivity {
    @BindView(R.id.iv_work)
    ImageView ivWork;
    @BindView(R.id.iv_property)
    ImageView ivProperty;
    @BindView(R.id.iv_owner)
    ImageView ivOwner;
    @BindView(R.id.iv_shop)
    ImageView ivShop;
    @BindView(R.id.iv_resident)
    ImageView ivResident;
    @BindView(R.id.iv_rider)
    ImageView ivRider;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.tv_fwxy)
    TextView tvFwxy;
    @BindView(R.id.tv_yszc)
    TextView tvYszc;
    @BindView(R.id.ll_work)
    LinearLayout llWork;
    @BindView(R.id.ll_property)
    LinearLayout llProperty;
    @BindView(R.id.ll_owner)
    LinearLayout llOwner;
    @BindView(R.id.ll_shop)
    LinearLayout llShop;
    @BindView(R.id.ll_resident)
    LinearLayout llResident;
    @BindView(R.id.ll_rider)
    LinearLayout llRider;

    /**
     * Array order is the role index that setModel and the login and navigation switches rely on: 0
     * work, 1 property, 2 owner, 3 shop, 4 resident, 5 rider.
     */
    private ImageView[] icons;
    /**
     * Currently selected role. It starts at 0, so the first setModel call clears icon 0's
     * background. It is saved under "index" after a successful login.
     */
    private int index = 0;
    /**
     * Holds either the saved value or the last trimmed input; it is written back to preferences
     * only after a successful login.
     */
    private String userName;
    private String passWord;


    @Override
    protected void initContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_login);
    }

    @Override
    protected void init() {
        PermissionUtil.requestAllPermissions(this);
        UpdateUtil.with(activity).checkUpdate("http://203.0.113.10:9999/api/staff/staff/getAndroid");
        // Must run before getPreference, because getPreference calls setModel, which indexes into
        // icons.
        initIcons();
        getPreference();
        // Both fields get empty strings when nothing has been saved, since getPreference reads
        // with "" as the default.
        etUsername.setText(userName);
        etPassword.setText(passWord);
    }

    private void initIcons() {
        icons = new ImageView[]{ivWork, ivProperty, ivOwner, ivShop, ivResident, ivRider};
    }

    /**
     * Valid input is 0 to 5, the size of icons. The old icon is cleared before the new one is
     * marked. For example, going from 1 to 2 unmarks icon 1, marks icon 2 and shows both links.
     * Because marking comes second, reselecting the same index leaves that icon selected.
     */
    private void setModel(int index) {
        icons[this.index].setBackgroundResource(R.drawable.icon_bg_unselected);
        icons[index].setBackgroundResource(R.drawable.icon_bg_selected);
        this.index = index;
        // The register and forgot links are shown only for owner (2), shop (3) and resident (4);
        // INVISIBLE keeps their space in the layout.
        tvRegister.setVisibility(index == 2 || index == 3 || index == 4 ?
                View.VISIBLE : View.INVISIBLE);
        tvForget.setVisibility(index == 2 || index == 3 || index == 4 ?
                View.VISIBLE : View.INVISIBLE);
    }

    @OnClick({R.id.tv_register, R.id.ll_work, R.id.ll_property, R.id.ll_owner, R.id.ll_shop, R.id
            .ll_resident, R.id.ll_rider, R.id.tv_forget, R.id.btn_login, R.id.tv_fwxy, R.id.tv_yszc})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_work:
                setModel(0);
                break;
            case R.id.ll_property:
                setModel(1);
                break;
            case R.id.ll_owner:
                setModel(2);
                break;
            case R.id.ll_shop:
                setModel(3);
                // Choosing shop opens the main screen at once with index 3 and closes this screen,
                // without any login request.
                gotoWeb();
                break;
            case R.id.ll_resident:
                setModel(4);
                break;
            case R.id.btn_login:
                // Trimmed values are checked and sent, and on success the same trimmed values are
                // saved.
                userName = etUsername.getText().toString().trim();
                passWord = etPassword.getText().toString().trim();
                // A true return from checkUserName stops the login; it is given the EditText
                // itself, not the trimmed userName.
                if (TextCheck.checkUserName(activity, etUsername)) {
                    return;
                }
                // TextUtils.isEmpty treats both null and "" as empty, so a password of only
                // spaces, trimmed to "", is caught here.
                if (TextUtils.isEmpty(passWord)) {
                    ToastUtil.showShort(activity, "请输入密码");
                    return;
                }
                login();
                break;
            case R.id.tv_forget:
                openForgetPassword();
                break;
            case R.id.tv_register:
                openRegister();
                break;
        }
    }

    /**
     * The link is visible only for indexes 2 to 4, so those cases are the ones reached from this
     * screen; index 0 would fall to the default page.
     */
    private void openForgetPassword() {
        Intent intent = new Intent();
        switch (index) {
            case 1:
                intent.setClass(activity, ForgetPasswordPropertyActivity.class);
                break;
            case 2:
                intent.setClass(activity, ForgetPasswordOwnerActivity.class);
                break;
            case 3:
                intent.setClass(activity, ForgetPasswordShopActivity.class);
                break;
            case 4:
                intent.setClass(activity, ForgetPasswordResidentActivity.class);
                break;
            case 5:
                // no target page is set for this role
                break;
            default:
                intent.setClass(activity, ForgetPasswordManageActivity.class);
                break;
        }
        // Request code 200 marks forgot-password and 100 marks register, but onActivityResult only
        // delegates, so neither result is handled here.
        startActivityForResult(intent, 200);
    }

    /**
     * Owner and shop have their own pages; every other index, including resident, gets the
     * resident register page.
     */
    private void openRegister() {
        Intent intent;
        switch (index) {
            case 2:
                intent = new Intent(activity, RegisterOwnerActivity.class);
                break;
            case 3:
                intent = new Intent(activity, RegisterShopActivity.class);
                break;
            default:
                intent = new Intent(activity, RegisterResidentActivity.class);
                break;
        }
        startActivityForResult(intent, 100);
    }

    /**
     * Indexes 0 and 5 both fall to the default branch and use the worker login.
     */
    private void login() {
        switch (index) {
            case 1:
                loginWy();
                break;
            case 2:
                loginYz();
                break;
            case 3:
                loginSc();
                break;
            case 4:
                loginJmt();
                break;
            default:
                loginGz();
                break;
        }
    }

    /**
     * 登陆商场
     */
    private void loginSc() {
        // The shop login sends a JSON body with appType "4" and loginType "0", instead of form or
        // query parameters.
        Map<String, String> params = new HashMap<>();
        params.put("appType", "4");
        params.put("loginType", "0");
        params.put("principal", userName);
        params.put("credentials", passWord);
        // The dialog is shown before the request, and both callbacks dismiss it first, so it
        // closes on error and on any reply.
        progressDialog.show();
        OkHttpUtils.postString()
                .url("http://203.0.113.10:9999/shopapi/login")
                .mediaType(MediaType.get("application/json; charset=utf-8"))
                .content(JSON.toJSONString(params))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        ToastUtil.showShort(activity, "登录失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                        // The shop reply is judged by its enabled flag, not by a result or status
                        // code.
                        if (loginBean.isEnabled()) {
                            // Shop, owner and property logins turn push off, while resident and
                            // worker logins bind a push alias to the user id.
                            PushManager.getInstance().turnOffPush(LoginActivity.this.getApplicationContext());
                            loginSucceed();
                        } else {
                            ToastUtil.showShort(activity, "登录失败");
                        }
                    }
                });
    }


    /**
     * 登陆业主
     */
    private void loginYz() {
        progressDialog.show();
        // The same header names as the property login, gathered in a map and passed with
        // headers(); the app_id value differs from the property login's.
        Map<String, String> headers = new HashMap<>();
        headers.put("app_id", "YOUR_APP_ID");
        headers.put("transaction_id", "-1");
        headers.put("sign", "1234567");
        headers.put("user_id", "-1");
        headers.put("req_time", getSystemTime("yyyyMMddHHmmss"));
        headers.put("Authorization", "");
        headers.put("communityId", "");
        headers.put("phoneId", "");
        OkHttpUtils.get()
                .url("http://203.0.113.10:9999/frontapi/app/user.ownerLoginService")
                .headers(headers)
                .addParams("name", userName)
                .addParams("password", passWord)
                .addParams("state", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        ToastUtil.showShort(activity, "登录失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                        // Result "0" is success here, and on failure the server's msg is shown.
                        if ("0".equals(loginBean.getResult())) {
                            PushManager.getInstance().turnOffPush(LoginActivity.this.getApplicationContext());
                            loginSucceed();
                        } else {
                            ToastUtil.showShort(activity, loginBean.getMsg());
                        }
                    }
                });
    }


    /**
     * 登陆物业
     */
    private void loginWy() {
        progressDialog.show();
        // GET with credentials as query parameters; unlike the owner login, a failed result shows
        // a fixed message instead of the server's msg.
        OkHttpUtils.get()
                .url("http://203.0.113.10:9999/frontapi/app/user.staffLoginService")
                .addHeader("app_id", "YOUR_STAFF_APP_ID")
                .addHeader("transaction_id", "-1")
                .addHeader("sign", "1234567")
                .addHeader("user_id", "-1")
                .addHeader("Authorization", "")
                .addHeader("communityId", "")
                .addHeader("phoneId", "")
                .addHeader("req_time", getSystemTime("yyyyMMddHHmmss"))
                .addParams("name", userName)
                .addParams("password", passWord)
                .addParams("state", "1")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        ToastUtil.showShort(activity, "登录失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                        if ("0".equals(loginBean.getResult())) {
                            PushManager.getInstance().turnOffPush(LoginActivity.this.getApplicationContext());
                            loginSucceed();
                        } else {
                            ToastUtil.showShort(activity, "登录失败");
                        }
                    }
                });
    }

    /**
     * 登陆常驻人口
     */
    private void loginJmt() {
        progressDialog.show();
        // Resident login is a form POST using the field name user_name; success is status "1".
        OkHttpUtils.post()
                .url("http://203.0.113.10:9999/api/people/login/login")
                .addParams("user_name", userName)
                .addParams("password", passWord)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        ToastUtil.showShort(activity, "登录失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                        if ("1".equals(loginBean.getStatus())) {
                            // The alias comes from the nested data object's user_id, whereas the
                            // worker login reads user_id from the top level of the reply.
                            PushManager.getInstance().bindAlias(LoginActivity.this.getApplicationContext(),
                                    loginBean.getData().getUser_id(), "bindAlias");
                            loginSucceed();
                        } else {
                            ToastUtil.showShort(activity, loginBean.getMsg());
                        }
                    }
                });
    }

    /**
     * 登陆工作人员
     */
    private void loginGz() {
        progressDialog.show();
        OkHttpUtils.post()
                .url("http://203.0.113.10:9999/api/staff/login/workerSignIn")
                .addParams("username", userName)
                .addParams("password", passWord)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        progressDialog.dismiss();
                        e.printStackTrace();
                        ToastUtil.showShort(activity, "登录失败");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        progressDialog.dismiss();
                        LoginBean loginBean = JSON.parseObject(response, LoginBean.class);
                        if ("1".equals(loginBean.getStatus())) {
                            // The user id for the alias is read from the top level of the parsed
                            // reply.
                            PushManager.getInstance().bindAlias(LoginActivity.this.getApplicationContext(),
                                    loginBean.getUser_id(), "bindAlias");
                            loginSucceed();
                        } else {
                            ToastUtil.showShort(activity, loginBean.getMsg());
                        }
                    }
                });
    }


    /**
     * Missing preferences give empty strings and role 0. The setModel call here runs with the
     * field index still at 0, so icon 0 is the one cleared.
     */
    private void getPreference() {
        userName = PreferenceUtils.getPrefString(activity, "userName", "");
        passWord = PreferenceUtils.getPrefString(activity, "passWord", "");
        setModel(PreferenceUtils.getPrefInt(activity, "index", 0));
    }


    /**
     * Called only from loginSucceed, so failed attempts never overwrite the saved name, password
     * or role.
     */
    private void setPreference() {
        PreferenceUtils.setPrefString(activity, "userName", userName);
        PreferenceUtils.setPrefString(activity, "passWord", passWord);
        PreferenceUtils.setPrefInt(activity, "index", index);
    }


    /**
     * Preferences are saved before gotoWeb, because gotoWeb finishes this activity.
     */
    private void loginSucceed() {
        setPreference();
        gotoWeb();
    }


    /**
     * The role index travels to MainActivity as the "index" extra, and finish removes the login
     * screen from the back stack.
     */
    private void gotoWeb() {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("index", index);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results from the forgot-password and register screens are not handled beyond the base
        // call.
        super.onActivityResult(requestCode, resultCode, data);
    }
}

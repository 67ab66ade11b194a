/*
 * Builds every page and API address the app calls by joining path strings onto one host root, so
 * changing SERVER_IP moves all of them at once. Five H5 page roots come first. Then come three API
 * families: BASE_ZZ (/api/) serves both staff and 集民通 endpoints, BASE_SC (/shopapi/) serves the
 * shop, and BASE_WY (/frontapi/app/) serves property and owner endpoints. Because every field is a
 * static final String built only from constants, each is a compile-time constant. Classes that use
 * these fields must therefore be recompiled after a change here.
 */
package com.yd.zhsq;

public class InterFace {
    /**
     * Host root with scheme and port and no trailing slash, so each suffix appended to it starts
     * with "/".
     */
    private static final String SERVER_IP = "http://203.0.113.1:9999";

    //=======网页====================================================
    public static final String H5_SC = SERVER_IP + "/shopapp/#/";//社区商城
    public static final String H5_JMT = SERVER_IP + "/residentapp/index.html#/";//集民通网页
    public static final String H5_GZRY = SERVER_IP + "/manageapp/#/";//工作人员网页
    public static final String H5_YZ = SERVER_IP + "/ownerapp#/";//业主网页
    public static final String H5_WY = SERVER_IP + "/propertyapp/#/";//物业网页

    /**
     * Ends with "/", so endpoint suffixes here carry no leading slash. For example, LOGIN_GZRY
     * resolves to SERVER_IP + "/api/staff/login/workerSignIn".
     */
    public static final String BASE_ZZ = SERVER_IP + "/api/";
    public static final String LOGIN_GZRY = BASE_ZZ + "staff/login/workerSignIn";//工作人员登录
    public static final String USER_ID_GZRY = BASE_ZZ + "people/login/staffMemberForgetPassword";//小区工作人员忘记密码获取id
    public static final String CHECKUPDATE = BASE_ZZ + "staff/staff/getAndroid";//版本更新
    public static final String UPLOAD_ZZ = BASE_ZZ + "Api/fileUpload/setFile";//上传文件

    public static final String BASE_SC = SERVER_IP + "/shopapi/";//商城
    public static final String REGISTER_SC = BASE_SC + "user/registerOrBindUser";//注册用户
    public static final String LOGIN_SC = BASE_SC + "login";//登录
    public static final String CHECK_CODE_SC_REGISTER = BASE_SC + "user/checkRegisterSms";//验证注册验证码
    public static final String CHECK_CODE_SC_PWD = BASE_SC + "user/checkUpdatePwdSms";//验证忘记密码验证码
    public static final String CODE_SC_REGISTER = BASE_SC + "user/sendRegisterSms";//获取注册验证码
    public static final String CODE_SC_PWD = BASE_SC + "sms/sendUpdatePwdCode";//忘记密码获取验证码
    public static final String UPDATE_PASSWORD_SC = BASE_SC + "user/updatePwd";//商城修改密码


    public static final String LOGIN_JMT = BASE_ZZ + "people/login/login";//集民通登录
    public static final String CODE_JMT = BASE_ZZ + "api/login/checkPhone";//获取验证码
    public static final String CHECK_CODE_JMT = BASE_ZZ + "api/login/checkNumberCode";//验证码验证
    public static final String REGISTER_JMT = BASE_ZZ + "people/login/register";//注册用户
    public static final String USER_ID_JMT = BASE_ZZ + "people/login/forgetPassword";//忘记密码获取id
    public static final String UPDATE_PASSWORD_JMT = BASE_ZZ + "people/login/updatePassword";//忘记密码修改


    /**
     * Endpoints in this family are dotted service names appended as a single path segment, for
     * example ".../frontapi/app/user.ownerLoginService".
     */
    public static final String BASE_WY = SERVER_IP + "/frontapi/app/";//物业、业主
    public static final String LOGIN_WY = BASE_WY + "user.staffLoginService";//工作人员登录
    public static final String VILLAGE_YZ = BASE_WY + "community.queryCommunity";//用户搜索小区
    public static final String CODE_YZ = BASE_WY + "catpcha.appCatpcha";//获取注册验证码
    public static final String REGISTER_YZ = BASE_WY + "user.ownerRegisterBind";//用户注册
    public static final String LOGIN_YZ = BASE_WY + "user.ownerLoginService";//用户登录
    public static final String USER_ID_YZ = BASE_WY + "user.queryUser";//忘记密码业主获取id
    public static final String UPDATE_PASSWORD_YZ = BASE_WY + "user.forgetPassword";//业主修改密码
}

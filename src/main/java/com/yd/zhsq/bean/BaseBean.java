/*
 * Common reply envelope that fastjson fills from server JSON. Endpoints signal success in
 * different fields, some by status "1" and some by result "0", and msg carries the text shown when
 * a call fails.
 */
package com.yd.zhsq.bean;

public class BaseBean {
    private String status;
    private String code;
    private String result;
    private String msg;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}

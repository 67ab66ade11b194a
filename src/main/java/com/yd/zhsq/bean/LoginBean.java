/*
 * Login reply built on the common envelope, with an enabled flag and a user id that may arrive in
 * any of three places: top-level user_id, top-level userId, or user_id inside data. A caller reads
 * whichever of these a given reply fills.
 */
package com.yd.zhsq.bean;

public class LoginBean extends BaseBean {
    private boolean enabled;
    private String user_id;
    private String userId;
    private DataBean data;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Nested object for replies that put the user id under data.
     */
    public static class DataBean {
        private String user_id;

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}

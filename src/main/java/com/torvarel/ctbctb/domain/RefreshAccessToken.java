/*
 * Holds a token-refresh result with a nested DataItem of access token, refresh token and password
 * flag, using hand-written accessors instead of Lombok.
 */
package com.torvarel.ctbctb.domain;

public class RefreshAccessToken {
    private DataItem data;
    private String msg;
    /**
     * Boxed Integer and Boolean, so unlike the int and boolean fields of the other classes these
     * stay null when unset.
     */
    private Integer status;
    private Boolean success;

    public DataItem getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Integer getStatus() {
        return status;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(DataItem data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    /**
     * A non-static inner class, so each DataItem needs an enclosing RefreshAccessToken instance,
     * created as outer.new DataItem(); neither class implements Serializable.
     */
    public class DataItem {
        private String accessToken;
        private Boolean havingPassword;
        private String refreshToken;

        public String getAccessToken() {
            return accessToken;
        }

        public Boolean getHavingPassword() {
            return havingPassword;
        }

        public String getRefreshToken() {
            return refreshToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public void setHavingPassword(Boolean havingPassword) {
            this.havingPassword = havingPassword;
        }

        public void setRefreshToken(String refreshToken) {
            this.refreshToken = refreshToken;
        }
    }
}

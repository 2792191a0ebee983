/*
 * A bean whose getters and setters store and return each field unchanged, with no checks or
 * defaults.
 */
package com.torvarel.ctbctb.domain;

/**
 * Reply of /authorize/verify/access/token. Boxed fields stay null when unset, as in
 * RefreshAccessToken.
 */
public class ValidAccessToken {
    private String msg;
    private Integer status;
    private Boolean success;

    public String getMsg() {
        return msg;
    }

    /**
     * Unboxing this when status was never set throws NullPointerException, so compare with equals
     * or check for null first.
     */
    public Integer getStatus() {
        return status;
    }

    public Boolean getSuccess() {
        return success;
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
}

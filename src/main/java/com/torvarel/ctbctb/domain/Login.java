/*
 * Holds a login result with status, message, success flag and a nested DataBean of username and
 * tokens.
 */
package com.torvarel.ctbctb.domain;

import lombok.Data;

import java.io.Serializable;

@Data
public class Login implements Serializable {

    private int status;
    private String msg;
    private boolean success;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private String username;
        private String accessToken;
        private String refreshToken;
        /**
         * Kept as an int here, while RefreshAccessToken stores havingPassword as a Boolean.
         */
        private int havingPassword;
    }
}

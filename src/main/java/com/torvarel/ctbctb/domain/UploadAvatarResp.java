/*
 * Carries status, message, success flag and a payload holding one avatar string; Lombok generates
 * accessors, equals, hashCode and toString.
 */
package com.torvarel.ctbctb.domain;

import lombok.Data;

import java.io.Serializable;

@Data
public class UploadAvatarResp implements Serializable {

    private int status;
    private String msg;
    private boolean success;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private String avatar;
    }
}

/*
 * Carries status, message, success flag and a payload holding a path string and a content string;
 * Lombok's @Data generates the accessors.
 */
package com.torvarel.ctbctb.domain;

import lombok.Data;

import java.io.Serializable;

@Data
public class UploadImageResp implements Serializable {

    private int status;
    private String msg;
    private boolean success;
    private DataBean data;

    @Data
    public static class DataBean implements Serializable {

        private String path;
        private String content;
    }
}

/*
 * Carries a version-check reply: a status, message and success flag around a DataBean of version,
 * update, force and content text. Lombok @Data supplies the accessors, equals and hashCode.
 */
package com.torvarel.ctbctb.domain;

import java.io.Serializable;

import lombok.Data;

@Data
public class VersionResp implements Serializable {

    private int status;
    private String msg;
    private boolean success;
    private DataBean data;

    /**
     * Lombok's generated equals asks the other object's canEqual, so any instance of this type
     * passes that check.
     */
    public boolean canEqual(Object o) {
        return o instanceof VersionResp;
    }

    @Data
    public static class DataBean implements Serializable {

        private String content2;
        private String content1;
        private String force;
        private String isupdate;
        private String version;
        private String content;

        public boolean canEqual(Object o) {
            return o instanceof DataBean;
        }
    }
}

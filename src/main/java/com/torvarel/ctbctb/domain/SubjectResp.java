/*
 * Wraps a list of subject entries, each pairing a name with an int id, alongside status, message
 * and success flag.
 */
package com.torvarel.ctbctb.domain;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class SubjectResp implements Serializable {

    private int status;
    private String msg;
    private boolean success;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String subjectName;
        private int subjectId;
    }
}

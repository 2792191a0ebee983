/*
 * Wraps a list of entries, each a name with province, city and area, alongside status, message and
 * success flag; Lombok generates accessors.
 */
package com.torvarel.ctbctb.domain;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class SchoolResp implements Serializable {

    private int status;
    private String msg;
    private boolean success;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable {

        private String name;
        private String province;
        private String city;
        private String area;
    }
}

/*
 * Models a reply listing education levels and their grades. It uses int ids where BooksResp uses a
 * String education id and an Integer grade id. Lombok @Data generates the accessors, and each
 * nested class is Serializable so the whole reply serializes.
 */
package com.torvarel.ctbctb.domain;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class GradeResp implements Serializable {

    private int status;
    private String msg;
    private boolean success;
    private List<DataBean> data;

    @Data
    public static class DataBean implements Serializable{

        private String educationName;
        private int educationId;
        private List<GradeListBean> gradeList;

        @Data
        public static class GradeListBean implements Serializable {

            private String gradeName;
            private int gradeId;
        }
    }
}

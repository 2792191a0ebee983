/*
 * Holds a reply's status, message, success flag and list of Examination objects, with accessors
 * from Lombok @Data.
 */
package com.torvarel.ctbctb.domain;

import com.torvarel.ctbctb.entity.Examination;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class ExaminationResp implements Serializable {

    private int status;
    private String msg;
    private boolean success;
    private List<Examination> data;
}

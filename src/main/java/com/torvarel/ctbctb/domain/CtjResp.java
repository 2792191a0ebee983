/*
 * Lombok-generated accessors give this serializable reply its status, message, success flag and
 * list of Ctj records.
 */
package com.torvarel.ctbctb.domain;

import com.torvarel.ctbctb.entity.Ctj;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class CtjResp implements Serializable {

    private int status;
    private String msg;
    private boolean success;
    private List<Ctj> data;
}

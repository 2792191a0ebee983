/*
 * Carries a reply's status code, message and success flag, with Lombok-generated accessors.
 */
package com.torvarel.ctbctb.domain;

import lombok.Data;

import java.io.Serializable;

@Data
public class CommonResp implements Serializable {
    private int status;
    private String msg;
    private boolean success;
}

package com.torvarel.ctbctb.domain;

import com.torvarel.ctbctb.entity.Ctj;

import lombok.Data;

import java.util.List;

@Data
public class CtjResp {

    private int status;
    private String msg;
    private List<Ctj> data;
}

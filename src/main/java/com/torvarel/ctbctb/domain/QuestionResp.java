/*
 * Wraps a list of Question entities with status, message and success flag; Lombok generates its
 * accessors.
 */
package com.torvarel.ctbctb.domain;

import com.torvarel.ctbctb.entity.Question;

import lombok.Data;

import java.io.Serializable;
import java.util.List;

@Data
public class QuestionResp implements Serializable {

    private int status;
    private String msg;
    private boolean success;
    private List<Question> data;
}

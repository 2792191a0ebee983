package com.torvarel.ctbctb.domain;

import com.torvarel.ctbctb.entity.User;

import lombok.Data;

import java.io.Serializable;

/**
 * Reply of /api/user/student/extend: the common status fields and the student's profile.
 */
@Data
public class UserResp implements Serializable {

    private int status;
    private String msg;
    private boolean success;
    private User data;
}

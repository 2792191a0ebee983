package com.torvarel.ctbctb.entity;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * What the SMS login screen collects: the mobile number and the code sent to it.
 */
@Data
@NoArgsConstructor
public class LoginByMobile implements Serializable {
    private String mobile;
    private String code;
}

package com.torvarel.ctbctb.entity;

import java.io.Serializable;

import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * What the password login screen collects: the mobile number and the password.
 */
@Data
@NoArgsConstructor
public class LoginByPassword implements Serializable {
    private String mobile;
    private String password;
}

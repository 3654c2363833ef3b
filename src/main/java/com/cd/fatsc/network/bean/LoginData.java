/*
 * Holds one token string, read-only here and null until set.
 */
package com.cd.fatsc.network.bean;

public class LoginData {
    private String token;

    public String getToken() {
        return token;
    }
}

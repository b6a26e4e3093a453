/*
 * Gson sets each field from the key of the same name. A flag missing from the answer reads as
 * false, which the login screen treats as a refusal.
 */
package com.prinofen.businessworld.Model;

/**
 * The server's answer to sign-up and login: the flag, a message, and the user's id, referral code
 * and name.
 */
public class SignupResponse {
    private boolean flag;
    private String msg;
    private String user_id;
    private String ref_code;
    private String user_name;

    public boolean getFlag() {
        return flag;
    }

    public String getMsg() {
        return msg;
    }

    public String getUser_id() {
        return user_id;
    }

    public String getRef_code() {
        return ref_code;
    }

    public String getUser_name() {
        return user_name;
    }
}

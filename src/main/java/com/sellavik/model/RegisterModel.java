package com.sellavik.model;

/**
 * Answer of register, OTP check, login and user details: the user, plus a code when a
 * registration is refused ("2" = already registered, "1" = unknown sponsor code).
 */
public class RegisterModel extends BaseModel {

    private String code;
    private UserModel data;

    public String getCode() {
        return code;
    }

    public UserModel getData() {
        return data;
    }
}

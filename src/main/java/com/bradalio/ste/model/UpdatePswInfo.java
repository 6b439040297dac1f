package com.bradalio.ste.model;

public class UpdatePswInfo {
    private boolean isSuccess;
    private int code;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public int getCode() {
        return code;
    }
}

package com.bradalio.ste.model;

public class CompleteInfo {
    private boolean isSuccess;
    private int code;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public int getCode() {
        return code;
    }
}

/*
 * Shared status part of each server answer, a success flag, a code and a message, which each
 * answer type extends with its own result field.
 */
package com.bradalio.ste.model;

/**
 * 服务器应答的公共部分 {"isSuccess", "code", "msg", "result"}
 */
public class BaseInfo {
    private boolean isSuccess;
    private int code;
    private String msg;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}

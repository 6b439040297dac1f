package com.bradalio.ste.model;

public class RegisterInfo {
    private boolean isSuccess;
    private int code;
    private String msg;
    private ResultBean result;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;

        public int getId() {
            return id;
        }
    }
}

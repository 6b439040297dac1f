package com.bradalio.ste.model;

import java.util.List;

public class CategoryInfo {
    private boolean isSuccess;
    private int code;
    private List<ResultBean> result;

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public int getCode() {
        return code;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private String dictCode;
        private String dictName;

        public String getDictCode() {
            return dictCode;
        }

        public String getDictName() {
            return dictName;
        }
    }
}

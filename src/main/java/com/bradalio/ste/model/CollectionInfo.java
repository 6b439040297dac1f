package com.bradalio.ste.model;

import java.util.List;

public class CollectionInfo {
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
        private int id;
        private String title;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }
}

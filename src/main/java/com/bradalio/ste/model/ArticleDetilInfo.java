/*
 * Holds the article detail answer: a page path plus collect and like flags as ints; the article
 * test sends 1 for set and 0 for unset.
 */
package com.bradalio.ste.model;

public class ArticleDetilInfo extends BaseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private String viewUrl;
        private int isCollect;
        private int isLike;

        public String getViewUrl() {
            return viewUrl;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public int getIsLike() {
            return isLike;
        }
    }
}

/*
 * Holds an article list answer whose result is a list of entries with id, title and letter;
 * ArticleAdapter shows only the title.
 */
package com.bradalio.ste.model;

import java.util.List;

public class ArticleInfo extends BaseInfo {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String title;
        private String letter;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getLetter() {
            return letter;
        }
    }
}

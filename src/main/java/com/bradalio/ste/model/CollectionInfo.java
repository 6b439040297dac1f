/*
 * Holds the collection list answer, a list of entries with an id and a title; MyCollectionAdapter
 * shows the title.
 */
package com.bradalio.ste.model;

import java.util.List;

public class CollectionInfo extends BaseInfo {
    private List<ResultBean> result;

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

/*
 * Holds the category list answer; CategoryAdapter shows each dictName, and the main screen test
 * expects a tapped row's dictCode and dictName passed on.
 */
package com.bradalio.ste.model;

import java.util.List;

public class CategoryInfo extends BaseInfo {
    private List<ResultBean> result;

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

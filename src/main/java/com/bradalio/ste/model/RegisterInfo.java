/*
 * An answer whose result holds nothing but an integer id, read with getId.
 */
package com.bradalio.ste.model;

public class RegisterInfo extends BaseInfo {
    private ResultBean result;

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

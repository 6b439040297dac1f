/*
 * Holds the user answer, whose result carries the id and account fields the server sends, password
 * included. In the login test these values end up in preferences, except that the password is
 * stored as a hex string, not as received.
 */
package com.bradalio.ste.model;

public class UserInfo extends BaseInfo {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {
        private int id;
        private String email;
        private String password;
        private String name;
        private String hospital;
        private String profession;
        private String deparment;

        public int getId() {
            return id;
        }

        public String getEmail() {
            return email;
        }

        public String getPassword() {
            return password;
        }

        public String getName() {
            return name;
        }

        public String getHospital() {
            return hospital;
        }

        public String getProfession() {
            return profession;
        }

        public String getDeparment() {
            return deparment;
        }
    }
}

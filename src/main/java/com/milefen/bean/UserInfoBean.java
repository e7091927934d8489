/*
 * Holds a result_code, a result_message, a download_url and result_user, the user's profile. The
 * profile has an id, nickname, head picture, phone, rank name, balance, integral, alipaynum and
 * real name, plus three int flags.
 */
package com.milefen.bean;

public class UserInfoBean {
    private int result_code;
    private String result_message;
    private String download_url;
    private ResultUserBean result_user;
    public int getResult_code() { return result_code; }
    public String getResult_message() { return result_message; }
    public String getDownload_url() { return download_url; }
    public ResultUserBean getResult_user() { return result_user; }

    public static class ResultUserBean {
        private String id;
        private String nickname;
        private String head;
        private String phone;
        private String rankName;
        /**
         * balance and integral are strings; parse them before any arithmetic.
         */
        private String balance;
        private String integral;
        private int is_rank;
        /**
         * is_rank, is_credit and is_accredit are ints, not booleans, and each reads 0 when unset.
         */
        private int is_credit;
        private int is_accredit;
        private String alipaynum;
        private String real_name;
        public String getId() { return id; }
        public String getNickname() { return nickname; }
        public String getHead() { return head; }
        public String getPhone() { return phone; }
        public String getRankName() { return rankName; }
        public String getBalance() { return balance; }
        public String getIntegral() { return integral; }
        public int getIs_rank() { return is_rank; }
        public int getIs_credit() { return is_credit; }
        /**
         * Despite its boolean-style name, isIs_accredit returns the int flag.
         */
        public int isIs_accredit() { return is_accredit; }
        public String getAlipaynum() { return alipaynum; }
        public String getReal_name() { return real_name; }
    }
}

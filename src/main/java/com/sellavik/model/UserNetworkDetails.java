/*
 * Reply listing the members of one referral level under data, each with a first name and a contact
 * number as Strings.
 */
package com.sellavik.model;

import java.util.List;

/**
 * The members of one level of the caller's referral tree.
 */
public class UserNetworkDetails extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Kept as text, so leading zeros or a plus sign survive.
         */
        private String contactnumber;
        private String firstname;

        public String getContactnumber() {
            return contactnumber;
        }

        public String getFirstname() {
            return firstname;
        }
    }
}

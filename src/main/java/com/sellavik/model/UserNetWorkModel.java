package com.sellavik.model;

import java.util.List;

/**
 * The caller's referral tree, one entry per level with its active and inactive member counts.
 */
public class UserNetWorkModel extends BaseModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String level;
        private String activeusers;
        private String inactiveusers;

        public String getLevel() {
            return level;
        }

        public String getActiveusers() {
            return activeusers;
        }

        public String getInactiveusers() {
            return inactiveusers;
        }
    }
}

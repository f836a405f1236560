package com.sellavik.model;

import java.util.ArrayList;

/**
 * The caller's lucky-wheel chances. With none left, error is true and timer is the number of
 * milliseconds until the next ones.
 */
public class GameModel extends BaseModel {

    private long timer;
    private ArrayList<DataBean> data;

    public long getTimer() {
        return timer;
    }

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * One chance: the wheel label it lands on and the id that claims it.
     */
    public static class DataBean {

        private String value;
        private String pointprocessingid;

        public String getValue() {
            return value;
        }

        public String getPointprocessingid() {
            return pointprocessingid;
        }
    }
}

/*
 * Holds the parsed latest-news answer: the shared error flag and message plus a list of items.
 * Each item has a title, long text and short text in English and Hindi, and an image.
 */
package com.sellavik.model;

import java.util.ArrayList;

/**
 * The latest news, each item in English and Hindi.
 */
public class LatestNewsResponseModel extends BaseModel {

    private ArrayList<DataBean> data;

    public ArrayList<DataBean> getData() {
        return data;
    }

    /**
     * "discretion" is the server's spelling of description. image is a URL, possibly empty.
     */
    public static class DataBean {

        /**
         * There are no setters, so these fields can only be filled by a parser that sets them by
         * name. Each field name must match the server's key exactly.
         */
        private String title;
        private String title_hindi;
        private String discretion_english;
        private String discretion_hindi;
        private String short_discretion;
        private String short_discretion_hindi;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getTitle_hindi() {
            return title_hindi;
        }

        public String getDiscretion_english() {
            return discretion_english;
        }

        public String getDiscretion_hindi() {
            return discretion_hindi;
        }

        public String getShort_discretion() {
            return short_discretion;
        }

        public String getShort_discretion_hindi() {
            return short_discretion_hindi;
        }

        public String getImage() {
            return image;
        }
    }
}

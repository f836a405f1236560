/*
 * Wraps the news list under data; an absent data field leaves it null.
 */
package com.sellavik.model;

import java.util.ArrayList;

/**
 * The dashboard news list.
 */
public class NewsResponseModel {

    private ArrayList<NewsModel> data;

    public ArrayList<NewsModel> getData() {
        return data;
    }
}

package com.sellavik.model;

/**
 * One dashboard news item; image is a URL, possibly empty.
 */
public class NewsModel {

    private String title;
    private String message;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }
}

package com.sellavik.model;

/**
 * One zodiac sign of the local list: its name (sent to the horoscope API), Hindi name and image
 * resource id.
 */
public class HorosocopeModel {

    private String name;
    private String hindi_name;
    private int images;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHindi_name() {
        return hindi_name;
    }

    public void setHindi_name(String hindi_name) {
        this.hindi_name = hindi_name;
    }

    public int getImages() {
        return images;
    }

    public void setImages(int images) {
        this.images = images;
    }
}

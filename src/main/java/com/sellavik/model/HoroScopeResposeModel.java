package com.sellavik.model;

/**
 * Answer of the horoscope API: today's text for one sign.
 */
public class HoroScopeResposeModel {

    private String horoscope;

    public String getHoroscope() {
        return horoscope;
    }
}

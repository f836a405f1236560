/*
 * Plain holder for app-wide configuration strings: server addresses, app version, two API keys, a
 * home setting and ad unit IDs grouped by name prefix and screen. Every field starts as an empty
 * string, so a getter returns "" rather than null until its setter is called. Getters and setters
 * pass references through with no checks, trimming or format validation. The fields are neither
 * volatile nor guarded, so a write on one thread is not guaranteed to be visible to readers on
 * another.
 */
package com.sellavik.model;

public class SellaVikModelConfig {

    /**
     * The fields are package-private, so any class in com.sellavik.model can read or write them
     * directly, bypassing the setters.
     */
    String domain_url = "";
    /**
     * Kept separate from domain_url; the class never combines the two.
     */
    String api_base_url = "";
    /**
     * Stored as text, so string order compares "1.10" and "1.9" character by character and puts
     * "1.10" first.
     */
    String app_version = "";
    /**
     * Name kept as api_contoller_key; its getter and setter use the same spelling.
     */
    String api_contoller_key = "";
    /**
     * Held apart from api_contoller_key and read only through getNews_api_key.
     */
    String news_api_key = "";
    /**
     * facebook_ group: banner, interstitial and ractangle IDs, one field per screen name, each
     * with its own getter and setter below.
     */
    String facebook_banner_footer_network = "";
    String facebook_banner_footer_history = "";
    String facebook_banner_footer_profile = "";
    String facebook_banner_home = "";
    String facebook_banner_home_2 = "";
    String facebook_banner_home_footer = "";
    String facebook_banner_cms_page = "";
    String facebook_banner_spiner = "";
    String facebook_banner_top_history = "";
    /**
     * Interstitial IDs. The spin one is facebook_interstitial_spin, while its admob_ counterpart
     * is admob_interstitial_lucky_spin.
     */
    String facebook_interstitial_common = "";
    String facebook_interstitial_home = "";
    String facebook_interstitial_spin = "";
    /**
     * Only the facebook_ group has ractangle fields; the admob_ group has video fields instead.
     */
    String facebook_ractangle_home = "";
    String facebook_ractangle_spin = "";

    /**
     * Held as a String like every other field; nothing in the class turns it into a boolean.
     */
    String home_make_active = "";
    /**
     * Account-level ID, kept apart from the per-screen admob_ unit IDs below.
     */
    String admob_account_id = "";
    /**
     * The nine admob_ banners match the nine facebook_ banner names one for one, from
     * footer_network to top_history.
     */
    String admob_banner_footer_network = "";
    String admob_banner_footer_history = "";
    String admob_banner_footer_profile = "";
    String admob_banner_home = "";
    String admob_banner_home_2 = "";
    String admob_banner_home_footer = "";
    String admob_banner_cms_page = "";
    String admob_banner_spiner = "";
    String admob_banner_top_history = "";
    String admob_interstitial_common = "";
    String admob_interstitial_home = "";
    String admob_interstitial_lucky_spin = "";
    /**
     * Three video IDs: common, withdrawal and spin.
     */
    String admob_video_common = "";
    String admob_video_withdrawal = "";
    String admob_video_spin = "";


    /**
     * Returns the current value, or "" if it was never set.
     */
    public String getHome_make_active() {
        return home_make_active;
    }

    /**
     * Accepts null, which replaces the "" default and makes the getter return null.
     */
    public void setHome_make_active(String home_make_active) {
        this.home_make_active = home_make_active;
    }

    public String getNews_api_key() {
        return news_api_key;
    }

    public void setNews_api_key(String news_api_key) {
        this.news_api_key = news_api_key;
    }

    public String getAdmob_account_id() {
        return admob_account_id;
    }

    public void setAdmob_account_id(String admob_account_id) {
        this.admob_account_id = admob_account_id;
    }

    public String getAdmob_banner_footer_network() {
        return admob_banner_footer_network;
    }

    public void setAdmob_banner_footer_network(String admob_banner_footer_network) {
        this.admob_banner_footer_network = admob_banner_footer_network;
    }

    public String getAdmob_banner_footer_history() {
        return admob_banner_footer_history;
    }

    public void setAdmob_banner_footer_history(String admob_banner_footer_history) {
        this.admob_banner_footer_history = admob_banner_footer_history;
    }

    public String getAdmob_banner_footer_profile() {
        return admob_banner_footer_profile;
    }

    public void setAdmob_banner_footer_profile(String admob_banner_footer_profile) {
        this.admob_banner_footer_profile = admob_banner_footer_profile;
    }

    public String getAdmob_banner_home() {
        return admob_banner_home;
    }

    public void setAdmob_banner_home(String admob_banner_home) {
        this.admob_banner_home = admob_banner_home;
    }

    public String getAdmob_banner_home_2() {
        return admob_banner_home_2;
    }

    public void setAdmob_banner_home_2(String admob_banner_home_2) {
        this.admob_banner_home_2 = admob_banner_home_2;
    }

    public String getAdmob_banner_home_footer() {
        return admob_banner_home_footer;
    }

    public void setAdmob_banner_home_footer(String admob_banner_home_footer) {
        this.admob_banner_home_footer = admob_banner_home_footer;
    }

    public String getAdmob_banner_cms_page() {
        return admob_banner_cms_page;
    }

    public void setAdmob_banner_cms_page(String admob_banner_cms_page) {
        this.admob_banner_cms_page = admob_banner_cms_page;
    }

    public String getAdmob_banner_spiner() {
        return admob_banner_spiner;
    }

    public void setAdmob_banner_spiner(String admob_banner_spiner) {
        this.admob_banner_spiner = admob_banner_spiner;
    }

    public String getAdmob_banner_top_history() {
        return admob_banner_top_history;
    }

    public void setAdmob_banner_top_history(String admob_banner_top_history) {
        this.admob_banner_top_history = admob_banner_top_history;
    }

    /**
     * Interstitial getters return the stored ID only; choosing between the common ID and a
     * screen-specific one is up to the caller.
     */
    public String getAdmob_interstitial_common() {
        return admob_interstitial_common;
    }

    public void setAdmob_interstitial_common(String admob_interstitial_common) {
        this.admob_interstitial_common = admob_interstitial_common;
    }

    public String getAdmob_interstitial_home() {
        return admob_interstitial_home;
    }

    public void setAdmob_interstitial_home(String admob_interstitial_home) {
        this.admob_interstitial_home = admob_interstitial_home;
    }

    public String getAdmob_interstitial_lucky_spin() {
        return admob_interstitial_lucky_spin;
    }

    public void setAdmob_interstitial_lucky_spin(String admob_interstitial_lucky_spin) {
        this.admob_interstitial_lucky_spin = admob_interstitial_lucky_spin;
    }

    /**
     * Like every getter here, returns "" when unset, so callers test for empty text, not null.
     */
    public String getAdmob_video_common() {
        return admob_video_common;
    }

    public void setAdmob_video_common(String admob_video_common) {
        this.admob_video_common = admob_video_common;
    }

    public String getAdmob_video_withdrawal() {
        return admob_video_withdrawal;
    }

    public void setAdmob_video_withdrawal(String admob_video_withdrawal) {
        this.admob_video_withdrawal = admob_video_withdrawal;
    }

    public String getAdmob_video_spin() {
        return admob_video_spin;
    }

    public void setAdmob_video_spin(String admob_video_spin) {
        this.admob_video_spin = admob_video_spin;
    }

    /**
     * The facebook_ accessors start here and follow the same pattern with the same "" default.
     */
    public String getFacebook_banner_footer_network() {
        return facebook_banner_footer_network;
    }

    public void setFacebook_banner_footer_network(String facebook_banner_footer_network) {
        this.facebook_banner_footer_network = facebook_banner_footer_network;
    }

    public String getFacebook_banner_footer_history() {
        return facebook_banner_footer_history;
    }

    public void setFacebook_banner_footer_history(String facebook_banner_footer_history) {
        this.facebook_banner_footer_history = facebook_banner_footer_history;
    }

    public String getFacebook_banner_footer_profile() {
        return facebook_banner_footer_profile;
    }

    public void setFacebook_banner_footer_profile(String facebook_banner_footer_profile) {
        this.facebook_banner_footer_profile = facebook_banner_footer_profile;
    }

    public String getFacebook_banner_home() {
        return facebook_banner_home;
    }

    public void setFacebook_banner_home(String facebook_banner_home) {
        this.facebook_banner_home = facebook_banner_home;
    }

    public String getFacebook_banner_home_2() {
        return facebook_banner_home_2;
    }

    public void setFacebook_banner_home_2(String facebook_banner_home_2) {
        this.facebook_banner_home_2 = facebook_banner_home_2;
    }

    public String getFacebook_banner_home_footer() {
        return facebook_banner_home_footer;
    }

    public void setFacebook_banner_home_footer(String facebook_banner_home_footer) {
        this.facebook_banner_home_footer = facebook_banner_home_footer;
    }

    public String getFacebook_banner_cms_page() {
        return facebook_banner_cms_page;
    }

    public void setFacebook_banner_cms_page(String facebook_banner_cms_page) {
        this.facebook_banner_cms_page = facebook_banner_cms_page;
    }

    public String getFacebook_banner_spiner() {
        return facebook_banner_spiner;
    }

    public void setFacebook_banner_spiner(String facebook_banner_spiner) {
        this.facebook_banner_spiner = facebook_banner_spiner;
    }

    public String getFacebook_banner_top_history() {
        return facebook_banner_top_history;
    }

    public void setFacebook_banner_top_history(String facebook_banner_top_history) {
        this.facebook_banner_top_history = facebook_banner_top_history;
    }

    public String getFacebook_interstitial_common() {
        return facebook_interstitial_common;
    }

    public void setFacebook_interstitial_common(String facebook_interstitial_common) {
        this.facebook_interstitial_common = facebook_interstitial_common;
    }

    public String getFacebook_interstitial_home() {
        return facebook_interstitial_home;
    }

    public void setFacebook_interstitial_home(String facebook_interstitial_home) {
        this.facebook_interstitial_home = facebook_interstitial_home;
    }

    public String getFacebook_interstitial_spin() {
        return facebook_interstitial_spin;
    }

    public void setFacebook_interstitial_spin(String facebook_interstitial_spin) {
        this.facebook_interstitial_spin = facebook_interstitial_spin;
    }

    /**
     * ractangle getters exist only for home and spin.
     */
    public String getFacebook_ractangle_home() {
        return facebook_ractangle_home;
    }

    public void setFacebook_ractangle_home(String facebook_ractangle_home) {
        this.facebook_ractangle_home = facebook_ractangle_home;
    }

    public String getFacebook_ractangle_spin() {
        return facebook_ractangle_spin;
    }

    public void setFacebook_ractangle_spin(String facebook_ractangle_spin) {
        this.facebook_ractangle_spin = facebook_ractangle_spin;
    }


    /**
     * Returns the key exactly as it was set.
     */
    public String getApi_contoller_key() {
        return api_contoller_key;
    }

    public void setApi_contoller_key(String api_contoller_key) {
        this.api_contoller_key = api_contoller_key;
    }

    /**
     * Returns the address as stored, with no check for a trailing slash or scheme.
     */
    public String getDomain_url() {
        return domain_url;
    }

    public void setDomain_url(String domain_url) {
        this.domain_url = domain_url;
    }

    /**
     * No URL parsing: an invalid string comes back unchanged.
     */
    public String getApi_base_url() {
        return api_base_url;
    }

    public void setApi_base_url(String api_base_url) {
        this.api_base_url = api_base_url;
    }

    public String getApp_version() {
        return app_version;
    }

    /**
     * Overwrites the previous value; no listener is notified.
     */
    public void setApp_version(String app_version) {
        this.app_version = app_version;
    }
}

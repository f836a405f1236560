/*
 * Caches the two news responses as Gson JSON in a separate private SharedPreferences file,
 * app_static_data, with one key per response type. Each save overwrites the previous snapshot with
 * commit(), and each read rebuilds the model. A reader therefore gets whatever was saved last, or
 * null.
 */
package com.sellavik.perfrences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sellavik.model.LatestNewsResponseModel;
import com.sellavik.model.NewsResponseModel;

public class AppStaticPrefs {


    /**
     * Stored by the constructor, but every method is static and takes its own Context instead.
     */
    Context context;
    public static final String Prefsname="app_static_data";
    public static final String KEY_NEWS_MODLE="news_data";
    public static final String KEY_LATEST_NEWS="latest_news";
    public AppStaticPrefs(Context context){
        this.context=context;
    }

    /**
     * Has no try block, so a failure here reaches the caller, whereas the getters catch it and
     * return null.
     */
    public  static void  saveNewsData(Context context,NewsResponseModel model){
        SharedPreferences prefs= context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        Gson gson=new Gson();
        editor.putString(KEY_NEWS_MODLE,gson.toJson(model));
        editor.commit();

    }

    /**
     * Returns null when nothing was cached or when the stored JSON does not parse as
     * NewsResponseModel.
     */
    public  static NewsResponseModel getNewsModel(Context context){
        try{
            SharedPreferences prefs = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
            String res=prefs.getString(KEY_NEWS_MODLE,null);
            if(res==null){
                return  null;
            }
            Gson gson=new Gson();
            return gson.fromJson(res,NewsResponseModel.class);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Follows the same pattern as saveNewsData, under KEY_LATEST_NEWS.
     */
    public  static void  saveLatestNewsData(Context context,LatestNewsResponseModel model){
        SharedPreferences prefs= context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=prefs.edit();
        Gson gson=new Gson();
        editor.putString(KEY_LATEST_NEWS,gson.toJson(model));
        editor.commit();

    }

    public  static  LatestNewsResponseModel getLatestNewsModel(Context context){
        try{
            SharedPreferences prefs = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
            String res=prefs.getString(KEY_LATEST_NEWS,null);
            if(res==null){
                return  null;
            }
            Gson gson=new Gson();
            return gson.fromJson(res,LatestNewsResponseModel.class);
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

}

/*
 * Persists login data, typed key-value settings and Gson-serialized model objects in the private
 * "app_pref" SharedPreferences file. Static helpers take a Context on each call and open the file
 * themselves, while the instance methods use a Context captured by the constructor. Both paths
 * reach the same file, so a value written one way is visible the other way. Models are stored as
 * JSON strings under fixed keys, rebuilt with Gson on read, and come back as null when the key was
 * never written. Every write uses commit(), so the data is on disk before the method returns.
 */
package com.sellavik.perfrences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sellavik.model.GameModel;
import com.sellavik.model.SellaVikModelConfig;
import com.sellavik.model.UserModel;

public class AppPrefs {
    /**
     * Kept so getSellaVikConfigModel can reopen the file; the static methods ignore it and use
     * their own Context argument.
     */
    Context context;


    /**
     * Keys for the generic getters and setters below. Of these keys, this class's own methods
     * write only KEY_MOBILE_NUMBER, KEY_PASSWORD, KEY_USERDETAIL, KEY_GAME_MODEL and
     * KEY_CONFIG_MODEL directly.
     */
    public static final String KEY_USERNAME = "username";
    public static final String KEY_PASSWORD = "password";
    public static final String KEY_NAME = "name";
    public static final String KEY_LOGIN_ID = "nid";
    public static final String KEY_MOBILE_NUMBER = "mobile_number";
    public static final String KEY_USER_TYPE = "user_type";
    public static final String KEY_SCREEN_LOCK = "screen_lock";
    public static final String KEY_USER_ACCESS_TOKEN = "access_token";

    public static final String KEY_CURRENT_VERSION = "current_version";

    public static final String KEY_DEVICES_TOKEN = "devices_token";

    public static final String KEY_REFERAL_CODE = "referal_code";
    public static final String KEY_USERDETAIL = "user_details";

    /**
     * Every method here uses this one file name. It differs from the file used by AppStaticPrefs,
     * so clearPrefsdata leaves the cached news untouched.
     */
    public static final String Prefsname="app_pref";


    public static final String KEY_FACEBOOK_INTERSTITAL="Interstitial_ad_home";
    public static final String KEY_FACEBOOK_REWARDED_VIDEO="facebook_rewarded_video";
    public static final String KEY_FACEBOOK_FOOTER="facebook_footer_banner";
    public static final String KEY_FACEBOOK_RACTANGLE="react_angle_all_app";
    public static final String KEY_API_CONTROLLER_KEY="api_contoller_key";
    public static final String KEY_GAME_MODEL="game_model";

    public static final String KEY_CONFIG_MODEL="tread_config_model";



    /**
     * Opened once in the constructor and reused by saveTrueConfigModel and setStringValues.
     */
    SharedPreferences prefs;
    public static final String USER_DRIVER="driver";
    public static final String USER_RIDER="rider";
    public AppPrefs(Context context) {
        this.context = context;
        prefs=context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
    }
    /**
     * Writes the contact number and password to their own keys and the whole model as JSON through
     * one editor, so all three values land in a single commit. A null model or context throws
     * inside the try before commit, so the exception is printed and nothing is stored.
     */
    public static void saveUserdetail(Context context,UserModel model){
        try{
            SharedPreferences prefs= context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
            SharedPreferences.Editor edit=prefs.edit();
            edit.putString(KEY_MOBILE_NUMBER, model.getContactnumber());
            edit.putString(KEY_PASSWORD, model.getPassword());
            Gson gson=new Gson();
            edit.putString(KEY_USERDETAIL,gson.toJson(model));
            edit.commit();
        }catch (Exception ex){
            ex.printStackTrace();
        }
    }
    /**
     * Returns null both when no user was saved and when the stored JSON cannot be parsed, so
     * callers cannot tell the two cases apart.
     */
    public static UserModel getuserDetail(Context context){
        try{
            SharedPreferences prefs = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
            String json=prefs.getString(KEY_USERDETAIL,null);
            if(json==null){
                return  null;
            }
            Gson gson=new Gson();
            return gson.fromJson(json, UserModel.class);
        }catch (Exception exception){
            exception.printStackTrace();
            return  null;
        }

    }
    /**
     * Removes every key in app_pref in one commit, including the user details, the game model and
     * the config model.
     */
    public static void clearPrefsdata(Context context){
        SharedPreferences pref = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        pref.edit().clear().commit();
    }

    public static  void  setStringKeyvaluePrefs(Context context,String key,String value){
        SharedPreferences pref = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putString(key,value);
        editor.commit();

    }
    /**
     * A missing key reads as the empty string; the int and boolean getters likewise return 0 and
     * false. A stored "", 0 or false therefore looks the same as an absent key. Reading a key that
     * was stored with a different type throws ClassCastException, and these getters do not catch
     * it.
     */
    public static  String  getStringKeyvaluePrefs(Context context,String key){
        SharedPreferences pref = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
      return   pref.getString(key,"");
    }
    public static  void  setintKeyvaluePrefs(Context context,String key,int value){
        SharedPreferences pref = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putInt(key,value);
        editor.commit();

    }
    public static int  getintKeyvaluePrefs(Context context,String key){
        SharedPreferences pref = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        return   pref.getInt(key,0);
    }
    public static  void  setBooleanKeyvaluePrefs(Context context,String key,boolean value){
        SharedPreferences pref = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor=pref.edit();
        editor.putBoolean(key,value);
        editor.commit();

    }
    public static  boolean  getBooleanKeyvaluePrefs(Context context,String key){
        SharedPreferences pref = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        return   pref.getBoolean(key,false);
    }

    /**
     * Does nothing when context is null. A failure during serialization is printed and leaves the
     * previously stored value in place, because commit is never reached.
     */
    public static  void  saveGameModel(Context context, GameModel model){
        if(context!=null) {
            try{
                SharedPreferences prefs= context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
                SharedPreferences.Editor edit=prefs.edit();
                Gson gson=new Gson();
                edit.putString(KEY_GAME_MODEL,gson.toJson(model));
                edit.commit();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    /**
     * Unlike getuserDetail this method has no try block, so malformed stored JSON makes Gson throw
     * to the caller.
     */
    public static  GameModel getGameModel(Context context){
        SharedPreferences prefs = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        String json=prefs.getString(KEY_GAME_MODEL,null);
        if(json==null){
            return  null;
        }
        Gson gson=new Gson();
        return gson.fromJson(json, GameModel.class);

    }

    /**
     * Stores the config as JSON under KEY_CONFIG_MODEL through the constructor's prefs;
     * getSellaVikConfigModel reads it back.
     */
    public  void  saveTrueConfigModel(SellaVikModelConfig config){
        try{
            if(prefs!=null){
            SharedPreferences.Editor editor=prefs.edit();
            Gson gson=new Gson();
            editor.putString(KEY_CONFIG_MODEL,gson.toJson(config));
            editor.commit();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    /**
     * Instance form of setStringKeyvaluePrefs that writes to the same file; exceptions are printed
     * instead of thrown.
     */
    public  void  setStringValues(String key,String value){
        try{
            if(prefs!=null){
            SharedPreferences.Editor editor=prefs.edit();
            editor.putString(key,value);
            editor.commit();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Reopens app_pref from the stored context instead of using prefs. Returns null when
     * saveTrueConfigModel was never called, and parse errors propagate to the caller.
     */
    public  SellaVikModelConfig getSellaVikConfigModel(){
        SharedPreferences prefs = context.getSharedPreferences(Prefsname, Context.MODE_PRIVATE);
        String json=prefs.getString(KEY_CONFIG_MODEL,null);
        if(json==null){
            return  null;
        }
        Gson gson=new Gson();
        return gson.fromJson(json, SellaVikModelConfig.class);

    }


}

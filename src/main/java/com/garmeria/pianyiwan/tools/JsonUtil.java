/*
 * Turns JSON response text into model objects through one shared Gson instance, and reads single
 * fields with org.json. The generic helpers wrap the payload type inside Result, so one envelope
 * class serves every payload type. The other Gson methods each map a whole response onto one fixed
 * model class. The org.json helpers catch JSONException, print it and return null, a single space
 * or an empty string instead of throwing.
 */
package com.garmeria.pianyiwan.tools;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garmeria.pianyiwan.model.EmptyData;
import com.garmeria.pianyiwan.model.QQJoinBean;
import com.garmeria.pianyiwan.model.Result;
import com.garmeria.pianyiwan.model.ShareBean;
import com.garmeria.pianyiwan.model.Specialnfo;
import com.garmeria.pianyiwan.model.WXUserInfo;
import com.garmeria.pianyiwan.model.WeiboUserInfo;
import com.garmeria.pianyiwan.model.WxToken;
import com.garmeria.pianyiwan.tools.type.TypeBuilder;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON解析器
 */
public class JsonUtil {
    /**
     * Shared by every Gson call below, so any Date field in these models is read and written in
     * this pattern.
     */
    private static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
     public static <T> Result<List<T>> fromJsonArray(String jsonString, Class<T> clazz) {
        // Gson needs the full parameterized type at runtime; with only Result.class the list
        // elements would come back as generic maps instead of instances of clazz.
        Type type = TypeBuilder.newInstance(Result.class).beginSubType(List.class).addTypeParam(clazz).endSubType().build();
        return gson.fromJson(jsonString, type);
    }

    public static <T> Result<T> fromJsonObject(String jsonString, Class<T> clazz) {
        Type type = TypeBuilder.newInstance(Result.class).addTypeParam(clazz).build();

        return gson.fromJson(jsonString, type);
    }
    public static  EmptyData getEmptyData(String json){
         return gson.fromJson(json,EmptyData.class);
    }

    /**
     * Returns the raw value under key (JSONObject, JSONArray, String, Number, Boolean or
     * JSONObject.NULL). Returns null when the text doesn't parse or the key is absent, since
     * org.json's get throws for a missing key.
     */
    public static Object getJson(String data,String key){
        try {
            JSONObject jsonObject=new JSONObject(data);
            return jsonObject.get(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public static ArrayList<QQJoinBean.DataBean.QQBean> getQQData(String json){
        QQJoinBean qqJoinBean=gson.fromJson(json,QQJoinBean.class);
        ArrayList<QQJoinBean.DataBean.QQBean> qqBeans=new ArrayList<>();
        // A nonzero errcode yields an empty list; otherwise the top entries come first and the
        // more entries follow, with either list skipped when null.
        if(qqJoinBean.getErrcode()==0){
            qqJoinBean.getData().getTop();
            if(qqJoinBean.getData().getTop()!=null)
            qqBeans.addAll(qqJoinBean.getData().getTop());
            if(qqJoinBean.getData().getMore()!=null)
            qqBeans.addAll(qqJoinBean.getData().getMore());
        }

        return  qqBeans;
    }
    //weibo
    public static WeiboUserInfo getWeiboUserInfo(String data){
        return gson.fromJson(data,WeiboUserInfo.class);
    }

    public static WxToken getAccesToken(String data){
        return gson.fromJson(data,WxToken.class);
    }

    public static WXUserInfo getWXUserInfo(String data){
        return gson.fromJson(data,WXUserInfo.class);
    }
    public static ShareBean getSharedContent(String data){
        return  gson.fromJson(data,ShareBean.class);
    }

    /**
     * Reads data.valueName. The cast throws an uncaught ClassCastException when the value isn't a
     * string, while parse errors and a missing data object or key return a single space.
     */
    public static String getDataString(String data,String valueName){
        try {
            JSONObject jsonObject1=new JSONObject(data);
            JSONObject jsonObject= (JSONObject) jsonObject1.getJSONObject("data");
            return (String) jsonObject.get(valueName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return  " ";
    }

    /**
     * Re-serializes the nested data object as text so it can be passed to the Gson helpers above;
     * any JSON error gives an empty string.
     */
    public static String getJsonString(String json){
        try {
            return ((JSONObject)new JSONObject(json).getJSONObject("data")).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }


    public static Specialnfo getTopicInfo(String data){
        return gson.fromJson(data,Specialnfo.class);
    }



}

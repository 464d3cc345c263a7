package com.fenrero.sdk.base;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the SDK's entities: JSON keys fill the public fields of the same name. String fields
 * take the value as text (JSON null reads "null"); int, long, double, float and boolean fields
 * take it converted. Keys the JSON lacks leave their fields as they are.
 */
public class BaseEntity implements Serializable {

    /**
     * A new entity filled from json, or null when json is null or the class has no public
     * no-argument constructor.
     */
    public static <T> T createEntityFromJson(JSONObject json, Class<T> cls) {
        if (json == null) {
            return null;
        }
        T entity;
        try {
            entity = cls.newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
            return null;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return null;
        }
        for (Field field : cls.getFields()) {
            int modifiers = field.getModifiers();
            if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers) || !json.has(field.getName())) {
                continue;
            }
            String name = field.getName();
            Class<?> type = field.getType();
            try {
                if (type == String.class) {
                    field.set(entity, json.optString(name));
                } else if (type == int.class || type == Integer.class) {
                    field.set(entity, json.optInt(name));
                } else if (type == long.class || type == Long.class) {
                    field.set(entity, json.optLong(name));
                } else if (type == double.class || type == Double.class) {
                    field.set(entity, json.optDouble(name));
                } else if (type == float.class || type == Float.class) {
                    field.set(entity, (float) json.optDouble(name));
                } else if (type == boolean.class || type == Boolean.class) {
                    field.set(entity, json.optBoolean(name));
                } else if (type.isInstance(json.opt(name))) {
                    field.set(entity, json.opt(name));
                }
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return entity;
    }

    /**
     * The entities of the array json[key], or null when json is null or has no such array.
     */
    public static <T> List<T> getListByReflect(JSONObject json, String key, Class<T> cls) throws JSONException {
        if (json == null) {
            return null;
        }
        JSONArray array = json.optJSONArray(key);
        if (array == null) {
            return null;
        }
        List<T> list = new ArrayList<T>();
        for (int i = 0; i < array.length(); i++) {
            T entity = createEntityFromJson(array.getJSONObject(i), cls);
            if (entity != null) {
                list.add(entity);
            }
        }
        return list;
    }
}

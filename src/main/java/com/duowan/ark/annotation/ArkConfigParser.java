package com.duowan.ark.annotation;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;

/**
 * Fills a config class from JSON by its annotations: the class's {@link Keyword} names its object
 * in the document's root, a field marked {@link Alias} is a nested section (an object of the
 * field's type, read the same way from the member of that name) and a field marked {@link Label}
 * a value (String, Integer, Long, Boolean or Double). What the JSON lacks stays null.
 */
public final class ArkConfigParser {
    private ArkConfigParser() {
    }

    public static <T> T parse(Class<T> cls, String json) throws Exception {
        JSONObject root = new JSONObject(json);
        Keyword keyword = cls.getAnnotation(Keyword.class);
        JSONObject node = root;
        if (keyword != null && !keyword.name().isEmpty()) {
            node = root.optJSONObject(keyword.name());
            if (node == null) {
                throw new JSONException("no \"" + keyword.name() + "\" object");
            }
        }
        return fill(cls, node);
    }

    private static <T> T fill(Class<T> cls, JSONObject node) throws Exception {
        Constructor<T> constructor = cls.getDeclaredConstructor();
        constructor.setAccessible(true);
        T obj = constructor.newInstance();
        for (Field field : cls.getDeclaredFields()) {
            Alias alias = field.getAnnotation(Alias.class);
            Label label = field.getAnnotation(Label.class);
            if (alias != null) {
                JSONObject section = node.optJSONObject(alias.name());
                if (section != null) {
                    field.setAccessible(true);
                    field.set(obj, fill(field.getType(), section));
                }
            } else if (label != null && node.has(label.name()) && !node.isNull(label.name())) {
                field.setAccessible(true);
                field.set(obj, value(field.getType(), node, label.name()));
            }
        }
        return obj;
    }

    private static Object value(Class<?> type, JSONObject node, String key) throws JSONException {
        if (type == String.class) {
            return node.getString(key);
        } else if (type == Integer.class || type == int.class) {
            return node.getInt(key);
        } else if (type == Long.class || type == long.class) {
            return node.getLong(key);
        } else if (type == Boolean.class || type == boolean.class) {
            return node.getBoolean(key);
        } else if (type == Double.class || type == double.class) {
            return node.getDouble(key);
        }
        throw new JSONException("unsupported type " + type.getName() + " for " + key);
    }
}

/*
 * Wraps fastjson parsing for a class, a TypeReference for generic types, or a list of a class. Any
 * exception is printed, and the method returns null instead of throwing.
 */
package com.melvalia.base.util;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;

public class JsonUtils {
    public static <T> T jsonToModel(String jsonStr, Class<T> clazz) {
        T model = null;
        try {
            model = JSON.parseObject(jsonStr, clazz);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    public static <T> T jsonToModel(String jsonStr, TypeReference<T> type) {
        T model = null;
        try {
            model = JSON.parseObject(jsonStr, type);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return model;
    }

    /**
     * A null result can mean a parse failure, so callers must check it before iterating.
     */
    public static <T> List<T> jsonToArray(String json, Class<T> clazz) {
        List<T> list = null;
        try {
            list = JSON.parseArray(json , clazz);
        }catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }
}

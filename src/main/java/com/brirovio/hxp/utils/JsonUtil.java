package com.brirovio.hxp.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

/**
 * JSON 工具
 */
public class JsonUtil {

    /**
     * A JSON array to a list of clazz, e.g. "[{...},{...}]" to List&lt;HGroupDetailToPayBean&gt;.
     */
    public static <T> List<T> jsonToList(String json, Class<T> clazz) {
        return new Gson().fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }
}

/*
 * Turns objects into JSON through a single Gson instance, which can be shared across threads.
 */
package com.library.http;

import com.google.gson.Gson;

/**
 * json工具类
 */
public class JsonUtil {

    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}

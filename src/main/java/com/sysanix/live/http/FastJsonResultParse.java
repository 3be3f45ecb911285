/*
 * Parses a response into clazz, optionally walking down nested objects by key first. Example: keys
 * ("data", "user") move from the root to root.data, then to its user object, and that object is
 * converted to clazz. If a visited key holds a Boolean or Integer, that value is returned cast to
 * T at once, skipping the remaining keys and clazz. A null result or a failed conversion is
 * rethrown as JSONException.
 */
package com.sysanix.live.http;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.util.TypeUtils;

public class FastJsonResultParse<T> implements ResultParse<T> {

    private Class<T> clazz;
    private String[] keys;

    public FastJsonResultParse(Class<T> clazz) {
        this(clazz, new String[]{});
    }

    public FastJsonResultParse(Class<T> clazz, String... keys) {
        this.clazz = clazz;
        this.keys = keys;
    }

    @Override
    public T parse(String responseText) throws JSONException {
        JSONObject obj = JSON.parseObject(responseText);
        // An empty key list converts the root object directly.
        if (keys != null && keys.length > 0) {
            for (String key : keys) {
                Log.w("解析", key);
                if (obj.getInnerMap().get(key) instanceof Boolean) {
                    return (T) TypeUtils.castToBoolean(obj.getInnerMap().get(key));
                } else if (obj.getInnerMap().get(key) instanceof Integer) {
                    return (T) TypeUtils.castToInt(obj.getInnerMap().get(key));
                } else {
                    // A missing key yields null here, and the next step then fails.
                    obj = obj.getJSONObject(key);
                }
            }
        }
        try {
            T t = obj.toJavaObject(clazz);
            if (null == t) {
                throw new JSONException("json parse error");
            } else {
                return t;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.w("解析", "Exception" + e.getMessage());
            throw new JSONException(e.getMessage());
        }
    }
}

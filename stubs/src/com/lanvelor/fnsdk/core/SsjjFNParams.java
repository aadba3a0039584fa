/*
 * Stand-in for the FNSDK core (not served): the string map that carries call parameters and
 * results between the game, the core and its plug-ins.
 */
package com.lanvelor.fnsdk.core;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class SsjjFNParams extends LinkedHashMap<String, String> {

    /** An absent key gives "". */
    public String get(String key) {
        String value = super.get(key);
        return value == null ? "" : value;
    }

    /** Fills the map from a JSON object; text that is not a JSON object leaves it as it is. */
    public SsjjFNParams parse(String json) {
        try {
            JSONObject object = new JSONObject(json);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                put(key, object.optString(key));
            }
        } catch (Exception e) {
            LogUtil.i("SsjjFNParams: not a JSON object: " + json);
        }
        return this;
    }
}

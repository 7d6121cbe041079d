// Stand-in for Umeng push's message (com.umeng.sdk:push): written from this app's callers. It
// reads the push message format {"msg_id":..,"body":{"ticker":..,"title":..,"text":..,"custom":..}}.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class UMessage {

    public String ticker;
    /** The body's "custom" value as text; an object there is given as its JSON text. */
    public String custom;

    private final JSONObject raw;

    /** Throws JSONException when the message has no "body" object. */
    public UMessage(JSONObject json) throws JSONException {
        raw = json;
        JSONObject body = json.getJSONObject("body");
        ticker = body.optString("ticker");
        custom = body.optString("custom");
    }

    public JSONObject getRaw() {
        return raw;
    }
}

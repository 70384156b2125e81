package com.ironsource.analyticssdk.model;

import org.json.*;

public class InitResponse {
    private final JSONObject json;

    /**
     * Null becomes an empty object, so each getter returns its default: a 30-second session
     * timeout, a 60-second heartbeat and a batch size of 10.
     */
    public InitResponse(JSONObject json) { this.json = json != null ? json : new JSONObject(); }
    public int getSessionTimeout() { return json.optInt("st", 30); }
    public int getHeartBeatInterval() { return json.optInt("hb", 60); }
    public int getEventsBatchSize() { return json.optInt("bs", 10); }

    @Override
    public String toString() { return json.toString(); }
}

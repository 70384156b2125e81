/*
 * Holds user metadata set before init as key-value pairs in insertion order, and serves it as JSON
 * for the init request and the event base blocks.
 */
package com.ironsource.analyticssdk.repository;

import com.ironsource.analyticssdk.userInfo.*;
import org.json.*;
import java.util.*;

public class ISAnalyticsPreInitConfigRepository {
    private final Map<String, String> mMetaData = new LinkedHashMap<>();

    public void addMetaDataList(List<ISAnalyticsMetadata> metadataList) {
        // A null list is ignored; a repeated key keeps its first position but takes the latest
        // value.
        if (metadataList != null) {
            for (ISAnalyticsMetadata metadata : metadataList) {
                mMetaData.put(metadata.getKey(), metadata.getValue());
            }
        }
    }

    public JSONObject getMetaData() { return new JSONObject(mMetaData); }
}

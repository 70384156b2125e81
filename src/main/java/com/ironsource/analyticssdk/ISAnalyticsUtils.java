/*
 * Shared helpers: access to the private preferences file that also holds the saved init response,
 * purchase markers, a filter that matches given values against allowed sets per type, and a
 * blocking JSON POST to the analytics server.
 */
package com.ironsource.analyticssdk;

import android.content.*;
import org.json.*;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;

public class ISAnalyticsUtils {
    static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("isanalytics", Context.MODE_PRIVATE);
    }

    public static void saveLastUserPurchaseDate(Context context) {
        getPreferences(context).edit()
                .putLong("last_purchase_date", System.currentTimeMillis()).apply();
    }

    /**
     * Synchronized so two concurrent calls cannot both see the flag unset; the in-memory
     * preferences change at once on apply, so only the first call ever returns true.
     */
    public static synchronized boolean savePurchaseFirstTime(Context context) {
        SharedPreferences preferences = getPreferences(context);
        boolean first = !preferences.getBoolean("purchased", false);
        preferences.edit().putBoolean("purchased", true).apply();
        return first;
    }

    /**
     * Pairs types[i] with given[i] by position, so given needs one value per type in enum order. A
     * pair is skipped when its value is null or no set exists for its type. Any checked value
     * missing from its set returns false, and true needs at least one checked pair. Example: sets
     * {CURRENCY: coins}, given (coins, null, quest) checks coins, skips the rest, true; given
     * (gems, ...) gives false; with no sets configured the result is false.
     */
    public static boolean isMatch(Map<String, Set<String>> values, Enum<?>[] types,
            String... given) {
        boolean checked = false;
        for (int i = 0; i < types.length; i++) {
            Set<String> typeValues = values.get(types[i].name());
            if (given[i] == null || typeValues == null) {
                continue;
            }
            if (!typeValues.contains(given[i])) {
                return false;
            }
            checked = true;
        }
        return checked;
    }

    /**
     * Blocks until the whole response is read, so callers run it on worker threads. The base URL
     * comes from a system property with a local default, and any status other than 200 throws an
     * IOException naming the path and the code.
     */
    public static String post(String path, JSONObject body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(
                System.getProperty("isanalytics.server.url", "http://localhost:8080") + path)
                .openConnection();
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException(path + ": " + connection.getResponseCode());
        }
        try (Scanner in = new Scanner(connection.getInputStream(), "UTF-8")) {
            // The \A delimiter makes the whole stream a single token; an empty body returns an
            // empty string.
            return in.useDelimiter("\\A").hasNext() ? in.next() : "";
        }
    }
}

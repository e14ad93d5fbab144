// Stand-in for Firebase Analytics (not served by the registries here): no network, logEvent keeps
// and logs each event with its bundle.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final List<Map.Entry<String, Bundle>> events = new ArrayList<>();

    public static class Param {
        public static final String ITEM_ID = "item_id";
        public static final String CONTENT_TYPE = "content_type";
    }

    public static class Event {
        public static final String SELECT_CONTENT = "select_content";
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new FirebaseAnalytics();
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        events.add(new AbstractMap.SimpleEntry<>(name, params));
        Log.i("FirebaseAnalytics", name + " " + params);
    }

    /**
     * The real class has no such getter; this one hands out the live list itself.
     */
    public List<Map.Entry<String, Bundle>> getEvents() {
        return events;
    }
}

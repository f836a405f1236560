package com.google.firebase.database;

import com.google.gson.Gson;

/**
 * Stand-in for the Firebase Realtime Database's DataSnapshot: the JSON text of one node.
 */
public class DataSnapshot {
    private final String json;

    DataSnapshot(String json) {
        this.json = json;
    }

    /**
     * Parses the node with Gson; null when the node is empty (JSON null).
     */
    public <T> T getValue(Class<T> valueType) {
        if (json == null || json.trim().isEmpty() || json.trim().equals("null")) {
            return null;
        }
        return new Gson().fromJson(json, valueType);
    }
}

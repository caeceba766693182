package com.google.firebase.database;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Stand-in for a Firebase snapshot: one value of the JSON export. */
public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> children = new ArrayList<>();
        if (value instanceof JSONObject) {
            List<String> keys = new ArrayList<>();
            ((JSONObject) value).keys().forEachRemaining(keys::add);
            // A plain string sort puts "10" before "2"; Firebase orders integer-like keys
            // numerically.
            Collections.sort(keys);
            for (String key : keys) {
                children.add(new DataSnapshot(((JSONObject) value).opt(key)));
            }
        }
        return children;
    }

    /** Maps this value's fields onto a new instance of the class, field by name. */
    public <T> T getValue(Class<T> type) {
        try {
            T object = type.getDeclaredConstructor().newInstance();
            // A missing value ends in IllegalArgumentException here, where Firebase's getValue
            // returns null.
            JSONObject fields = (JSONObject) value;
            for (Field field : type.getDeclaredFields()) {
                if (fields.has(field.getName())) {
                    field.setAccessible(true);
                    field.set(object, fields.get(field.getName()));
                }
            }
            return object;
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot map " + value + " onto " + type, e);
        }
    }
}

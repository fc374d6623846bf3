/*
 * Converts Java values to JSON values and writes them as JSON text for JsonArray.
 */
package com.a.a.a.ads;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.Writer;
import java.util.Collection;
import java.util.Map;

/**
 * The value rules of JsonArray: wrap turns a Java value into a JSON one, writeValue writes it.
 */
public class JsonValues {

    /**
     * Checks run in this order: null becomes JSONObject.NULL; JSON values, strings, numbers,
     * booleans and characters pass unchanged; collections and Java arrays become JsonArray; maps
     * become JSONObject; anything else becomes its toString text.
     */
    public static Object wrap(Object value) {
        if (value == null) {
            return JSONObject.NULL;
        }
        if (value instanceof JsonArray || value instanceof JSONObject || value == JSONObject.NULL
                || value instanceof String || value instanceof Number || value instanceof Boolean
                || value instanceof Character) {
            return value;
        }
        if (value instanceof Collection) {
            return new JsonArray((Collection<?>) value);
        }
        if (value.getClass().isArray()) {
            return new JsonArray(value);
        }
        if (value instanceof Map) {
            return new JSONObject((Map<?, ?>) value);
        }
        return value.toString();
    }

    public static void writeValue(Writer writer, Object value, int indentFactor, int indent)
            throws IOException, JSONException {
        if (value == null || value == JSONObject.NULL) {
            writer.write("null");
        } else if (value instanceof Number) {
            // numberToString throws JSONException for NaN or infinite values.
            writer.write(JSONObject.numberToString((Number) value));
        } else if (value instanceof Boolean) {
            writer.write(value.toString());
        } else if (value instanceof JsonArray) {
            ((JsonArray) value).write(writer, indentFactor, indent);
        } else if (value instanceof JSONObject) {
            // A nested object is indented by the factor alone and is not shifted by the current
            // indent.
            writer.write(indentFactor > 0 ? ((JSONObject) value).toString(indentFactor) : value.toString());
        } else {
            // Strings, characters and any other values are written as quoted, escaped strings; the
            // character a is written "a".
            writer.write(JSONObject.quote(value.toString()));
        }
    }

    public static void writeIndent(Writer writer, int indent) throws IOException {
        for (int i = 0; i < indent; i++) {
            writer.write(' ');
        }
    }
}

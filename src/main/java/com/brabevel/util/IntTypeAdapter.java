package com.brabevel.util;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Gson的int/Integer适配器：null和空串读为0，数字字符串和小数按整数读
 */
public class IntTypeAdapter extends TypeAdapter<Number> {

    @Override
    public void write(JsonWriter out, Number value) throws IOException {
        out.value(value);
    }

    @Override
    public Number read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return 0;
        }
        try {
            String result = in.nextString();
            if (result == null || result.trim().isEmpty()) {
                return 0;
            }
            return (int) Double.parseDouble(result.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}

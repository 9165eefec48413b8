package com.zenrelix.common.util;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.json.JsonMapper;
import com.fasterxml.jackson.databind.module.SimpleModule;

/**
 * Stand-in for the platform: copies between entities and models by way of JSON. Unknown
 * properties are ignored and names match regardless of case; dates are written as epoch
 * milliseconds.
 */
public class JsonUtil {

    private static final ObjectMapper MAPPER = JsonMapper.builder()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(MapperFeature.ACCEPT_CASE_INSENSITIVE_PROPERTIES, true)
            .addModule(new SimpleModule().addDeserializer(Date.class, new DateReader()))
            .build();

    public static <T> T getJsonToBean(Object object, Class<T> clazz) {
        if (object == null) {
            return null;
        }
        try {
            return MAPPER.readValue(MAPPER.writeValueAsString(object), clazz);
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static <T> List<T> getJsonToList(Object object, Class<T> clazz) {
        if (object == null) {
            return null;
        }
        try {
            return MAPPER.readValue(MAPPER.writeValueAsString(object),
                    MAPPER.getTypeFactory().constructCollectionType(List.class, clazz));
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static List<Map<String, Object>> getJsonToListMap(String json) {
        try {
            return MAPPER.readValue(json, new TypeReference<List<Map<String, Object>>>() {
            });
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static String getObjectToStringDateFormat(Object object, String pattern) {
        try {
            return MAPPER.writer(new SimpleDateFormat(pattern))
                    .without(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS)
                    .writeValueAsString(object);
        } catch (JsonProcessingException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Reads a date from epoch milliseconds, as a number or as digits, or from
     * "yyyy-MM-dd HH:mm:ss" text in this machine's time zone.
     */
    private static class DateReader extends JsonDeserializer<Date> {

        @Override
        public Date deserialize(JsonParser parser, DeserializationContext context) throws IOException {
            if (parser.currentToken().isNumeric()) {
                return new Date(parser.getLongValue());
            }
            String text = parser.getText().trim();
            if (text.isEmpty()) {
                return null;
            }
            if (text.matches("-?\\d+")) {
                return new Date(Long.parseLong(text));
            }
            try {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(text);
            } catch (ParseException e) {
                return (Date) context.handleWeirdStringValue(Date.class, text, e.getMessage());
            }
        }
    }
}

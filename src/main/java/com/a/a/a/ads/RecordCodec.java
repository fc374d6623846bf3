package com.a.a.a.ads;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * <p/>
 * 功能 : writes an analytics record (a class marked @AdMeta) as one line: the values of its
 * {@link FieldOption} fields in index order, joined by {@link #FIELD_SEPARATOR}; a null value is
 * written "null". RecordReporter also passes an expiry, its upload store and a flag: the
 * encoding needs none of them.
 */
public class RecordCodec<T> {
    /** A control character that no field value holds. */
    public static final String FIELD_SEPARATOR = "\u0001";

    private final List<Field> fields = new ArrayList<Field>();

    public RecordCodec(Class<T> type, long expiry, RecordUploader store, boolean flag) {
        if (type.getAnnotation(AdMeta.class) == null) {
            throw new IllegalArgumentException(type.getName() + " is not a record");
        }
        for (Field field : type.getDeclaredFields()) {
            if (field.getAnnotation(FieldOption.class) != null) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        Collections.sort(fields, new Comparator<Field>() {
            @Override
            public int compare(Field a, Field b) {
                return a.getAnnotation(FieldOption.class).index() - b.getAnnotation(FieldOption.class).index();
            }
        });
    }

    public String encode(T record) throws IllegalAccessException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < fields.size(); i++) {
            if (i > 0) {
                sb.append(FIELD_SEPARATOR);
            }
            sb.append(String.valueOf(fields.get(i).get(record)));
        }
        return sb.toString();
    }
}

package com.dallevex.mtp.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reflection on one object of a class.
 */
public class Reflect {
    private final Class<?> type;
    private final Object object;

    private Reflect(Class<?> type, Object object) {
        this.type = type;
        this.object = object;
    }

    public static Reflect on(Class<?> type, Object object) {
        return new Reflect(type, object);
    }

    /**
     * Gives the object's null fields (its class's and inherited ones) an empty value: "" for a
     * string, an empty list or map, zero for a boxed number, false for a boxed boolean. Fields of
     * other types stay null.
     */
    public Reflect fillNull() {
        if (object == null) {
            return this;
        }
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || Modifier.isFinal(modifiers)) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    if (field.get(object) == null) {
                        Object empty = emptyValue(field.getType());
                        if (empty != null) {
                            field.set(object, empty);
                        }
                    }
                } catch (IllegalAccessException | RuntimeException ignored) {
                    // a field that can't be written keeps its null
                }
            }
        }
        return this;
    }

    private static Object emptyValue(Class<?> type) {
        if (type == String.class) {
            return "";
        } else if (type == List.class || type == ArrayList.class) {
            return new ArrayList<>();
        } else if (type == Map.class || type == HashMap.class) {
            return new HashMap<>();
        } else if (type == Integer.class) {
            return 0;
        } else if (type == Long.class) {
            return 0L;
        } else if (type == Double.class) {
            return 0d;
        } else if (type == Float.class) {
            return 0f;
        } else if (type == Boolean.class) {
            return false;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    public <T> T get() {
        return (T) object;
    }
}

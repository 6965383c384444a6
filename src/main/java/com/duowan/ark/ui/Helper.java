/*
 * Walks a target's class hierarchy from its runtime class, stopping before the class with the
 * given name, and hands every declared field of each visited class to processField, an empty hook
 * here that subclasses override. Caller is a runtime-visible, inherited marker annotation for
 * fields and types.
 */
package com.duowan.ark.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

/**
 * Visits the declared fields of the target's class and its superclasses up to a given class.
 */
@Deprecated
public class Helper<T> {
    public Helper(T target) {
        this.target = target;
    }

    protected T target;

    public void walkSuperclassesUntil(String name) {
        // The class matching name is not itself processed.
        for (Class clazz = target.getClass(); !clazz.getName().equals(name); clazz = clazz.getSuperclass()) {
            this.processDeclaredFields(clazz);
        }

    }

    protected void processDeclaredFields(Class<?> clazz) {
        Field[] fields = clazz.getDeclaredFields();

        if (fields == null) {
            return;
        }

        for (Field field : fields) {
            processField(field.getType(), field);
        }

    }

    protected void processField(Class<?> fieldType, Field field) {
    }

    @Inherited
    @Retention(RetentionPolicy.RUNTIME)
    @Target({ElementType.FIELD, ElementType.TYPE})
    public @interface Caller {
    }
}

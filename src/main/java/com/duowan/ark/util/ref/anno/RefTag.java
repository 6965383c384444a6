package com.duowan.ark.util.ref.anno;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Runtime retention is required because RefManager reads this annotation from fields by
 * reflection. With isDynamicName false, name() becomes the tag unchanged.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.FIELD})
public @interface RefTag {

    /**
     * @return name value {@link #isDynamicName()}
     */
    String name() default "";

    /**
     * set to true if name is dynamic
     *
     * @return is name dynamic ? true : false
     */
    boolean isDynamicName() default false;

    /**
     * when {@link #isDynamicName()} is true, you must add the method that annotated by
     * {@link RefDynamicName} to current Class and set it in this method.
     *
     * @return method to computing dynamic name
     */
    String dynamicMethod() default "";
}

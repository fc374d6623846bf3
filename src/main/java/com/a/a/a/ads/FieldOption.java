/*
 * Runtime-visible marker for fields, with an optional index (default -1) and a required flag
 * (default false).
 */
package com.a.a.a.ads;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * <p/>
 * 功能 : 类的字段注解
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
@SuppressWarnings("unused")
public @interface FieldOption {


    int index() default -1;


    boolean required() default false;

}

/*
 * Marks a method with a list of Valid implementation classes; runtime retention lets reflection
 * read them, and the default is an empty array.
 */
package com.garmeria.pianyiwan.libaction.annotation;

import com.garmeria.pianyiwan.libaction.action.Valid;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Interceptor {
    Class<? extends Valid>[] value() default {};
}

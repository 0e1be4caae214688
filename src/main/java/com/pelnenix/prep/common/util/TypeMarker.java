/*
 * Marker annotation for types only, whose CLASS retention keeps it in class files but hides it
 * from reflection at runtime.
 */
package com.pelnenix.prep.common.util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface TypeMarker {
}

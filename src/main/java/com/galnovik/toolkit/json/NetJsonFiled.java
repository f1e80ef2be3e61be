package com.galnovik.toolkit.json;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field filled from a JSON reply. name is the JSON key (empty: the field's own name);
 * objClassName names the element class of a list.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface NetJsonFiled {
	String name() default "";

	String objClassName() default "";
}

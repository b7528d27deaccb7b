// Stand-in for the outside test library's util.Describe, which can't be had here.
package util;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Décrit ce qu'un test vérifie.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface Describe {

	String signature();

	Type type();

	String value();

	Exec execType() default Exec.ME;

	Class<?> execClass() default Object.class;

	enum Exec { ME, SUB }
}

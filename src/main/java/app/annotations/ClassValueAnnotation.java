/*
 * Runtime-retained annotation carrying a class reference and a nullSafe flag, true unless set.
 */
package app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface ClassValueAnnotation {
    Class value();

    boolean nullSafe() default true;
}

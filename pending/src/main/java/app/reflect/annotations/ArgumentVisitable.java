/*
 * Abstract AnnotationVisitor base that adds no members of its own.
 */
package app.reflect.annotations;

import app.reflect.spi.AnnotationVisitor;

public abstract class ArgumentVisitable implements AnnotationVisitor {
}

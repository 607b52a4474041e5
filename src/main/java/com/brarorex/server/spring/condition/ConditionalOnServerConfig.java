/*
 * Spring meta-annotation for configuration classes and bean methods, read at runtime by
 * ServerConfigCondition while the context is built.
 */
package com.brarorex.server.spring.condition;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Conditional;

/**
 * Registers the annotated bean only when the named config property is present and, unless value
 * is blank, equal to value (see {@link ServerConfigCondition}).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
@Conditional(ServerConfigCondition.class)
public @interface ConditionalOnServerConfig {
	// Config property to look up; it has no default and must always be given.
	String name();

	String value() default "";
}

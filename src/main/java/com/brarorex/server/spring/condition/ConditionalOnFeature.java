/*
 * Spring meta-annotation for configuration classes and bean methods; runtime retention lets
 * FeatureCondition read the list while the context is built.
 */
package com.brarorex.server.spring.condition;

import com.brarorex.server.lang.feature.PaperCutFeatures;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.springframework.context.annotation.Conditional;

/**
 * Registers the annotated bean only when every listed feature is active (see {@link FeatureCondition}).
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE, ElementType.METHOD})
@Conditional(FeatureCondition.class)
public @interface ConditionalOnFeature {
	// Typed as enum constants, so a misspelled feature fails to compile.
	PaperCutFeatures[] value();
}

/*
 * Lets Spring register an annotated component only when every feature named in its
 * ConditionalOnFeature annotation is active; the array of features is read from the annotation's
 * value attribute.
 */
package com.brarorex.server.spring.condition;

import com.brarorex.server.lang.feature.PaperCutFeatures;

import java.util.Arrays;
import java.util.Map;

import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class FeatureCondition implements Condition {

	@Override
	public boolean matches(final ConditionContext context, final AnnotatedTypeMetadata metadata) {
		final Map<String, Object> attributes = metadata.getAnnotationAttributes(ConditionalOnFeature.class.getName());
		final PaperCutFeatures[] features = (PaperCutFeatures[]) attributes.get("value");
		// An empty feature array matches, because allMatch on an empty stream returns true.
		return Arrays.stream(features).allMatch(PaperCutFeatures::isActive);
	}

}

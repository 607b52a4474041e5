/*
 * Lets Spring register an annotated component based on one environment property named by its
 * ConditionalOnServerConfig annotation: the annotation's name and value attributes are read, then
 * checked against the context's Environment.
 */
package com.brarorex.server.spring.condition;

import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.core.env.Environment;
import org.springframework.core.type.AnnotatedTypeMetadata;

public class ServerConfigCondition implements Condition {

	@Override
	public boolean matches(final ConditionContext context, final AnnotatedTypeMetadata metadata) {
		final Map<String, Object> attributes = metadata.getAnnotationAttributes(ConditionalOnServerConfig.class.getName());
		final String configName = (String) attributes.get("name");
		final String configValue = (String) attributes.get("value");
		return matches(configName, configValue, context.getEnvironment());
	}

	// A blank expected value only requires the property to be present.
	private static boolean matches(final String configName, final String configValue, final Environment environment) {
		// Otherwise the comparison is exact and case-sensitive: with value "true", a property set
		// to "TRUE" fails, and an absent property gives null, which also fails.
		return StringUtils.isBlank(configValue) ? environment.containsProperty(configName) : configValue.equals(environment.getProperty(configName));
	}

}

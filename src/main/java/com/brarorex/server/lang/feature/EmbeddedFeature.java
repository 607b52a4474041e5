/*
 * Declares the Togglz feature group "Embedded Features", which is applied to feature fields and
 * retained at runtime so Togglz can read the grouping reflectively.
 */
package com.brarorex.server.lang.feature;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.togglz.core.annotation.FeatureGroup;
import org.togglz.core.annotation.Label;

@FeatureGroup
@Label("Embedded Features")
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface EmbeddedFeature {

}

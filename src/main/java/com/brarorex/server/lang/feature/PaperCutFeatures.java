/*
 * Feature toggles for the togglz library; each constant has a label and a category annotation, and
 * constants with @EnabledByDefault start out on. isActive() asks the current feature manager on
 * every call, so the state itself is never cached here. The answer then passes through a memoized
 * logger held by each constant, so the debug line for a given state is written at most once per
 * cached interval.
 */
package com.brarorex.server.lang.feature;

import biz.brarorex.pcng.util.Memoizer;

import java.util.concurrent.TimeUnit;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.togglz.core.Feature;
import org.togglz.core.annotation.EnabledByDefault;
import org.togglz.core.annotation.Label;
import org.togglz.core.context.FeatureContext;

public enum PaperCutFeatures implements Feature {

    @EnabledByDefault
    @Label("Direct (Server-less) Printing")
    @CoreFeature
    DIRECT_PRINTING,

    @Label("Mimicking first gen browser in Xerox EAP 1.5 devices. Only for testing")
    @EmbeddedFeature
    XEROX_MIMIC_FIRST_GEN,

    @EnabledByDefault
    @Label("Microsoft IMAP OAuth option for Email To Print")
    @CoreFeature
    MS_IMAP_OAUTH,

    @Label("Enhanced Scan Action Metadata")
    @CoreFeature
    SCAN_ACTION_ENHANCED_METADATA,

    @EnabledByDefault
    @Label("Scan Archiving")
    @CoreFeature
    SCAN_ARCHIVING,

    @EnabledByDefault
    @Label("Scan Reporting")
    @CoreFeature
    SCAN_REPORTING;

    private static final Logger logger = LoggerFactory.getLogger(PaperCutFeatures.class);

    public static final int FEATURE_CACHED_DURATION_SECS = 5;
    /**
     * Keyed by the boolean state, so true and false results are cached apart, each for
     * FEATURE_CACHED_DURATION_SECS. A change to a state not seen in the last five seconds is
     * logged at once.
     */
    private final Function<Boolean, Boolean> featureStateLogger =
            Memoizer.memoize(this::featureStateLogger, FEATURE_CACHED_DURATION_SECS, TimeUnit.SECONDS);

    public boolean isActive(){
        return isActive(this);
    }

    private boolean isActive(PaperCutFeatures feature) {
        var active = FeatureContext.getFeatureManager().isActive(feature);

        // The memoized return value is discarded; the call is made only for its logging side
        // effect.
        featureStateLogger.apply(active);

        return active;
    }

    private boolean featureStateLogger(boolean active) {
        logger.debug("Feature '{}': {}", this,
                active ? "enabled" : "disabled");

        return active;
    }
}

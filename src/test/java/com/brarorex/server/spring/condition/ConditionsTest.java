/*
 * Checks which String beans a Spring context creates under ConditionalOnFeature and
 * ConditionalOnServerConfig. Each call to beans builds a new togglz FeatureManager over the
 * feature enum, applies the given states, installs it as the static manager and clears the context
 * cache. It then adds the server config's properties to the Environment before refresh and returns
 * the created bean names in order.
 */
package com.brarorex.server.spring.condition;

import static com.brarorex.server.lang.feature.PaperCutFeatures.DIRECT_PRINTING;
import static com.brarorex.server.lang.feature.PaperCutFeatures.XEROX_MIMIC_FIRST_GEN;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.brarorex.server.lang.feature.PaperCutFeatures;
import com.brarorex.server.lang.service.ServerConfig;

import java.lang.reflect.Proxy;
import java.util.List;
import java.util.Properties;

import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.PropertiesPropertySource;
import org.togglz.core.context.FeatureContext;
import org.togglz.core.context.StaticFeatureManagerProvider;
import org.togglz.core.manager.FeatureManager;
import org.togglz.core.manager.FeatureManagerBuilder;
import org.togglz.core.repository.FeatureState;
import org.togglz.core.repository.mem.InMemoryStateRepository;

/** Beans come and go by the server's config and by togglz feature state read through the feature enum. */
class ConditionsTest {

    @Configuration
    static class Beans {
        /**
         * With no states set this bean exists and xerox does not, so each feature's
         * enabled-by-default setting in the enum decides; both appears only when every listed
         * feature is on.
         */
        @Bean @ConditionalOnFeature(DIRECT_PRINTING) String direct() { return ""; }
        @Bean @ConditionalOnFeature(XEROX_MIMIC_FIRST_GEN) String xerox() { return ""; }
        @Bean @ConditionalOnFeature({DIRECT_PRINTING, XEROX_MIMIC_FIRST_GEN}) String both() { return ""; }
        /**
         * print.mode is "direct", so modeUpper is absent: values compare case-sensitively, a
         * condition without a value only needs the property set, and the unset scan.mode drops
         * both scan beans.
         */
        @Bean @ConditionalOnServerConfig(name = "print.mode", value = "direct") String modeDirect() { return ""; }
        @Bean @ConditionalOnServerConfig(name = "print.mode", value = "DIRECT") String modeUpper() { return ""; }
        @Bean @ConditionalOnServerConfig(name = "print.mode") String modeSet() { return ""; }
        @Bean @ConditionalOnServerConfig(name = "scan.mode") String scanSet() { return ""; }
        @Bean @ConditionalOnServerConfig(name = "scan.mode", value = "x") String scanX() { return ""; }
    }

    /** The host's part: togglz feature manager set before refresh, ServerConfig's properties in the Environment. */
    private static List<String> beans(FeatureState... states) {
        FeatureManager manager = new FeatureManagerBuilder().featureEnum(PaperCutFeatures.class)
                .stateRepository(new InMemoryStateRepository()).build();
        for (FeatureState state : states) {
            manager.setFeatureState(state);
        }
        // The static provider is global, so each call replaces it and clears FeatureContext's
        // cache; otherwise a manager cached by an earlier call could still decide the conditions.
        StaticFeatureManagerProvider.setFeatureManager(manager);
        FeatureContext.clearCache();
        Properties props = new Properties();
        props.setProperty("print.mode", "direct");
        // The proxy answers every ServerConfig method with props; only getAllProperties is called
        // here.
        ServerConfig serverConfig = (ServerConfig) Proxy.newProxyInstance(ServerConfig.class.getClassLoader(),
                new Class<?>[] {ServerConfig.class}, (proxy, method, args) -> props);
        try (var context = new AnnotationConfigApplicationContext()) {
            // addFirst gives these properties priority over system and environment sources, so a
            // print.mode set elsewhere cannot change the result.
            context.getEnvironment().getPropertySources()
                    .addFirst(new PropertiesPropertySource("serverConfig", serverConfig.getAllProperties()));
            context.register(Beans.class);
            context.refresh();
            // The assertions compare ordered lists, so they rely on the names coming back in the
            // order the @Bean methods are declared.
            return List.of(context.getBeanNamesForType(String.class));
        }
    }

    @Test
    void beansFollowServerConfigAndFeatureDefaults() {
        assertEquals(List.of("direct", "modeDirect", "modeSet"), beans());
    }

    @Test
    void togglzStateOverridesEnabledByDefault() {
        assertEquals(List.of("xerox", "modeDirect", "modeSet"),
                beans(new FeatureState(DIRECT_PRINTING, false), new FeatureState(XEROX_MIMIC_FIRST_GEN, true)));
        assertEquals(List.of("direct", "xerox", "both", "modeDirect", "modeSet"),
                beans(new FeatureState(XEROX_MIMIC_FIRST_GEN, true)));
    }
}

/*
 * Reads the running version once, when the class loads, from the package's manifest and hands it
 * out through one shared instance; getVersionObject can drop the build metadata.
 */
package biz.brarorex.pcng.util;

import com.github.zafarkhaja.semver.Version;

import javax.annotation.Nullable;

/**
 * Facts about the running code. The version is the Implementation-Version of the jar manifest
 * (for example "1.0-SNAPSHOT", read leniently as 1.0.0-SNAPSHOT); code not run from such a jar,
 * or with a version that does not parse, reports 0.0.0.
 */
public final class ApplicationInfo {
    private static final Version UNKNOWN_VERSION = Version.of(0, 0, 0);
    /**
     * Must stay below UNKNOWN_VERSION: static fields initialise in order, and the constructor
     * reads UNKNOWN_VERSION, which would still be null here otherwise.
     */
    private static final ApplicationInfo INSTANCE =
            new ApplicationInfo(ApplicationInfo.class.getPackage().getImplementationVersion());

    private final Version version;

    private ApplicationInfo(@Nullable String implementationVersion) {
        // Null and unparseable text both fall back to 0.0.0, so version is never null.
        this.version = implementationVersion == null ? UNKNOWN_VERSION
                : Version.tryParse(implementationVersion.trim(), false).orElse(UNKNOWN_VERSION);
    }

    public static ApplicationInfo getInstance() {
        return INSTANCE;
    }

    /** The running version; without build metadata (the part after "+") unless withBuild. */
    public Version getVersionObject(boolean withBuild) {
        return withBuild ? version : version.withoutBuildMetadata();
    }
}

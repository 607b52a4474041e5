/*
 * Holds one toner reading as an immutable value with at most one of two parts set: a fraction or
 * an error. The public constructors each set one part or none, and the string constructor rebuilds
 * an error from the name getName produced when it was saved. getDescription turns the reading into
 * text, formatting a fraction as a locale percentage or looking up the error's message. equals and
 * hashCode compare both parts.
 */
package com.brarorex.server.lang;

import biz.brarorex.pcng.util.Messages;
import biz.brarorex.pcng.util.ObjectUtils;

import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

/**
 * The toner level of one colour: a fraction of the full capacity (0..1), an error saying why no
 * fraction is known, or nothing.
 */
public final class TonerLevel {

    /** Why a toner level holds no fraction. */
    public enum TonerLevelError {
        LEVEL_UNKNOWN,
        LEVEL_SOME_TONER,
        CAPACITY_UNKNOWN;

        /**
         * @return the name under which the error is saved in the printer attributes.
         */
        public String getName() {
            // Returns the constant name, so renaming a constant stops levels saved under the old
            // name from being read back.
            return name();
        }
    }

    @Nullable
    private final Double percent;
    @Nullable
    private final TonerLevelError error;

    /**
     * Creates a level with neither fraction nor error.
     */
    public TonerLevel() {
        this(null, null);
    }

    /**
     * @param percent the fraction of the full capacity, 0..1.
     */
    public TonerLevel(final double percent) {
        this(percent, null);
    }

    /**
     * @param error why the level is not known.
     */
    public TonerLevel(final TonerLevelError error) {
        this(null, error);
    }

    /**
     * @param errorName the saved name of the error; a name that is no error gives an empty level.
     */
    public TonerLevel(final String errorName) {
        // findError matches exactly and is case-sensitive, so null, "level_unknown" or any other
        // unknown name gives a level with neither part.
        this(null, findError(errorName));
    }

    /**
     * No check holds percent to 0..1; the public constructors never set both parts.
     */
    private TonerLevel(@Nullable final Double percent, @Nullable final TonerLevelError error) {
        this.percent = percent;
        this.error = error;
    }

    @Nullable
    private static TonerLevelError findError(final String errorName) {
        for (final TonerLevelError e : TonerLevelError.values()) {
            if (e.getName().equals(errorName)) {
                return e;
            }
        }
        return null;
    }

    public boolean hasPercent() {
        return percent != null;
    }

    public boolean hasError() {
        return error != null;
    }

    public boolean hasTonerLevelInfo() {
        return hasPercent() || hasError();
    }

    /**
     * @return the fraction of the full capacity, 0..1.
     */
    public Optional<Double> getPercent() {
        return Optional.ofNullable(percent);
    }

    public Optional<TonerLevelError> getError() {
        return Optional.ofNullable(error);
    }

    /**
     * @param loc the locale, or null for the default one.
     * @return the level as text, e.g. "25%", or the error's text; "" for an empty level.
     */
    public String getDescription(@Nullable final Locale loc) {
        if (percent != null) {
            // The percent format scales by 100 and rounds to whole percent in common locales, so
            // 0.257 gives "26%" in en-US.
            return NumberFormat.getPercentInstance(loc == null ? Locale.getDefault() : loc).format(percent);
        }
        if (error != null) {
            // The key is "TonerLevel." plus the name, for example TonerLevel.CAPACITY_UNKNOWN; a
            // missing key throws MissingResourceException.
            return Messages.getString(TonerLevel.class, loc, "TonerLevel." + error.getName());
        }
        return "";
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final TonerLevel that = (TonerLevel) o;
        // Objects.equals uses Double.equals, so two NaN fractions are equal while 0.0 and -0.0 are
        // not.
        return Objects.equals(percent, that.percent) && error == that.error;
    }

    @Override
    public int hashCode() {
        // Hashes the same two parts that equals compares, keeping the two methods consistent.
        return Objects.hash(percent, error);
    }

    @Override
    public String toString() {
        return ObjectUtils.createToStringBuilder(this).append("percent", percent).append("error", error).toString();
    }
}

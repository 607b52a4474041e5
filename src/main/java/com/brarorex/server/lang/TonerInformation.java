package com.brarorex.server.lang;

import biz.brarorex.pcng.util.Messages;
import biz.brarorex.pcng.util.ObjectUtils;

import com.brarorex.server.lang.TonerLevel.TonerLevelError;

import java.util.Date;
import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Objects;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;

/**
 * Toner levels of a printer, by toner colour.
 */
public final class TonerInformation {

    private final Date lastUpdated;
    /**
     * EnumMap keeps entries in TonerColor declaration order and rejects null keys.
     */
    private final Map<TonerColor, TonerLevel> tonerLevels = new EnumMap<>(TonerColor.class);

    /** Toner colours with their printer attribute names and SNMP colour names. */
    public enum TonerColor {

        /**
         * Black, Black1 and Black2 all share the SNMP name "black", so that name does not identify
         * a single constant.
         */
        Black("toner.black", "toner.black.error", "black"),

        Black1("toner.black1", "toner.black1.error", "black"),

        Black2("toner.black2", "toner.black2.error", "black"),

        MatteBlack("toner.matte-black", "toner.matte-black.error", "matteBlack"),
        PhotoBlack("toner.photo-black", "toner.photo-black.error", "photoBlack"),
        LightGray("toner.light-gray", "toner.light-gray.error", "lightGray"),

        Cyan("toner.cyan", "toner.cyan.error", "cyan"),
        LightCyan("toner.light-cyan", "toner.light-cyan.error", "lightCyan"),

        Magenta("toner.magenta", "toner.magenta.error", "magenta"),
        LightMagenta("toner.light-magenta", "toner.light-magenta.error", "lightMagenta"),

        ErasableBlue("toner.erasable-blue", "toner.erasable-blue.error", "erasable-blue"),

        Yellow("toner.yellow", "toner.yellow.error", "yellow"),

        Red("toner.red", "toner.red.error", "red"),
        Green("toner.green", "toner.green.error", "green"),
        Blue("toner.blue", "toner.blue.error", "blue");

        private final String printerAttribPercentName;
        private final String printerAttribErrorName;
        private final String snmpColorName;

        private TonerColor(final String printerAttribPercentName, final String printerAttribErrorName, final String snmpColorName) {
            this.printerAttribPercentName = printerAttribPercentName;
            this.snmpColorName = snmpColorName;
            this.printerAttribErrorName = printerAttribErrorName;
        }

        public String getPrinterAttribPercentName() {
            return printerAttribPercentName;
        }

        public String getPrinterAttribErrorName() {
            return printerAttribErrorName;
        }

        public String getSnmpColorName() {
            return snmpColorName;
        }

        /**
         * @return the colour name for display, in the default locale.
         */
        public String getDisplayColorName() {
            return getDisplayColorName(Locale.getDefault());
        }

        /**
         * @param loc the locale.
         * @return the colour name for display.
         */
        public String getDisplayColorName(final Locale loc) {
            // The message key is built from the constant name, so renaming a constant needs a
            // matching "TonerInformation.<name>" message.
            return Messages.getString(getClass(), loc, "TonerInformation." + name());
        }

        /**
         * @return the printer attribute name for the time the toner low notification was sent.
         */
        public String getTonerLowNotifyPrinterAttrib() {
            // Built from the constant name, e.g. "toner.low-notify-sent-time-Black". Renaming a
            // constant leaves attributes saved under the old name unread.
            return "toner.low-notify-sent-time-" + name();
        }
    }

    /**
     * Overall toner status.
     */
    public enum TonerStatus {
        UNKNOWN,
        VeryLow,
        Low,
        OK
    }

    /**
     * Creates empty information.
     *
     * @param lastUpdated the last updated time.
     */
    public TonerInformation(final Date lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    /**
     * Creates toner information.
     *
     * @param tonerLevels the toner levels.
     * @param lastUpdated the last updated time.
     */
    public TonerInformation(final Map<TonerColor, TonerLevel> tonerLevels, final Date lastUpdated) {
        this(lastUpdated);
        // Each entry goes through setTonerLevel, so negative percentages become LEVEL_UNKNOWN
        // errors and entries with neither percent nor error are dropped. A null value throws
        // there. The passed map itself is not kept.
        for (final Entry<TonerColor, TonerLevel> tonerLevel : tonerLevels.entrySet()) {
            setTonerLevel(tonerLevel.getKey(), tonerLevel.getValue());
        }
    }

    /**
     * @param attrs the printer attributes.
     * @return the toner information read from the printer attributes.
     */
    public static TonerInformation loadFromPrinterAttribs(final Attributes attrs) {
        // A printer with no saved time gets the epoch.
        final TonerInformation ti = new TonerInformation(
                attrs.getDate("toner.last-updated", new Date(0))
        );
        for (final TonerColor colour : TonerColor.values()) {

            // Try to get a percent
            final double possiblePercent = attrs.getDouble(colour.getPrinterAttribPercentName(), -1);

            // Try to get an error
            final String possibleError = attrs.getString(colour.getPrinterAttribErrorName(), "");

            TonerLevel tonerLevel = null;
            // First try to work out if there is an error
            if (!StringUtils.isEmpty(possibleError)) {
                tonerLevel = new TonerLevel(possibleError);
            } else {
                // -1 is the default for a missing attribute, so any stored negative percentage
                // also counts as no reading.
                if (possiblePercent >= 0) {
                    tonerLevel = new TonerLevel(possiblePercent);
                }
            }
            // Colours with neither attribute stay out of the map rather than holding an empty
            // level.
            if (tonerLevel != null) {
                ti.setTonerLevel(colour, tonerLevel);
            }
        }
        return ti;
    }

    /**
     * @param attrs the printer attributes to write to.
     */
    public void saveToPrinterAttribs(final Attributes attrs) {
        attrs.setDate("toner.last-updated", getLastUpdated());

        for (final TonerColor colour : TonerColor.values()) {
            // An absent colour becomes an empty level so the else branch clears any stale
            // attributes for it.
            final TonerLevel tonerLevel = getTonerLevel(colour).orElse(new TonerLevel());
            if (tonerLevel.hasTonerLevelInfo()) {
                if (tonerLevel.hasError()) {
                    attrs.setString(colour.getPrinterAttribErrorName(), tonerLevel.getError().get().getName());
                    // The percent is cleared so that a later load reads only the error.
                    attrs.remove(colour.getPrinterAttribPercentName());
                } else if (tonerLevel.hasPercent()) {
                    final double percentVal = tonerLevel.getPercent().get();
                    if (percentVal < 0) {
                        removeTonerLevelFromPrinterAttribs(attrs, colour);
                        // This also changes this object during a save. The loop runs over
                        // TonerColor.values(), not the map, so removing here does not disturb the
                        // iteration.
                        removeTonerLevel(colour);
                    } else {
                        attrs.setDouble(colour.getPrinterAttribPercentName(), percentVal);
                    }
                    // Load prefers the error attribute, so a leftover error would hide this
                    // percentage on the next load.
                    attrs.remove(colour.getPrinterAttribErrorName());
                }
            } else {
                removeTonerLevelFromPrinterAttribs(attrs, colour);
            }
        }
    }

    private void removeTonerLevelFromPrinterAttribs(final Attributes attrs, final TonerColor colour) {
        attrs.remove(colour.getPrinterAttribPercentName());
        attrs.remove(colour.getPrinterAttribErrorName());
    }

    /**
     * @return true if any toner level is known.
     */
    public boolean hasTonerInfo() {
        // Error-only colours count as toner info here.
        return !tonerLevels.isEmpty();
    }

    /**
     * @param colour the toner colour.
     * @return true if the colour has toner level info.
     */
    public boolean hasTonerInfo(final TonerColor colour) {
        boolean rc = false;
        if (hasTonerInfo()) {
            final Optional<TonerLevel> tonerLevel = getTonerLevel(colour);
            rc = tonerLevel.isPresent() && tonerLevel.get().hasTonerLevelInfo();
        }
        return rc;
    }

    /**
     * @return true if any colour has a percentage level.
     */
    public boolean hasTonerLevelPercentages() {
        if (hasTonerInfo()) {
            for (final TonerColor colour : TonerColor.values()) {
                final Optional<TonerLevel> levelOpt = getTonerLevel(colour);
                if (levelOpt.isPresent() && levelOpt.get().hasPercent()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return true if any colour has an error.
     */
    public boolean hasTonerErrors() {
        if (hasTonerInfo()) {
            for (final TonerColor colour : TonerColor.values()) {
                final Optional<TonerLevel> levelOpt = getTonerLevel(colour);
                if (levelOpt.isPresent() && levelOpt.get().hasError()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * @return the toner levels that have a percentage.
     */
    public Map<TonerColor, TonerLevel> getTonerPercentages() {
        final Map<TonerColor, TonerLevel> results = new EnumMap<>(TonerColor.class);

        // The result is a new map, but its TonerLevel values are the same objects held by this
        // instance.
        tonerLevels.entrySet().stream().filter(entry -> entry.getValue().hasPercent()).forEach(entry -> results.put(entry.getKey(), entry.getValue()));
        return results;
    }

    /**
     * @return the toner levels that have an error.
     */
    public Map<TonerColor, TonerLevel> getTonerErrors() {
        final Map<TonerColor, TonerLevel> results = new EnumMap<>(TonerColor.class);

        tonerLevels.entrySet().stream().filter(entry -> entry.getValue().hasError()).forEach(entry -> results.put(entry.getKey(), entry.getValue()));
        return results;
    }

    /**
     * @return the toner levels.
     */
    public Map<TonerColor, TonerLevel> getTonerLevels() {
        // This is the live internal map. Entries put through it skip setTonerLevel's handling of
        // negatives and empty levels, and they change equals and hashCode.
        return tonerLevels;
    }

    /**
     * @return the lowest non-negative toner percentage, capped at 1.0, or empty if there are no percentages.
     */
    public Optional<Double> getLowestTonerValue() {
        if (hasTonerLevelPercentages()) {
            // Starting at 1.0 caps the result. Readings 0.8 and 1.5 give 0.8, a lone 1.5 gives
            // 1.0, and only negative readings also give 1.0.
            double lowestValue = 1.0;
            for (final Entry<TonerColor, TonerLevel> tonerLevel : tonerLevels.entrySet()) {
                if (tonerLevel.getValue().hasPercent()) {
                    final double percentValue = tonerLevel.getValue().getPercent().get();
                    // Negative readings are ignored
                    if (percentValue >= 0) {
                        lowestValue = Math.min(lowestValue, tonerLevel.getValue().getPercent().get());
                    }
                }
            }
            return Optional.of(lowestValue);
        }
        return Optional.empty();
    }

    /**
     * Empty when the colour is absent or holds only an error.
     */
    public Optional<Double> getTonerPercent(final TonerColor tonerColor) {
        final Optional<TonerLevel> tonerLevelOpt = getTonerLevel(tonerColor);
        if (tonerLevelOpt.isPresent()) {
             return tonerLevelOpt.get().getPercent();
        }
        return Optional.empty();
    }

    /**
     * Empty when the colour is absent or holds only a percentage.
     */
    public Optional<TonerLevel.TonerLevelError> getError(final TonerColor tonerColor) {
        final Optional<TonerLevel> tonerLevelOpt = getTonerLevel(tonerColor);
        if (tonerLevelOpt.isPresent()) {
            return tonerLevelOpt.get().getError();
        }
        return Optional.empty();
    }

    public Optional<TonerLevel> getTonerLevel(final TonerColor tonerColor) {
        return Optional.ofNullable(tonerLevels.get(tonerColor));
    }

    public void removeTonerLevel(final TonerColor tonerColor) {
        tonerLevels.remove(tonerColor);
    }

    /**
     * Sets a percentage level; a negative value is stored as an unknown level error.
     *
     * @param color the toner colour.
     * @param value the percentage.
     */
    public void setTonerPercent(final TonerColor color, final double value) {
        // NaN is not below 0, so it is stored as a percentage.
        if (value < 0) {
            tonerLevels.put(color, new TonerLevel(TonerLevelError.LEVEL_UNKNOWN));
        } else {
            tonerLevels.put(color, new TonerLevel(value));
        }
    }

    public void setTonerLevelError(final TonerColor color, final TonerLevelError error) {
        tonerLevels.put(color, new TonerLevel(error));
    }

    /**
     * Sets the level of a colour, or removes it if the level has neither percentage nor error.
     *
     * @param color the toner colour.
     * @param level the toner level.
     */
    public void setTonerLevel(final TonerColor color, final TonerLevel level) {
        // When a level carries both a percentage and an error, only the percentage is kept.
        if (level.hasPercent()) {
            setTonerPercent(color, level.getPercent().get());
        } else if (level.hasError()) {
            setTonerLevelError(color, level.getError().get());
        } else {
            removeTonerLevel(color);
        }
    }

    /**
     * Get toner status for the lowest toner level and configurable 'very low' and
     * 'low' toner percentages. If there are no toner percentages, then
     * UNKNOWN is returned.
     *
     * @param veryLow the very low threshold
     * @param low the low threshold
     * @return a {@link TonerStatus} object.
     */
    public TonerStatus getTonerStatus(final double veryLow, final double low) {
        // Required because getLowestTonerValue() is empty without percentages, and the get() below
        // would throw.
        if (!hasTonerLevelPercentages()) {
            return TonerStatus.UNKNOWN;
        }

        // The printer's status is that of its lowest colour. Colours holding errors do not affect
        // it.
        return getTonerStatusForTonerLevel(veryLow, low, new TonerLevel(getLowestTonerValue().get()));
    }

    public TonerStatus getTonerStatusForColor(final double veryLow, final double low, final TonerColor tonerColor) {
        // An absent colour becomes an empty level, which yields UNKNOWN.
        final TonerLevel tonerLevel = getTonerLevel(tonerColor).orElse(new TonerLevel());

        return getTonerStatusForTonerLevel(veryLow, low, tonerLevel);
    }

    public static TonerStatus getTonerStatusForTonerLevel(final double veryLow, final double low, final TonerLevel tonerLevel) {
        if (!tonerLevel.hasTonerLevelInfo() || tonerLevel.hasError()) {
            // This toner has no known reading, so it's not reported as anything
            return TonerStatus.UNKNOWN;
        }

        final double tonerLevelPercent = tonerLevel.getPercent().get();
        // Comparisons are strict and use the same scale as the stored percentages. With veryLow
        // 0.05 and low 0.15, a reading of 0.04 is VeryLow, 0.05 is Low and 0.15 is OK. Values
        // below veryLow are VeryLow even if veryLow exceeds low.
        if (tonerLevelPercent < veryLow) {
            return TonerStatus.VeryLow;
        }
        if (tonerLevelPercent < low) {
            return TonerStatus.Low;
        }
        return TonerStatus.OK;
    }

    /**
     * @param loc the locale.
     * @return the toner levels of all colours as text.
     */
    public String getTonerLevelText(final Locale loc) {
        if (!hasTonerInfo()) {
            return Messages.getString(getClass(), loc, "TonerInformation.NO_TONER_INFORMATION");
        }
        final StringBuilder sb = new StringBuilder();
        // Colours appear in declaration order separated by ", ", and absent colours are skipped.
        for (final TonerColor color : TonerColor.values()) {
            final Optional<TonerLevel> tonerLevel = getTonerLevel(color);
            if (tonerLevel.isPresent()) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(getTonerLevelText(loc, color));
            }
        }
        return sb.toString();
    }

    public String getTonerLevelText(final Locale loc, final TonerColor color) {
        final Optional<TonerLevel> tonerLevel = getTonerLevel(color);
        // Empty string when the colour has no level.
        return tonerLevel.map(lvl -> color.getDisplayColorName(loc) + ": " + lvl.getDescription(loc)).orElse("");
    }

    /**
     * @return the last updated time.
     */
    public Date getLastUpdated() {
        return lastUpdated;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return ObjectUtils.createToStringBuilder(this).append("lastUpdated", lastUpdated).append("tonerLevels", tonerLevels).toString();
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final TonerInformation that = (TonerInformation) o;
        // lastUpdated is left out, so the same levels read at different times are equal. hashCode
        // matches this.
        return Objects.equals(tonerLevels, that.tonerLevels);
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode() {
        return Objects.hash(tonerLevels);
    }
}

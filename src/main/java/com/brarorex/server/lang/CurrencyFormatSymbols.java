/*
 * Immutable, serializable bundle of what it takes to format a money amount: separators, separate
 * decimal counts for cost and credit values, and sign-dependent prefix and suffix strings. Values
 * are kept exactly as passed, with no checks. No equals or hashCode is defined, so two instances
 * with the same symbols compare unequal.
 */
package com.brarorex.server.lang;

import java.io.Serializable;

public class CurrencyFormatSymbols implements Serializable {

    /**
     * Fixed so serialized copies keep loading after recompiling; changing it makes earlier
     * serialized data fail to deserialize.
     */
    private static final long serialVersionUID = 3865056030122213690L;

    private final String groupingSeparator;
    private final String decimalSeparator;
    private final int numDecimalsCost;
    private final int numDecimalsCredit;
    private final String positivePrefix;
    private final String negativePrefix;
    private final String positiveSuffix;
    private final String negativeSuffix;

    /**
     * The four sign strings come as positive prefix, negative prefix, positive suffix, negative
     * suffix; all are Strings, so swapping two still compiles.
     */
    public CurrencyFormatSymbols(
            String groupingSeparator,
            String decimalSeparator,
            int numDecimalsCost,
            int numDecimalsCredit,
            String positivePrefix,
            String negativePrefix,
            String positiveSuffix,
            String negativeSuffix) {
        this.groupingSeparator = groupingSeparator;
        this.decimalSeparator = decimalSeparator;
        this.numDecimalsCost = numDecimalsCost;
        this.numDecimalsCredit = numDecimalsCredit;
        this.positivePrefix = positivePrefix;
        this.negativePrefix = negativePrefix;
        this.positiveSuffix = positiveSuffix;
        this.negativeSuffix = negativeSuffix;
    }

    public String getGroupingSeparator() {
        return groupingSeparator;
    }

    public String getDecimalSeparator() {
        return decimalSeparator;
    }

    public int getNumDecimalsCost() {
        return numDecimalsCost;
    }

    public int getNumDecimalsCredit() {
        return numDecimalsCredit;
    }

    public String getPositivePrefix() {
        return positivePrefix;
    }

    public String getNegativePrefix() {
        return negativePrefix;
    }

    public String getPositiveSuffix() {
        return positiveSuffix;
    }

    public String getNegativeSuffix() {
        return negativeSuffix;
    }
}

/*
 * Holds an immutable shared account's id, names, codes, invoice and comment options, enabled flag
 * and sub-account count, and formats names and codes for display. The sub name and both codes are
 * trimmed to empty strings at construction, so a blank sub name marks a parent account. The
 * truncation methods shorten a parent\sub name to a given width using three-dot ellipses, dividing
 * the space between the two parts. Equality and hashing use only accountId.
 */
package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.common.AccountCommentOption;
import biz.brarorex.pcng.common.AccountInvoiceOption;
import biz.brarorex.pcng.util.ObjectUtils;

import java.io.Serializable;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.annotation.Nullable;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ReflectionToStringBuilder;

/**
 * Local representation of PCNG SharedAccount
 */
public final class SharedAccount implements Serializable {
    private static final String TRUNCATE_STR = "...";
    public static final long PERSONAL_ACCOUNT_ID = -1;
    private static final long serialVersionUID = 6954750840585572461L;

    private final long accountId;
    private final String accountFullName;
    private final String parentAccountName;
    private final String subAccountName;
    private final String parentCode;
    private final String subCode;
    private final AccountInvoiceOption invoiceOption;
    private final AccountCommentOption commentOption;
    private final boolean enabled;
    private final int subAccountCount;

    /**
     * Construct a SharedAccount
     *
     * @param accountId the Id of the account.
     * @param parentAccountName object name to indicate the account's parent
     * @param subName object name to indicate the account's child name, or null if this is a parent account
     * @param subAccountCount number of subaccounts
     */
    public SharedAccount(
            final long accountId,
            final String accountFullName,
            final String parentAccountName,
            final String subName,
            final String parentCode,
            final String subCode,
            final AccountInvoiceOption invoiceOption,
            final AccountCommentOption commentOption,
            final boolean enabled,
            final int subAccountCount) {
        this.accountId = accountId;
        this.accountFullName = accountFullName;
        this.parentAccountName = parentAccountName;
        // Only the sub name and the two codes are trimmed, with null becoming an empty string; the
        // full and parent names are stored as given.
        this.subAccountName = StringUtils.trimToEmpty(subName);
        this.parentCode = StringUtils.trimToEmpty(parentCode);
        this.subCode = StringUtils.trimToEmpty(subCode);
        this.invoiceOption = invoiceOption;
        this.commentOption = commentOption;
        this.enabled = enabled;
        this.subAccountCount = subAccountCount;
    }

    /**
     * Construct a SharedAccount from another shared account
     *
     * @param other the SharedAccount to copy
     */
    public SharedAccount(final SharedAccount other) {
        this(
                other.accountId,
                other.accountFullName,
                other.parentAccountName,
                other.subAccountName,
                other.parentCode,
                other.subCode,
                other.invoiceOption,
                other.commentOption,
                other.enabled,
                other.subAccountCount);
    }

    public long getAccountId() {
        return accountId;
    }

    public String getAccountFullName() {
        return accountFullName;
    }

    /**
     * @return "" if there is no child account
     */
    public String getSubAccountName() {
        return subAccountName;
    }

    public String getParentAccountName() {
        return parentAccountName;
    }

    /**
     * True whenever the trimmed sub name is empty, whatever subAccountCount holds.
     */
    public boolean isParentAccount() {
        return StringUtils.isBlank(subAccountName);
    }

    public int getSubAccountCount() {
        return subAccountCount;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getParentCode() {
        return parentCode;
    }

    public String getSubCode() {
        return subCode;
    }

    /**
     * Joins the non-empty codes with a dot. Parent A and sub B give A.B; parent A with no sub code
     * gives A.
     */
    public String getFullCode() {
        List<String> codes = Stream.of(parentCode, subCode)
                .filter(s -> s != null && !s.isEmpty())
                .collect(Collectors.toList());

        return String.join(".", codes);
    }

    public AccountInvoiceOption getInvoiceOption() {
        return invoiceOption;
    }

    public AccountCommentOption getCommentOption() {
        return commentOption;
    }

    /**
     * Keeps the first width - 3 characters and appends the ellipsis, giving exactly width
     * characters. width must be at least 3 and str at least width - 3 long, or substring throws.
     */
    private static String truncateName(String str, int width) {
        return str.substring(0, width - TRUNCATE_STR.length()).concat(TRUNCATE_STR);
    }

    /**
     * For a sub account with sub name Printing and width 12, returns ...\Printing; a longer result
     * is cut to width with a trailing ellipsis. A parent account has its parent name truncated
     * instead.
     */
    public String getTruncatedAccountFullNameRemoveParent(int width) {
        if (accountFullName.length() <= width) {
            return accountFullName;
        }

        if (isParentAccount()) {
            return truncateName(parentAccountName, width);
        } else {
            String newFullName = TRUNCATE_STR + "\\" + subAccountName;

            if (newFullName.length() <= width) {
                return newFullName;
            }
            return truncateName(newFullName, width);
        }
    }

    /**
     * Splits what remains of width after two ellipses and the separator (7 characters) between the
     * parts. For parent HR, sub Recruitment Programs and width 15, 8 characters remain and half is
     * 4. HR fits, so it keeps its 2 characters, its unused ellipsis adds 3, and the sub gets 11 -
     * 2 = 9, giving HR\Recruitm..., exactly 15 long.
     */
    private static String getInternalTruncatedAccountFullName(
            String fullName, String parentName, @Nullable String subName, int width) {
        if (fullName.length() <= width) {
            return fullName;
        }

        if (StringUtils.isBlank(subName)) {
            return truncateName(parentName, width);
        }

        final int ellipsesLen = TRUNCATE_STR.length();
        final int accountSepLen = "\\".length();
        final int extraCharsLen = (2 * ellipsesLen + accountSepLen);
        int charsWidth = width - extraCharsLen;
        final int halfWidth = charsWidth / 2;
        int childWidth;
        int parentWidth;
        boolean parentTrunc = true;
        boolean childTrunc = true;
        childWidth = parentWidth = halfWidth;

        // The shorter part is checked first. For parent Marketing, sub Regional Campaigns Europe
        // and width 20, neither fits in half of 13, so they keep 6 and 7 characters plus ellipses:
        // Market...\Regiona....
        if (parentName.length() < subName.length()) {
            // Parent name is short
            if (parentName.length() <= halfWidth) {
                // no truncate required for parent, so its ellipsis space goes to the child
                charsWidth += TRUNCATE_STR.length();
                parentWidth = parentName.length();
                parentTrunc = false;
            }

            childWidth = charsWidth - parentWidth;
            // Capped at the sub name's length so substring never runs past its end.
            childWidth = Math.min(childWidth, subName.length());

        } else {
            // child name is short
            if (subName.length() <= halfWidth) {
                // no truncate required for child, so its ellipsis space goes to the parent
                charsWidth += TRUNCATE_STR.length();
                childWidth = subName.length();
                childTrunc = false;
            }

            parentWidth = charsWidth - childWidth;
            parentWidth = Math.min(parentWidth, parentName.length());
        }
        return parentName.substring(0, parentWidth) + (parentTrunc ? TRUNCATE_STR : "")
                + "\\"
                + subName.substring(0, childWidth) + (childTrunc ? TRUNCATE_STR : "");
    }

    public String getTruncatedAccountFullName(int width) {
        return getInternalTruncatedAccountFullName(accountFullName, parentAccountName, subAccountName, width);
    }

    /**
     * Splits at the first backslash, so A\B\C gives parent A and sub B\C. A name without a
     * backslash is all parent, and only its head is kept.
     */
    public static String getTruncatedAccountFullName(final String fullName, final int width) {
        if (fullName.length() <= width) {
            return fullName;
        }

        String subName = null;
        final String parentName;

        final int index = fullName.indexOf('\\');

        if (index == -1) {
            parentName = fullName;
        } else {
            parentName = fullName.substring(0, index);
            subName = fullName.substring(index + 1);
        }

        return getInternalTruncatedAccountFullName(fullName, parentName, subName, width);
    }

    /**
     * True only for USER_CHOICE_ON and ALWAYS_INVOICE; null or any other option gives false.
     */
    public boolean isDefaultInvoicing() {
        return AccountInvoiceOption.USER_CHOICE_ON.equals(invoiceOption)
                || AccountInvoiceOption.ALWAYS_INVOICE.equals(invoiceOption);
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this, ObjectUtils.TO_STRING_STYLE);
    }

    /**
     * Two accounts with the same id are equal and hash alike even if their names, codes or flags
     * differ.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(accountId).toHashCode();
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj instanceof SharedAccount other) {
            return new EqualsBuilder().append(accountId, other.accountId).isEquals();
        }

        return false;
    }
}

/*
 * Immutable value for a shared, non-personal account: a required account id plus an optional
 * comment and an optional invoiced flag. Instances come only from the nested Builder, reached
 * through the builder(...) factories or the of(...) shortcuts, and the private constructor copies
 * the builder's three fields at build time. Nullable fields are exposed as Optional, and equality,
 * hashing and toString all cover the same three fields.
 */
package com.brarorex.server.lang.ext.device.release;

import com.google.common.base.MoreObjects;

import java.util.Objects;
import java.util.Optional;

import javax.annotation.Nullable;

@SuppressWarnings({"SameNameButDifferent", "WeakerAccess"})
public final class SharedAccountInfo implements AccountInfo {

    private static final long serialVersionUID = -683932128719694169L;
    private final long accountId;
    @Nullable
    private final String comment;
    @Nullable
    private final Boolean invoiced;

    private SharedAccountInfo(Builder builder) {
        this.accountId = builder.accountId;
        this.comment = builder.comment;
        this.invoiced = builder.invoiced;
    }

    public static Builder builder(long accountId) {
        return new Builder(accountId);
    }

    // Passing null for comment and invoiced gives the same result as builder(accountId), since
    // both leave those builder fields null.
    public static Builder builder(long accountId, @Nullable String comment, @Nullable Boolean invoiced) {
        return new Builder(accountId)
                .comment(comment)
                .invoiced(invoiced);
    }

    public static SharedAccountInfo of(long sharedAccountId) {
        return builder(sharedAccountId).build();
    }

    public static SharedAccountInfo of(long sharedAccountId, @Nullable String comment, @Nullable Boolean invoiced) {
        return builder(sharedAccountId, comment, invoiced).build();
    }

    public long getAccountId() {
        return accountId;
    }

    public Optional<String> getComment() {
        return Optional.ofNullable(comment);
    }

    public Optional<Boolean> getInvoiced() {
        return Optional.ofNullable(invoiced);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o instanceof SharedAccountInfo) {
            SharedAccountInfo that = (SharedAccountInfo) o;
            // Two instances whose comment and invoiced are both null compare equal, because
            // Objects.equals treats two nulls as equal.
            return Objects.equals(accountId, that.accountId) &&
                    Objects.equals(comment, that.comment) &&
                    Objects.equals(invoiced, that.invoiced);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hash(accountId, comment, invoiced);
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("accountId", accountId)
                .add("comment", comment)
                .add("invoiced", invoiced)
                .toString();
    }

    @Override
    public boolean isPersonal() {
        return false;
    }

    @Override
    public Optional<SharedAccountInfo> sharedAccount() {
        // Returning itself lets callers holding an AccountInfo reach the shared-account data
        // without a cast.
        return Optional.of(this);
    }


    // The account id is fixed when the builder is created, while comment and invoiced start as
    // null and can be reset by chained calls. Each build() makes a new instance from the current
    // values, so one builder can produce several objects.
    public static final class Builder {
        private final long accountId;
        @Nullable
        private String comment;
        @Nullable
        private Boolean invoiced;

        private Builder(long accountId) {
            this.accountId = accountId;
        }

        public Builder comment(@Nullable String val) {
            this.comment = val;
            return this;
        }

        public Builder invoiced(@Nullable Boolean val) {
            this.invoiced = val;
            return this;
        }

        public SharedAccountInfo build() {
            return new SharedAccountInfo(this);
        }
    }
}

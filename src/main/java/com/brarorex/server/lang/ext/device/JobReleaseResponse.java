/*
 * Carries the outcome of a job release as a serializable value: a status, the number of jobs
 * released, and optionally a display message and error details naming the affected printers and
 * their status. Every constructor funnels into the four-argument one, which leaves any optional
 * part not given as null. Equality and hash codes are value-based over the same fields, and
 * toString leaves out the optional parts when they are null.
 */
package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.ObjectUtils;

import java.io.Serializable;
import java.util.Set;

import javax.annotation.Nullable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;

@SuppressWarnings("serial")
public class JobReleaseResponse implements Serializable {

    @SuppressWarnings({ "WeakerAccess", "java:S1171" })
    public static class JobReleaseErrorInfo implements Serializable {
        private static final long serialVersionUID = -6191856505788838391L;
        // Stored as passed rather than copied, so later changes to the caller's set also change
        // the results of equals and hashCode.
        public final Set<Long> printerIds;
        public final JobReleasePrinterStatus printerStatus;

        public JobReleaseErrorInfo(final Set<Long> printerIds, final JobReleasePrinterStatus printerStatus) {
            this.printerIds = printerIds;
            this.printerStatus = printerStatus;
        }

        public Set<Long> getPrinterIds() {
            return printerIds;
        }

        @Override
        public String toString() {
            return new ToStringBuilder(this, ObjectUtils.TO_STRING_STYLE)
                    .append("printerIds", printerIds)
                    .append("printerStatus", printerStatus)
                    .toString();
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }

            // The exact-class check means an instance of a subclass never equals an instance of
            // this class.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            JobReleaseErrorInfo that = (JobReleaseErrorInfo) o;

            return new EqualsBuilder()
                    .append(getPrinterIds(), that.getPrinterIds())
                    .append(printerStatus, that.printerStatus)
                    .isEquals();
        }

        @Override
        public int hashCode() {
            // Hashes the same two fields that equals compares, which keeps equal objects on equal
            // hash codes; both seeds passed to the builder are odd.
            return new HashCodeBuilder(17, 37)
                    .append(getPrinterIds())
                    .append(printerStatus)
                    .toHashCode();
        }

        public JobReleasePrinterStatus getPrinterStatus() {
            return printerStatus;
        }
    }

    @SuppressWarnings("WeakerAccess")
    public final JobReleaseStatus status;
    public final int jobsReleased;
    @Nullable
    public final JobReleaseErrorInfo errorInfo;
    @Nullable
    public final String displayMessage;

    private static final long serialVersionUID = 5623101749786679422L;

    @SuppressWarnings("unused")
    public JobReleaseResponse(final JobReleaseStatus status, final int jobsReleased) {
        this(status, jobsReleased, null, null);
    }

    @SuppressWarnings("unused")
    public JobReleaseResponse(final JobReleaseStatus status, final int jobsReleased,
            final JobReleaseErrorInfo errorInfo) {
        // Passes null as the display message, so only the error info is set.
        this(status, jobsReleased, null, errorInfo);
    }

    public JobReleaseResponse(final JobReleaseStatus status, final int jobsReleased, final String displayMessage) {
        this(status, jobsReleased, displayMessage, null);
    }

    /**
     * Every other constructor delegates here; no argument is checked, so a null status or a
     * negative count is stored as given.
     */
    public JobReleaseResponse(final JobReleaseStatus status, final int jobsReleased, final String displayMessage,
            final JobReleaseErrorInfo errorInfo) {
        this.status = status;
        this.jobsReleased = jobsReleased;
        this.displayMessage = displayMessage;
        this.errorInfo = errorInfo;
    }

    @Override
    public String toString() {
        final ToStringBuilder tsb = new ToStringBuilder(this);
        tsb.append("status", status);
        tsb.append("jobsReleased", jobsReleased);
        // Optional parts are appended only when set, so a response without them prints just status
        // and jobsReleased.
        if (errorInfo != null) {
            tsb.append("errorInfo", errorInfo);
        }
        if (displayMessage != null) {
            tsb.append("displayMessage", displayMessage);
        }
        return tsb.toString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        JobReleaseResponse that = (JobReleaseResponse) o;

        // Compares all four fields; errorInfo is compared through JobReleaseErrorInfo.equals, that
        // is, by its printer id set and status.
        return new EqualsBuilder()
                .append(jobsReleased, that.jobsReleased)
                .append(status, that.status)
                .append(errorInfo, that.errorInfo)
                .append(displayMessage, that.displayMessage)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(status)
                .append(jobsReleased)
                .append(errorInfo)
                .append(displayMessage)
                .toHashCode();
    }
}

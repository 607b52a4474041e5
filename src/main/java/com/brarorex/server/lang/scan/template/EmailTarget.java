/*
 * Describes an email destination bound to the JSON keys "to" and "from"; the sender may be absent.
 */
package com.brarorex.server.lang.scan.template;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Optional;

import javax.annotation.Nullable;

public class EmailTarget extends Target {

    public static final String TYPE = "EMAIL";

    @JsonProperty("to")
    private String toAddress;

    @JsonProperty("from")
    @Nullable
    private String fromAddress;

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(final String toAddress) {
        this.toAddress = toAddress;
    }

    /**
     * Wraps the nullable sender, so an unset sender gives an empty Optional.
     */
    public Optional<String> getFromAddress() {
        return Optional.ofNullable(fromAddress);
    }

    public void setFromAddress(final String fromAddress) {
        this.fromAddress = fromAddress;
    }
}

/*
 * Jackson-deserialized icon response that turns JSON "images" and "text" objects into display text
 * and raw image bytes. During construction it opens a blocking connection to the default image URL
 * and reads the whole body. Any failure is logged rather than thrown, so deserialization still
 * succeeds with a partial object. isValid reports whether both parts arrived, createdAt records
 * when the object was built, and the caller sets expiredAt afterwards.
 */
package com.brarorex.server.lang.grows;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.Strings;

import java.io.BufferedInputStream;
import java.net.URL;
import java.time.ZonedDateTime;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extra JSON properties are ignored instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GrowsIconInfoResponse {

    private static final Logger logger = LoggerFactory.getLogger(GrowsIconInfoResponse.class);

    private String displayText;

    private byte[] imageData;

    private ZonedDateTime expiredAt;

    /**
     * Set when the object is constructed, which for Jackson is the moment the response is
     * deserialized.
     */
    private final ZonedDateTime createdAt = ZonedDateTime.now();

    @JsonCreator
    public GrowsIconInfoResponse(
            @JsonProperty("images") @Nullable GrowsIconImages growsIconImages,
            @JsonProperty("text") @Nullable GrowsIconText growsIconText) {

        if (growsIconImages != null) {
            String defaultImageUrl = growsIconImages.getDefaultUrl();

            if (!Strings.isNullOrEmpty(defaultImageUrl)) {
                logger.debug("Default grows icon image url found, fetching it.");

                try {
                    // A malformed URL throws here and is handled by the same catch as a failed
                    // download, leaving imageData null.
                    URL imageURL = new URL(defaultImageUrl);

                    // Use try-with-resources to ensure the input stream is closed automatically
                    try (var bis = new BufferedInputStream(imageURL.openConnection().getInputStream())) {
                        // Reads the entire response into memory, and the stream is closed even if
                        // reading fails.
                        imageData = bis.readAllBytes();
                    }
                } catch (Exception e) {
                    // Catching every Exception keeps a broken image link from aborting
                    // deserialization, and isValid then returns false.
                    logger.error("Failed to fetch Grows Icon image from url: {}", defaultImageUrl, e);
                }
            } else {
                logger.error("Grows icon response doesn't have default value of image url");
            }
        } else {
            logger.error("Grows icon response doesn't have image data");
        }

        if (growsIconText != null) {
            displayText = growsIconText.getDefaultText();
        } else {
            logger.error("Grows icon response doesn't have text data");
        }
    }

    @Nullable
    public String getDisplayText() {
        return displayText;
    }

    @Nullable
    public byte[] getImageData() {
        return imageData;
    }

    public void setExpiredAt(ZonedDateTime expiredAt) {
        this.expiredAt = expiredAt;
    }

    /**
     * Returns null until setExpiredAt has been called.
     */
    public ZonedDateTime getExpiredAt() {
        return expiredAt;
    }

    public ZonedDateTime getCreatedAt() {
        return createdAt;
    }

    /**
     * Requires non-empty text and at least one image byte. For example, text "Hi" with a
     * zero-length array gives false, and so does non-empty bytes with a null text.
     */
    public boolean isValid() {
        return !Strings.isNullOrEmpty(displayText) && imageData != null && imageData.length > 0;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class GrowsIconImages {

        private final String defaultUrl;

        private final String inverseUrl;

        @JsonCreator
        public GrowsIconImages(
                @JsonProperty("default") String defaultUrl,
                @JsonProperty("inverse") String inverseUrl) {
            this.defaultUrl = defaultUrl;
            this.inverseUrl = inverseUrl;
        }

        public String getDefaultUrl() {
            return defaultUrl;
        }

        public String getInverseUrl() {
            return inverseUrl;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class GrowsIconText {

        private final String defaultText;

        @JsonCreator
        public GrowsIconText(
                @JsonProperty("default") String defaultText) {
            this.defaultText = defaultText;
        }

        public String getDefaultText() {
            return defaultText;
        }
    }
}

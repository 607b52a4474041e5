package com.brarorex.server.lang;

import java.util.Locale;

import javax.annotation.Nullable;

/** Something with a message text in the user's language. */
public interface Localized {
    /** The text in the given locale; null means the default locale. */
    String getLocalizedMessage(@Nullable Locale locale);
}

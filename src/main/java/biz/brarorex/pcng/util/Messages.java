/*
 * Looks up message texts in a per-package resource bundle, loaded through the owner class's class
 * loader. getOptString does the lookup and turns a missing bundle or key into null. getString
 * builds on it, throws instead, and fills placeholders only when arguments are given.
 */
package biz.brarorex.pcng.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.annotation.Nullable;

/**
 * Localized message texts. Each package keeps its texts in the bundle {@code <package>.messages}
 * (for example {@code com/brarorex/server/lang/messages.properties}); arguments fill the text's
 * {@code {0}}, {@code {1}}... placeholders by {@link MessageFormat}.
 */
public final class Messages {
    private static final String BUNDLE_NAME = "messages";

    private Messages() {
    }

    public static String getString(Class<?> owner, String key, @Nullable String... args) {
        return getString(owner, null, key, args);
    }

    /** @throws MissingResourceException when the package's bundle has no such key */
    public static String getString(Class<?> owner, @Nullable Locale locale, String key, @Nullable String... args) {
        String text = getOptString(owner, locale, key);
        if (text == null) {
            throw new MissingResourceException("No message " + key, bundleName(owner), key);
        }
        // Without arguments the text is returned untouched, so an apostrophe or brace in it is not
        // read as MessageFormat syntax; with arguments, "{0} left" and "3" give "3 left".
        return args == null || args.length == 0 ? text : new MessageFormat(text, bundleLocale(locale)).format(args);
    }

    /** The text of the key, or null when the package's bundle does not hold it. */
    @Nullable
    public static String getOptString(Class<?> owner, @Nullable Locale locale, String key) {
        try {
            // getBundle falls back from the locale to less specific files and then to the base
            // messages.properties, and throws MissingResourceException when none is found.
            ResourceBundle bundle = ResourceBundle.getBundle(bundleName(owner), bundleLocale(locale), owner.getClassLoader());
            return bundle.containsKey(key) ? bundle.getString(key) : null;
        } catch (MissingResourceException e) {
            return null;
        }
    }

    private static Locale bundleLocale(@Nullable Locale locale) {
        return locale == null ? Locale.getDefault() : locale;
    }

    private static String bundleName(Class<?> owner) {
        // For TonerLevel, the package name com.brarorex.server.lang gives
        // com.brarorex.server.lang.messages.
        return owner.getPackageName() + "." + BUNDLE_NAME;
    }
}

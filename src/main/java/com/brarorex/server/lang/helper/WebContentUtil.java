/*
 * Contract for resolving paths against a custom web directory: checking whether a file exists
 * there, recognising custom paths, and converting paths to relative or custom resource paths.
 */
package com.brarorex.server.lang.helper;

public interface WebContentUtil {

    /**
     * Check if a file exists under the custom web directory
     * @param relativePath the relative path from the web path base directory
     */
    boolean fileExistsInWebDir(final String relativePath);

    boolean isCustomWebPath(final String path);

    /**
     * Convert from path to relative path of custom web directory.
     * @param path the path derived from the user agent that should be prefixed with the custom web path
     */
    String getRelativeWebPath(final String path);

    String getCustomResourcePath(final String resourcePath);
}

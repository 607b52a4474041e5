/*
 * Serializable option holder with a pinned version id; it declares no fields of its own.
 */
package com.brarorex.server.lang.scan.template;

import java.io.Serializable;

/**
 * One option of a {@link MultiOptionField}.
 */
public class MultiOptionValue implements Serializable {

    private static final long serialVersionUID = 1L;
}

/*
 * A number field that carries lower and upper bounds and has the template name "number".
 */
package com.brarorex.server.lang.scan.template;

import javax.annotation.Nullable;

public class NumberField extends TextField {

    public static final String TYPE = "NUMBER";

    private static final long serialVersionUID = -4910477390383968870L;


    /**
     * Bounds start at the full int range, Integer.MIN_VALUE to Integer.MAX_VALUE, so an unset
     * bound excludes no int value.
     */
    private Integer min = Integer.MIN_VALUE;
    private Integer max = Integer.MAX_VALUE;

    @Nullable
    public Integer getMin() {
        return min;
    }

    public void setMin(final int min) {
        this.min = min;
    }

    @Nullable
    public Integer getMax() {
        return max;
    }

    public void setMax(final int max) {
        this.max = max;
    }

    @Override
    public String getTemplateName() {
        return TYPE.toLowerCase();
    }

    @Override
    public Field copy(final String value, final String placeholder) {
        final NumberField copy = new NumberField();
        // Bounds are copied over before the copy is handed to copyHelper with the new value and
        // placeholder.
        copy.setMin(min);
        copy.setMax(max);
        return copyHelper(copy, value, placeholder);
    }
}

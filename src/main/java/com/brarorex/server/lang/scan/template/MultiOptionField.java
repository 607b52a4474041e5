/*
 * A selector field that holds a list of option values and has the template name "selector".
 */
package com.brarorex.server.lang.scan.template;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiOptionField extends TextField {

    private static final long serialVersionUID = -2746624806795032171L;
    public static final String TYPE = "SELECTOR";

    private List<MultiOptionValue> values = new ArrayList<>();

    @Override
    public String getTemplateName() {
        return TYPE.toLowerCase();
    }

    public void setValues(List<MultiOptionValue> values) {
        // Stores the caller's list itself, not a copy.
        this.values = values;
    }

    public List<MultiOptionValue> getValues() {
        return Collections.unmodifiableList(values);
    }

    @Override
    public Field copy(final String value, final String placeholder) {
        final MultiOptionField copy = new MultiOptionField();
        // The copy receives the same list object, so the copy and the original share their option
        // values.
        copy.setValues(values);
        return copyHelper(copy, value, placeholder);
    }
}

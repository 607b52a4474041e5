/*
 * A text field of email type whose template name is "email"; copy builds a new EmailField and
 * passes it to copyHelper.
 */
package com.brarorex.server.lang.scan.template;

public class EmailField extends TextField {

    public static final String TYPE = "EMAIL";

    private static final long serialVersionUID = 5933140994311324223L;

    @Override
    public String getTemplateName() {
        return TYPE.toLowerCase();
    }

    @Override
    public Field copy(final String value, final String placeholder) {
        return copyHelper(new EmailField(), value, placeholder);
    }
}

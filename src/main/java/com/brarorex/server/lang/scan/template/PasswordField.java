/*
 * A text field of password type whose template name is "password"; copy builds a new PasswordField
 * and passes it to copyHelper.
 */
package com.brarorex.server.lang.scan.template;

public class PasswordField extends TextField {

    public static final String TYPE = "PASSWORD";

    private static final long serialVersionUID = 2455546178742981344L;

    @Override
    public String getTemplateName() {
        return TYPE.toLowerCase();
    }

    @Override
    public Field copy(final String value, final String placeholder) {
        return copyHelper(new PasswordField(), value, placeholder);
    }
}

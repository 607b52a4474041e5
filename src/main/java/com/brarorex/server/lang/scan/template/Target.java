/*
 * Abstract base for targets that Jackson reads and writes polymorphically, choosing the subclass
 * from a "type" property: FOLDER, UPLOAD, or EmailTarget.TYPE.
 */
package com.brarorex.server.lang.scan.template;

import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
        @JsonSubTypes.Type(value = FolderTarget.class, name = "FOLDER"),
        @JsonSubTypes.Type(value = UploadTarget.class, name = "UPLOAD"),
        @JsonSubTypes.Type(value = EmailTarget.class, name = EmailTarget.TYPE)
})
public abstract class Target {
    // Equals the property literal given to JsonTypeInfo; change both together.
    public static final String TYPE_FIELD = "type";

}

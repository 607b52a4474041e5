/*
 * Holds one page of capture fields keyed by field id, plus a page id and a title.
 */
package com.brarorex.server.lang.scan.template;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Page implements Serializable {

    private static final long serialVersionUID = -7071368031314156080L;

    private String id;

    private String title;

    /**
     * LinkedHashMap keeps first-insertion order. A field whose id already exists replaces the old
     * one in its original position, so adding a, b and then a' (with the same id as a) yields [a',
     * b].
     */
    private final Map<String, Field> fields = new LinkedHashMap<>(1);

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public List<? extends Field> getFields() {
        // Returns an immutable snapshot, so later changes to the page do not show in it.
        return List.copyOf(fields.values());
    }

    public void addField(final Field field) {
        fields.put(field.getId(), field);
    }

    public void setFields(final Collection<Field> fields) {
        this.fields.clear();
        for (final Field field : fields) {
            this.fields.put(field.getId(), field);
        }
    }
}

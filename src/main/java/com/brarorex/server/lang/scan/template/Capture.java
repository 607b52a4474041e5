/*
 * Holds the pages of a scan capture form, each page holding its fields. Pages keep the order they
 * were added in. getPages exposes them read-only, and getAllFields returns them as a fresh flat
 * list. The static factories wrap a flat collection of fields into a capture with exactly one
 * page.
 */
package com.brarorex.server.lang.scan.template;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.brarorex.server.lang.scan.ScanActionField;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

public class Capture implements Serializable {

    private static final long serialVersionUID = 320549046889917462L;

    private final List<Page> pages = new ArrayList<>(1);

    public List<Page> getPages() {
        return Collections.unmodifiableList(pages);
    }

    @JsonIgnore
    public Optional<Page> getPage(final int page) {
        // Out-of-range indexes give an empty Optional instead of throwing: with one page,
        // getPage(0) holds it while getPage(1) and getPage(-1) are empty.
        return Optional.of(pages)
                .filter(list -> page >= 0 && page < list.size())
                .map(list -> list.get(page));
    }

    @JsonIgnore
    public Optional<Page> getFirstPage() {
        return getPage(0);
    }

    public void addPage(final Page page) {
        pages.add(page);
    }

    public void setPages(final Collection<Page> pages) {
        this.pages.clear();
        this.pages.addAll(pages);
    }

    @JsonIgnore
    public List<Field> getAllFields() {
        // Keeps page order, then each page's own field order.
        return pages.stream()
                .flatMap(page -> page.getFields().stream())
                .collect(Collectors.toList());
    }

    public static Capture fromScanActionFields(final Collection<ScanActionField> fields) {
        // Each action field becomes a TextField through its constructor, and all of them go onto
        // the single page built by fromFields.
        return fromFields(fields.stream()
                .map(TextField::new)
                .collect(Collectors.toList()));
    }

    public static Capture fromFields(final Collection<Field> fields) {
        // No need for defensive copy; `copyOf` will return the same instance of passed collection
        // if it is already an immutable list.
        final Collection<Field> immutableFields = List.copyOf(fields);

        final Page page = new Page();
        page.setFields(immutableFields);

        final Capture capture = new Capture();
        capture.setPages(List.of(page));

        return capture;
    }
}

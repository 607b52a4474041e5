/*
 * Describes a scan action template mapped from JSON. It holds identity and version strings, a
 * metadata flag, an ordered list of delivery targets, a capture form, and input and output
 * settings. Unknown JSON properties are skipped rather than failing deserialization.
 */
package com.brarorex.server.lang.scan.template;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ScanActionTemplate {

    private String id;
    private String name;
    private String description;
    private String version;

    @JsonProperty("include_metadata")
    private boolean includeMetadata = true;

    /**
     * The list object is never replaced. setTargets and addTarget change it in place, and
     * getTargets hands out a read-only view that reflects later changes.
     */
    private final List<Target> targets = new ArrayList<>();

    @JsonProperty("capture")
    private final Capture capture = new Capture();

    @JsonProperty("input_settings")
    private final InputSettings inputSettings = new InputSettings();

    @JsonProperty("output_settings")
    private final OutputSettings outputSettings = new OutputSettings();

    public String getId() {
        return id;
    }

    public void setId(final String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(final String description) {
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(final String version) {
        this.version = version;
    }

    public boolean isIncludeMetadata() {
        return includeMetadata;
    }

    public void setIncludeMetadata(final boolean includeMetadata) {
        this.includeMetadata = includeMetadata;
    }

    public List<? extends Target> getTargets() {
        return Collections.unmodifiableList(targets);
    }

    public void addTarget(final Target target) {
        targets.add(target);
    }

    public void setTargets(final Collection<Target> targets) {
        this.targets.clear();
        this.targets.addAll(targets);
    }

    public Capture getCapture() {
        return capture;
    }

    public InputSettings getInputSettings() {
        return inputSettings;
    }

    public OutputSettings getOutputSettings() {
        return outputSettings;
    }
}

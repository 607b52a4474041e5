/*
 * Extends the basic scan action with what is needed to run it. It holds a Capture describing the
 * fields entered on scan, split into pages, along with the action's settings, the options offered
 * for each setting, the setting labels and a phonebook flag. The deprecated constructor builds the
 * Capture from a flat set of ScanActionField and always sets the phonebook flag to false; the
 * other constructor takes a ready Capture. All field and page queries delegate to that Capture,
 * and equality still comes from the id alone, through the base class.
 */
package com.brarorex.server.lang.scan;

import biz.brarorex.pcng.util.ObjectUtils;
import biz.brarorex.pcng.util.tuple.Pair;

import com.brarorex.server.lang.scan.template.Capture;
import com.brarorex.server.lang.scan.template.Field;
import com.brarorex.server.lang.scan.template.Page;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang.builder.ReflectionToStringBuilder;

public class DetailedScanAction extends BasicScanAction {

  /**
   * Definition of the fields entered on scan
   */
  private final Capture inputDefinition;
  private final ScanActionSettings _settings;

  private final Map<String, List<Pair<? extends org.apache.commons.lang.enums.Enum, String>>> _settingsOptions;

  private final Map<String, String> _settingFieldLabels;
  private final boolean isPhonebookSupported;

  /** @deprecated better represented by {@link #inputDefinition} */
  @Deprecated
  public DetailedScanAction(
      long id,
      boolean isEnabled,
      String label,
      String type,
      Set<ScanActionField> fields,
      ScanActionSettings settings,
      final Map<String, List<Pair<? extends org.apache.commons.lang.enums.Enum, String>>> settingsOptions,
      Map<String, String> settingFieldLabels) {
    super(id, isEnabled, label, type);
    _settings = settings;
    _settingsOptions = settingsOptions;
    _settingFieldLabels = settingFieldLabels;
    // Converting the flat set into a Capture here means the page methods behave the same whichever
    // constructor was used.
    this.inputDefinition = Capture.fromScanActionFields(fields);
    this.isPhonebookSupported = false;
  }

  public DetailedScanAction(
      final long id,
      final boolean isEnabled,
      final String label,
      final String type,
      final Capture inputDefinition,
      final ScanActionSettings settings,
      final Map<String, List<Pair<? extends org.apache.commons.lang.enums.Enum, String>>> settingsOptions,
      final Map<String, String> settingFieldLabels,
      final boolean isPhonebookSupported) {
    super(id, isEnabled, label, type);
    // The Capture is not checked for null, and the field and page methods call it directly, so a
    // null Capture makes them throw.
    this.inputDefinition = inputDefinition;
    _settings = settings;
    _settingsOptions = settingsOptions;
    _settingFieldLabels = settingFieldLabels;
    this.isPhonebookSupported = isPhonebookSupported;
  }

  @Deprecated
  public Set<ScanActionField> getFields() {

    // Rebuilds the old flat form from the Capture. The LinkedHashSet keeps the order that
    // getAllFields yields, and fields that convert to equal ScanActionField values collapse into
    // one entry.
    return getAllFields().stream()
        .map(Field::toScanActionField)
        .collect(Collectors.toCollection(LinkedHashSet::new));
  }

  public Collection<Field> getAllFields() {

    return inputDefinition.getAllFields();
  }

  public int getFieldPageCount() {

    return inputDefinition.getPages().size();
  }

  public boolean isMultiPage() {
    // True only with two or more pages; a Capture with zero pages or one page counts as
    // single-page.
    return getFieldPageCount() > 1;
  }

  public Optional<Page> getPage(final int page) {

    return inputDefinition.getPage(page);
  }

  public ScanActionSettings getSettings() {

    return _settings;
  }

  public Map<String, List<Pair<? extends org.apache.commons.lang.enums.Enum, String>>> getSettingsOptions() {

    return _settingsOptions;
  }

  public Map<String, String> getSettingsLabels() {

    return _settingFieldLabels;
  }

  public boolean isPhonebookSupported() {
    return isPhonebookSupported;
  }

  @Override
  public String toString() {
    // The output is reflection-based, so it includes every field, including the Capture and the
    // option and label maps.
    return ReflectionToStringBuilder.toString(this, ObjectUtils.TO_STRING_STYLE);
  }
}

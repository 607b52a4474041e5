/*
 * Names the file types a scan can produce and records, for each, the type the MFD outputs and
 * whether OCR is required. SEARCHABLE_PDF and DOCX are produced on the MFD as PDF and need OCR,
 * while PDF, TIFF and JPEG are produced as themselves. Name lookups first pass a case-insensitive
 * check against the declared constant names, and getFileExtensionForType turns a valid name into a
 * lower-case extension.
 */
package com.brarorex.server.lang.scan;

import biz.brarorex.pcng.util.LocalizedEnum;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Jackson leaves out the mfdType and ocrRequired properties, so these two getters do not appear in
 * serialized output.
 */
@JsonIgnoreProperties({"mfdType", "ocrRequired"})
public class FileTypeEnum extends LocalizedEnum {
  private static final Logger logger = LoggerFactory.getLogger(FileTypeEnum.class);

  public static final FileTypeEnum PDF = new FileTypeEnum("PDF");
  public static final FileTypeEnum SEARCHABLE_PDF = new FileTypeEnum("SEARCHABLE_PDF", PDF, true);
  public static final FileTypeEnum TIFF = new FileTypeEnum("TIFF");
  public static final FileTypeEnum JPEG = new FileTypeEnum("JPEG");
  public static final FileTypeEnum DOCX = new FileTypeEnum("DOCX", PDF, true);

  // Static fields initialize in the order they are written, so this list sees the five constants
  // declared above it. A constant declared below this line would be missing from it and would fail
  // isValidFileType.
  private static final List<String> validFileTypes =
      getEnumList().stream().map(org.apache.commons.lang.enums.Enum::getName).toList();

  private static final long serialVersionUID = -5947619569747869397L;

  /** File type the MFD produces for this type, if it differs from this one */
  @Nullable private final FileTypeEnum mfdType;

  private final boolean ocrRequired;

  protected FileTypeEnum(String name) {
    this(name, null, false);
  }

  protected FileTypeEnum(
      final String name, @Nullable final FileTypeEnum mfdType, boolean ocrRequired) {
    super(name);
    this.mfdType = mfdType;
    this.ocrRequired = ocrRequired;
  }

  @Nullable
  public static FileTypeEnum getEnum(String name) {
    // Unknown names return null without reaching the base lookup. A null name also returns null,
    // because equalsIgnoreCase(null) is false.
    if (!isValidFileType(name)) {
      return null;
    }
    return (FileTypeEnum) getEnum(FileTypeEnum.class, name);
  }

  public static boolean isValidFileType(String fileTypeName) {
    return validFileTypes.stream()
        .anyMatch(validFileType -> validFileType.equalsIgnoreCase(fileTypeName));
  }

  public static List<FileTypeEnum> getEnumList() {
    return getEnumList(FileTypeEnum.class);
  }

  public static String getMappingKey() {
    return "scan-file-type";
  }

  public FileTypeEnum getMfdType() {
    // Falls back to this, so PDF, TIFF and JPEG map to themselves, while SEARCHABLE_PDF and DOCX
    // map to PDF.
    return Optional.ofNullable(mfdType).orElse(this);
  }

  public boolean isOcrRequired() {
    return ocrRequired;
  }

  public boolean isPdfOnMfd() {
    // True for PDF, SEARCHABLE_PDF and DOCX, because all three produce PDF on the MFD.
    return getMfdType().equals(PDF);
  }

  public static boolean isPdfOnMfd(String fileType) {
    if (fileType == null) {
      return false;
    }
    // Unknown names give null here, and the null check below turns that into false instead of
    // throwing.
    FileTypeEnum fileTypeEnum = getEnum(fileType);
    return fileTypeEnum != null && fileTypeEnum.isPdfOnMfd();
  }

  public boolean isTiffOnMfd() {
    // True only for TIFF, because no other constant has TIFF as its MFD type.
    return getMfdType().equals(TIFF);
  }

  public static boolean isTiffOnMfd(String fileType) {
    if (fileType == null) {
      return false;
    }
    FileTypeEnum fileTypeEnum = getEnum(fileType);
    return fileTypeEnum != null && fileTypeEnum.isTiffOnMfd();
  }

  public static String getFileExtensionForType(String type) {
    // A null or unknown name is logged and then rejected with IllegalArgumentException. For
    // example, "BMP" throws.
    if (!isValidFileType(type)) {
      logger.error("Invalid file type requested '{}'", type);
      throw new IllegalArgumentException("Invalid file type name: " + type);
    }
    // Case-insensitive, like the validity check, so "searchable_pdf" also gives "pdf".
    if (SEARCHABLE_PDF.getName().equalsIgnoreCase(type)) {
      return PDF.getName().toLowerCase();
    } else {
      // Lower-cases the caller's text rather than the constant's name, so "Tiff" gives "tiff" and
      // "DOCX" gives "docx".
      return type.toLowerCase();
    }
  }
}

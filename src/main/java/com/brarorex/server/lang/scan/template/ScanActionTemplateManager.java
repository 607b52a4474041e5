/*
 * Defines the contract for loading, saving and deleting capture definitions keyed by a numeric id,
 * and for building a ScanActionTemplate from a template file.
 */
package com.brarorex.server.lang.scan.template;

import java.io.File;
import java.io.IOException;

public interface ScanActionTemplateManager {
    Capture loadCaptureDefinition(long id) throws Exception;

    void saveCaptureDefinition(long id, Capture definition) throws IOException;

    void deleteCaptureDefinition(long id) throws IOException;

    ScanActionTemplate fromTemplate(File templateFile) throws IOException;
}

/*
 * Drives LicenseCheck.mainWithExitCode with license zips built on the fly and checks its exit
 * codes. It expects 100 without an argument, 101 when the file, the entry or a value can't be
 * read, and 50 when the license does not cover this release.
 */
package com.brarorex.server.install;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

/** Release data of the build: version 23, released 2024-06-04, grace from 2024-03-04. */
class LicenseCheckTest {
  @TempDir Path dir;

  /**
   * Writes a single entry into a new temp file under the per-test directory; ISO-8859-1 keeps each
   * character to one byte.
   */
  private String zip(String entryName, String text) throws IOException {
    Path file = Files.createTempFile(dir, "license", ".zip");
    try (OutputStream out = Files.newOutputStream(file);
        ZipOutputStream zip = new ZipOutputStream(out)) {
      zip.putNextEntry(new ZipEntry(entryName));
      zip.write(text.getBytes(StandardCharsets.ISO_8859_1));
      zip.closeEntry();
    }
    return file.toString();
  }

  /**
   * Builds the key=value lines that the check reads from license.txt.
   */
  private String license(String version, String issued, String supportExpiry) throws IOException {
    return zip(
        "license.txt",
        "licensed-version=" + version + "\nissued-date=" + issued
            + "\nsupport-expiry-date=" + supportExpiry + "\n");
  }

  @Test
  void olderLicenseWithExpiredSupportGetsUpgradeWarning() throws IOException {
    String file = license("22", "2023-01-10", "2024-01-10");
    // Previous version whose support ended before the release is refused with code 50.
    assertEquals(50, LicenseCheck.mainWithExitCode(new String[] {file}));
  }

  @Test
  void noArgumentExits100() {
    assertEquals(100, LicenseCheck.mainWithExitCode(new String[0]));
  }

  @Test
  void brokenInputExits101() throws IOException {
    // Four ways to fail reading: no file, no license.txt entry, no licensed-version line, and a
    // version that is not a number.
    assertEquals(101, check(dir.resolve("missing.zip").toString()));
    assertEquals(101, check(zip("readme.txt", "licensed-version=23\n")));
    assertEquals(101, check(zip("license.txt", "issued-date=2024-05-01\n")));
    assertEquals(101, check(license("twenty-three", "2024-05-01", "2025-05-01")));
  }

  /**
   * Rows without a support expiry test the issue date alone against the grace window; the last row
   * tests a support date just short of the release.
   */
  @ParameterizedTest(name = "v{0} issued {1}, support to {2}")
  @CsvSource({
    "21, 2024-05-01, ''", // two versions behind, even inside the grace window
    "22, 2024-03-03, ''", // previous version, one day before the grace start
    "22, 2024-06-05, ''", // previous version, one day after the release date
    "22, 2023-01-10, 2024-06-03" // support ended one day before the release date
  })
  void refusedLicences(String version, String issued, String supportExpiry) throws IOException {
    assertEquals(50, check(license(version, issued, supportExpiry)));
  }

  private static int check(String file) {
    return LicenseCheck.mainWithExitCode(new String[] {file});
  }
}

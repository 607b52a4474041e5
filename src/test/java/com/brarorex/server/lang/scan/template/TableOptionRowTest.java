/*
 * Checks that TableOptionRow.getContent writes a row's columns as a JSON string array, and that
 * getRawString turns such an array back into the columns joined by single spaces while passing any
 * other text through unchanged. The rows include quotes and a backslash to show that escaping is
 * applied on the way out and undone on the way back.
 */
package com.brarorex.server.lang.scan.template;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class TableOptionRowTest {

    // A table row's columns go to the device as a JSON array and come back joined by spaces,
    // also for names with quotes and backslashes (an account such as Eng\Research).
    @ParameterizedTest
    @CsvSource(delimiter = '|', value = {
            "100        | Sales       | [\"100\",\"Sales\"]              | 100 Sales",
            "200        | The \"Lab\" | [\"200\",\"The \\\"Lab\\\"\"]    | 200 The \"Lab\"",
            "Eng\\Research | Team     | [\"Eng\\\\Research\",\"Team\"]    | Eng\\Research Team"})
    void contentAndRawString(String first, String second, String content, String raw) {
        // Only the column list ends up in the content; the second constructor argument never shows
        // up in the expected JSON.
        String json = new TableOptionRow(List.of(first, second), first).getContent();
        assertEquals(content, json);
        // Escapes are undone on the way back, so the third row's raw string has a single backslash
        // again.
        assertEquals(raw, TableOptionRow.getRawString(json));
    }

    @Test
    void textThatIsNotAStringListComesBackUnchanged() {
        // Text that is not a JSON array is returned as it is, backslash included.
        assertEquals("Eng\\Research", TableOptionRow.getRawString("Eng\\Research"));
    }
}

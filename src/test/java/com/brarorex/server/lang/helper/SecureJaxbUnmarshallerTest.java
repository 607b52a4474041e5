/*
 * Checks that SecureJaxbUnmarshaller reads a JAXB root element from a string and from a stream.
 * Both inputs must raise JAXBException when the document declares an external entity that points
 * at a local file.
 */
package com.brarorex.server.lang.helper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** SecureJaxbUnmarshaller parses through SecureXmlProcessing.xmlInputFactory(). */
class SecureJaxbUnmarshallerTest {

    @XmlRootElement(name = "note")
    public static class Note {
        /**
         * A public field with no accessors, which JAXB binds by default to the body child element.
         */
        public String body;
    }

    @Test
    void readsStringAndStreamButRefusesExternalEntities(@TempDir Path dir) throws Exception {
        JAXBContext context = JAXBContext.newInstance(Note.class);
        Note note = SecureJaxbUnmarshaller.unmarshal(context, "<note><body>hello</body></note>", Note.class);
        assertEquals("hello", note.body);
        Note fromStream = SecureJaxbUnmarshaller.unmarshal(context,
                new ByteArrayInputStream("<note><body>from stream</body></note>".getBytes(StandardCharsets.UTF_8)), Note.class);
        assertEquals("from stream", fromStream.body);

        // A real temporary file gives the entity a readable target, so a resolved entity would put
        // its text into body instead of failing.
        Path secret = Files.writeString(dir.resolve("secret.txt"), "SECRET");
        // The DOCTYPE declares an external entity with the file's URI, and body refers to it.
        String xxe = "<?xml version=\"1.0\"?><!DOCTYPE note [<!ENTITY xxe SYSTEM \"" + secret.toUri() + "\">]>"
                + "<note><body>&xxe;</body></note>";
        // Expecting JAXBException means the document is rejected outright, not parsed with the
        // entity left empty.
        assertThrows(JAXBException.class, () -> SecureJaxbUnmarshaller.unmarshal(context, xxe, Note.class));
        assertThrows(JAXBException.class, () -> SecureJaxbUnmarshaller.unmarshal(context,
                new ByteArrayInputStream(xxe.getBytes(StandardCharsets.UTF_8)), Note.class));
    }
}

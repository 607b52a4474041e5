/*
 * Unmarshals JAXB content from a String or an InputStream. It always reads through an
 * XMLStreamReader from SecureXmlProcessing's input factory rather than letting JAXB parse the
 * source itself. Both overloads return the unmarshalled element's value with an unchecked cast to
 * the caller's T.
 */
package com.brarorex.server.lang.helper;

import biz.brarorex.pcng.util.SecureXmlProcessing;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBException;
import jakarta.xml.bind.Unmarshaller;

import java.io.InputStream;
import java.io.StringReader;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;

import org.jetbrains.annotations.NotNull;

/**
 * Unmarshals XML through a secure XML input factory so that External Entity protections
 * are always applied.
 */
public final class SecureJaxbUnmarshaller {

    /**
     * T is not checked against targetClass, so a mismatched assignment fails with
     * ClassCastException at the call site, not here.
     */
    public static <T> T unmarshal(@NotNull JAXBContext jaxbContext,
                                  String xml,
                                  Class<?> targetClass) throws JAXBException {
        Object result;
        try {
            XMLStreamReader xmlStreamReader = SecureXmlProcessing.xmlInputFactory()
                    .createXMLStreamReader(new StringReader(xml));

            Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();

            result = unmarshaller.unmarshal(xmlStreamReader, targetClass)
                    .getValue();
        } catch (XMLStreamException e) {
            // Unlike the InputStream overload, parser setup errors are wrapped in an unchecked
            // RuntimeException instead of being declared.
            throw new RuntimeException(e);
        }
        return (T) result;
    }

    public static <T> T unmarshal(@NotNull JAXBContext jaxbContext,
                                  InputStream inputStream,
                                  Class<?> targetClass)
            throws JAXBException, XMLStreamException {
        // The input stream is not closed here, so the caller keeps ownership of it.
        XMLStreamReader xmlStreamReader = SecureXmlProcessing.xmlInputFactory().createXMLStreamReader(inputStream);

        Unmarshaller unmarshaller = jaxbContext.createUnmarshaller();
        return (T) unmarshaller.unmarshal(xmlStreamReader, targetClass)
                .getValue();
    }
}

package com.brarorex.server.lang.helper

import biz.brarorex.pcng.util.SecureXmlProcessing

import java.io.InputStream
import java.io.StringReader

import javax.xml.bind.JAXBContext
import javax.xml.bind.JAXBException

/**
 * Allows to make secure JAXB unmarshalling globally.
 */
object SecureJaxbUnmarshaller {

    /**
     * Unmarshal JAXB object securely from string with disabled XML External Entities inside xml.
     */
    @JvmStatic
    @Throws(JAXBException::class)
    fun <T> unmarshal(jaxbContext: JAXBContext, xml: String, targetClass: Class<T>): T {
        // Parsing goes through the SecureXmlProcessing factory, so its settings, not the
        // unmarshaller's defaults, decide entity handling.
        val xsr = SecureXmlProcessing.xmlInputFactory()
            .createXMLStreamReader(StringReader(xml))
        val unmarshaller = jaxbContext.createUnmarshaller()
        // Binding by targetClass yields a JAXBElement whatever the root element name; value
        // unwraps it.
        return unmarshaller.unmarshal(xsr, targetClass).value
    }

    /**
     * Unmarshal JAXB object securely from input stream with disabled XML External Entities inside stream.
     */
    @JvmStatic
    @Throws(JAXBException::class)
    fun <T> unmarshal(jaxbContext: JAXBContext, inputStream: InputStream, targetClass: Class<T>): T {
        // The stream is left open here; the caller still owns it.
        val xmlStreamReader = SecureXmlProcessing.xmlInputFactory()
            .createXMLStreamReader(inputStream)
        val unmarshaller = jaxbContext.createUnmarshaller()
        return unmarshaller.unmarshal(xmlStreamReader, targetClass).value
    }
}

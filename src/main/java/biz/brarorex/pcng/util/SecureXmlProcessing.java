/*
 * Hands out StAX input factories with DTD processing and external entity resolution switched off.
 */
package biz.brarorex.pcng.util;

import javax.xml.stream.XMLInputFactory;

/** XML parser factories set up against XML External Entity (XXE) attacks. */
public final class SecureXmlProcessing {
    private SecureXmlProcessing() {
    }

    /** A new StAX input factory with DTDs and external entities turned off. */
    public static XMLInputFactory xmlInputFactory() {
        // A new factory on every call, since setProperty changes the factory it is called on.
        XMLInputFactory factory = XMLInputFactory.newFactory();
        factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
        factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
        return factory;
    }
}

/*
 * Logs SOAP traffic at debug level as a JAX-WS message handler. Each inbound or outbound message,
 * and each fault, produces one REQUEST or RESPONSE log line and, when one is configured, a call to
 * an observer. The Builder collects the options, and the constructor turns its stylesheet and
 * indent setting into a TransformerSupplier through TransformerHolder. When the payload is needed,
 * extractMessagePayload copies the message. messageToSource then writes the copy as UTF-8 XML into
 * an in-memory buffer, and sourceToString runs that buffer through a freshly configured
 * Transformer to get text.
 */
package com.brarorex.server.lang.ext.device;

import biz.brarorex.pcng.util.LoggerSupplier;
import biz.brarorex.pcng.util.io.IOUtils;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Suppliers;
import com.sun.xml.ws.api.handler.MessageHandler;
import com.sun.xml.ws.api.handler.MessageHandlerContext;
import com.sun.xml.ws.api.message.Message;

import jakarta.xml.ws.Service;
import jakarta.xml.ws.handler.MessageContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Set;
import java.util.function.Supplier;

import javax.annotation.Nullable;
import javax.xml.XMLConstants;
import javax.xml.namespace.QName;
import javax.xml.stream.XMLOutputFactory;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Source;
import javax.xml.transform.Templates;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

import org.apache.commons.lang.BooleanUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SOAPLogMessageHandler implements MessageHandler<MessageHandlerContext> {

    private static final LoggerSupplier LOGGER_SUPPLIER = new LoggerSupplier(LoggerFactory.getLogger(SOAPLogMessageHandler.class));

    @VisibleForTesting
    static Logger getLogger() {
        return LoggerSupplier.getLogger(LOGGER_SUPPLIER);
    }

    /**
     * One StAX factory is shared by every handler. It is used only to create the writer that
     * serializes each message copy.
     */
    private static final XMLOutputFactory xmlOutputFactory = XMLOutputFactory.newDefaultFactory();
    /**
     * This is the initial capacity of each payload buffer, 1024 * 1024 bytes. Larger messages
     * still fit because ByteArrayOutputStream grows as needed.
     */
    private static final int SOAP_MESSAGE_BUFFER_SIZE     = 1024 * 1024;

    /**
     * isOutbound is true for messages logged as REQUEST. payload is the transformed text, or an
     * empty string when extraction failed.
     */
    public interface SOAPMessageObserver {
        void handleMessage(boolean isOutbound, String endpointUri, String payload);
    }

    /**
     * Exposes the internal byte array for reading, so the serialized message is read back without
     * the copy that toByteArray would make.
     */
    private static class ByteBuffer extends ByteArrayOutputStream {
        private ByteBuffer() {
            super();
        }

        private ByteBuffer(final int size) {
            super(size);
        }

        /**
         * Covers only the first count bytes, the part actually written; the rest of buf is unused
         * capacity.
         */
        private ByteArrayInputStream getByteArrayInputStream() {
            return new ByteArrayInputStream(buf, 0, count);
        }

        private InputStream getInputStream() {
            return getByteArrayInputStream();
        }
    }

    private final boolean               logPayload;
    @Nullable
    private final SOAPMessageObserver   messageObserver;
    /**
     * Gives a newly configured Transformer on each call. It is built once per handler from the
     * builder's stylesheet and indent option.
     */
    private final TransformerSupplier   transformerSupplier;

    private SOAPLogMessageHandler(final Builder builder) {
        super();

        logPayload          = builder.logPayload;
        messageObserver     = builder.messageObserver;
        // The stylesheet is compiled here, while the handler is built, so a stylesheet stream only
        // needs to stay open until build returns.
        transformerSupplier = TransformerHolder.createTransformerSupplier(builder);
    }

    public static SOAPLogMessageHandler payloadLogger() {
        return builder()
                .withPayload(true)
                .build();
    }

    /**
     * If the stylesheet fails to compile, the error is logged and the identity transformer is used
     * instead.
     */
    public static SOAPLogMessageHandler payloadLogger(final InputStream stylesheet) {
        return builder()
                .withPayload(true)
                .withStylesheet(new StreamSource(stylesheet))
                .build();
    }

    /**
     * Replaces any existing resolver with one that gives each port a new payload logger as its
     * only handler.
     */
    public static <T extends Service> T attachPayloadLogger(final T svc, final Class<T> clazz) {
        svc.setHandlerResolver(portInfo -> Collections.singletonList(payloadLogger()));
        return svc;
    }

    /**
     * The supplier is called on every resolver call, so each handler reads its own stylesheet
     * stream, which is closed once the handler has compiled it.
     */
    public static <T extends Service> T attachStyledPayloadLogger(final T svc, final Supplier<InputStream> stylesheetSupplier) {
        svc.setHandlerResolver(portInfo -> {
            final InputStream stylesheet = stylesheetSupplier.get();
            try {
                return Collections.singletonList(payloadLogger(stylesheet));
            } finally {
                IOUtils.closeQuietly(stylesheet);
            }
        });
        return svc;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void close(final MessageContext ctx) {}

    /**
     * Faults take the same path, so they are logged and sent to the observer like normal messages.
     */
    @Override
    public boolean handleFault(final MessageHandlerContext ctx) {
        return handleMessage(ctx);
    }

    @Override
    public Set<QName> getHeaders() {
        return Collections.emptySet();
    }

    @Override
    public boolean handleMessage(final MessageHandlerContext context) {
        // Every step, including payload extraction and the observer call, happens only when debug
        // is enabled; with debug off, a message costs one level check.
        if (getLogger().isDebugEnabled()) {
            final String  soapAction  = (String) context.get("jakarta.xml.ws.soap.http.soapaction.uri");
            final boolean isOutbound  = (Boolean) context.get(MessageContext.MESSAGE_OUTBOUND_PROPERTY);
            final String  endpointURI = (String) context.get("jakarta.xml.ws.service.endpoint.address");

            final Supplier<String> messagePayload;

            // Neither the log line nor an observer needs the payload, so extraction is skipped.
            if (!logPayload && messageObserver == null) {
                messagePayload = () -> "";
            } else {
                // Memoized so the message is copied and transformed at most once, even when both
                // the log line and the observer use it.
                messagePayload = Suppliers.memoize(() -> extractMessagePayload(context));
            }

            if (isOutbound) {
                getLogger().debug(">>> REQUEST: {} {} {}", endpointURI, StringUtils.trimToEmpty(soapAction), logPayload ? messagePayload.get() : "");
            } else {
                // Response lines carry the HTTP status code from the context in place of the SOAP
                // action.
                getLogger().debug("<<< RESPONSE: {} HTTP {} {}", endpointURI, context.get(MessageContext.HTTP_RESPONSE_CODE), logPayload ? messagePayload.get() : "");
            }

            if (messageObserver != null) {
                // An observer exception is logged and swallowed, so it never changes the return
                // value.
                try {
                    messageObserver.handleMessage(isOutbound, endpointURI, messagePayload.get());
                } catch (Exception ex) {
                    getLogger().error("Problem calling observer: {}", messageObserver, ex);
                }
            }
        }

        // Always true, so the rest of the handler chain keeps processing the message.
        return true;
    }

    /**
     * Works on a copy because a JAX-WS Message can be read only once. Any Throwable is logged at
     * debug level, and an empty string is returned.
     */
    String extractMessagePayload(final MessageHandlerContext context) {
        try {
            final Message message = context.getMessage().copy();

            return sourceToString(messageToSource(message));
        } catch (Throwable e) {
            getLogger().debug("Error parsing soap message payload for logging", e);
        }

        return "";
    }

    /**
     * The writer is closed in finally even when writeTo fails, and that failure still reaches
     * extractMessagePayload.
     */
    private Source messageToSource(final Message message) throws XMLStreamException {
        final ByteBuffer buffer = new ByteBuffer(SOAP_MESSAGE_BUFFER_SIZE);
        final XMLStreamWriter xsw = xmlOutputFactory.createXMLStreamWriter(buffer, StandardCharsets.UTF_8.name());

        try {
            message.writeTo(xsw);
        } finally {
            xsw.close();
        }

        return new StreamSource(buffer.getInputStream());
    }

    /**
     * A TransformerException, including a configuration failure from the supplier, is logged with
     * only its text. Whatever was written before the failure is then returned, possibly an empty
     * string.
     */
    String sourceToString(final Source source) {
        final StringWriter sw = new StringWriter();

        try {
            final Transformer transformer = transformerSupplier.get();

            transformer.transform(source, new StreamResult(sw));
        } catch (TransformerException ex) {
            getLogger().error("Transform failed: {}", String.valueOf(ex));
        }

        return sw.toString();
    }

    /**
     * Every option defaults to off or null, so builder().build() logs only the endpoint and the
     * action or status, with no payload and no observer.
     */
    public static final class Builder {

        private boolean indentPayload;
        private boolean logPayload;

        @Nullable
        private SOAPMessageObserver messageObserver;

        @Nullable
        private Source stylesheet;

        private Builder() {
            super();
        }

        public Builder withIndenting(final boolean val) {
            indentPayload = val;
            return this;
        }

        public Builder withPayload(final boolean val) {
            logPayload = val;
            return this;
        }

        public Builder withMessageObserver(@Nullable final SOAPMessageObserver observer) {
            this.messageObserver = observer;
            return this;
        }

        /**
         * A {@link Transformer} is created using {@code stylesheet} and used for transforming the actual SOAP document.
         */
        public Builder withStylesheet(final Source stylesheet) {
            this.stylesheet = stylesheet;
            return this;
        }

        public SOAPLogMessageHandler build() {
            return new SOAPLogMessageHandler(this);
        }
    }

    /**
     * Being a nested class, its static initializer runs when the first handler is constructed, not
     * when the outer class loads.
     */
    private static class TransformerHolder {
        private static final TransformerFactory TRANSFORMER_FACTORY = TransformerFactory.newInstance();

        static {
            try {
                // If the factory rejects secure processing, class initialization fails, and no
                // handler can be constructed.
                TRANSFORMER_FACTORY.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
            } catch (final TransformerConfigurationException e) {
                throw new RuntimeException("Error configuring XML processing for SOAPLogMessageHandler", e);
            }
        }

        /**
         * Compiles the stylesheet once into Templates, which hands out a new Transformer per call.
         * With no stylesheet, or a failed compile, the factory's identity transformer is used.
         */
        private static TransformerSupplier createTransformerSupplierImpl(final Builder builder) {
            final Source stylesheet = builder.stylesheet;

            if (stylesheet != null) {
                try {
                    Templates templates = TRANSFORMER_FACTORY.newTemplates(stylesheet);
                    return templates::newTransformer;
                } catch (TransformerConfigurationException e) {
                    getLogger().error("Error creating transformer from custom stylesheet. SOAP message logging may be affected.", e);
                }
            }

            // Fall back
            return TRANSFORMER_FACTORY::newTransformer;
        }

        /**
         * Every Transformer gets the same settings on every call: no XML declaration, UTF-8
         * encoding, and INDENT set to yes for true or no for false.
         */
        private static TransformerSupplier createTransformerSupplier(final Builder builder) {
            final TransformerSupplier supplier = createTransformerSupplierImpl(builder);

            final String indentPayload = BooleanUtils.toStringYesNo(builder.indentPayload);

            return () -> {
                final Transformer transformer = supplier.get();

                transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
                transformer.setOutputProperty(OutputKeys.INDENT, indentPayload);
                transformer.setOutputProperty(OutputKeys.ENCODING, StandardCharsets.UTF_8.name());
                return transformer;
            };
        }
    }

    /**
     * Like Supplier, but able to throw the TransformerConfigurationException that both
     * newTransformer references can throw.
     */
    interface TransformerSupplier {
        Transformer get() throws TransformerConfigurationException;
    }
}

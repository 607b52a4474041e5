/*
 * Gives commons-lang enums a JSON form. The class-level annotations make Jackson write each
 * constant as its name through NameSerializer and read it back through NameDeserializer. Reading
 * needs the concrete subclass, so Jackson first calls createContextual, which builds a
 * deserializer bound to the declared type; deserialize then looks the name up among that type's
 * constants.
 */
package biz.brarorex.pcng.util;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.BeanProperty;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;
import com.fasterxml.jackson.databind.deser.ContextualDeserializer;
import com.fasterxml.jackson.databind.deser.std.StdDeserializer;
import com.fasterxml.jackson.databind.ser.std.StdSerializer;

import java.io.IOException;

import org.apache.commons.lang.enums.Enum;

/**
 * Base of the application's commons-lang enums. Subclasses look their constants up with the
 * inherited getEnum(Class, String) and getEnumList(Class). In JSON (scan action templates) a
 * constant is written as its name and read back as the constant of that name of the declared type.
 */
@JsonSerialize(using = LocalizedEnum.NameSerializer.class)
@JsonDeserialize(using = LocalizedEnum.NameDeserializer.class)
public abstract class LocalizedEnum extends Enum {
    private static final long serialVersionUID = 1L;

    protected LocalizedEnum(String name) {
        super(name);
    }

    /**
     * Writes only getName(), so no other state of a constant reaches the JSON.
     */
    static final class NameSerializer extends StdSerializer<LocalizedEnum> {
        NameSerializer() {
            super(LocalizedEnum.class);
        }

        @Override
        public void serialize(LocalizedEnum value, JsonGenerator gen, SerializerProvider provider) throws IOException {
            gen.writeString(value.getName());
        }
    }

    static final class NameDeserializer extends StdDeserializer<LocalizedEnum> implements ContextualDeserializer {
        NameDeserializer() {
            this(LocalizedEnum.class);
        }

        /**
         * The type given here becomes handledType(), the class whose constants deserialize
         * searches.
         */
        private NameDeserializer(Class<?> type) {
            super(type);
        }

        @Override
        public JsonDeserializer<?> createContextual(DeserializationContext ctxt, BeanProperty property) {
            // getContextualType is the type declared where the value sits, for example
            // PaperSizeEnum for such a field; without this step the lookup would search
            // LocalizedEnum, which declares no constants.
            return new NameDeserializer(ctxt.getContextualType().getRawClass());
        }

        /** Null when the declared type has no constant of that name. */
        @Override
        public LocalizedEnum deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
            // The cast holds because getEnum searches handledType(), a LocalizedEnum subclass.
            return (LocalizedEnum) getEnum(handledType(), p.getValueAsString());
        }
    }
}

// Bridge: b8.f_2 stands for Navigation's route decoder, androidx.navigation.serialization.RouteDecoder
// (navigation-common 2.8.6): it decodes a typed route from a Bundle of arguments and their NavTypes.
package b8;

import android.os.Bundle;
import androidx.navigation.NavType;
import androidx.navigation.serialization.RouteDecoder;
import java.util.Map;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.AbstractDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.modules.SerializersModule;

public final class f_2 extends AbstractDecoder {
    private final RouteDecoder decoder;

    @SuppressWarnings("unchecked")
    public f_2(Bundle bundle, Map<String, ?> typeMap) {
        // The cast checks no entries, so a map value that is not a NavType passes here and fails
        // only later, where the decoder uses it as one.
        decoder = new RouteDecoder(bundle, (Map<String, ? extends NavType<?>>) typeMap);
    }

    @Override
    public SerializersModule getSerializersModule() {
        return decoder.getSerializersModule();
    }

    @Override
    public int decodeElementIndex(SerialDescriptor descriptor) {
        return decoder.decodeElementIndex(descriptor);
    }

    @Override
    public Object decodeValue() {
        return decoder.decodeValue();
    }

    @Override
    public Void decodeNull() {
        return decoder.decodeNull();
    }

    @Override
    public boolean decodeNotNullMark() {
        return decoder.decodeNotNullMark();
    }

    @Override
    public Decoder decodeInline(SerialDescriptor descriptor) {
        return decoder.decodeInline(descriptor);
    }

    @Override
    public <T> T decodeSerializableValue(DeserializationStrategy<? extends T> deserializer) {
        return decoder.decodeSerializableValue(deserializer);
    }
}

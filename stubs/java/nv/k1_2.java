// Bridge: nv.k1_2 stands for kotlinx.serialization.internal.ObjectSerializer (kotlinx-serialization 1.8.1),
// the serializer of an object (serialName, objectInstance, classAnnotations); it hands each call on to one.
package nv;

import java.lang.annotation.Annotation;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ObjectSerializer;

public final class k1_2<T> implements KSerializer<T> {
    private final ObjectSerializer<T> serializer;

    public k1_2(String serialName, T objectInstance, Annotation[] classAnnotations) {
        serializer = new ObjectSerializer<>(serialName, objectInstance, classAnnotations);
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return serializer.getDescriptor();
    }

    @Override
    public void serialize(Encoder encoder, T value) {
        serializer.serialize(encoder, value);
    }

    @Override
    public T deserialize(Decoder decoder) {
        return serializer.deserialize(decoder);
    }
}

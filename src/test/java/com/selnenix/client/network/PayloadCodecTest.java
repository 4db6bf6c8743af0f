/*
 * Scans the com.selnenix classes on the test class path for records whose name ends in Payload and
 * that implement CustomPacketPayload, skipping mixin packages. Each one gets a sample instance
 * built by reflection, which must encode and decode to an equal record in every play direction
 * that has its id registered. The field n is shared by all sample calls, so fields of the same
 * type get different values and a codec that swaps or drops one fails the equality check. A floor
 * on the count fails the test if the scan finds fewer payloads than expected.
 */
package com.selnenix.client.network;

import static net.fabricmc.fabric.impl.networking.PayloadRegistryImpl.CLIENTBOUND_PLAY;
import static net.fabricmc.fabric.impl.networking.PayloadRegistryImpl.SERVERBOUND_PLAY;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.reflect.ClassPath;
import com.selnenix.client.GameTest;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.RecordComponent;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.impl.networking.PayloadRegistryImpl;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

import org.junit.jupiter.api.Test;

/** Every payload record is registered and comes back equal through its registered codec. */
class PayloadCodecTest extends GameTest {
    /**
     * Counter raised on every sample call and never reset; every leaf value is derived from it.
     */
    private int n;

    /** A sample value of the type, each one different from the last (lists hold two elements, optionals one). */
    private Object sample(Type type) throws ReflectiveOperationException {
        n++;
        // Only the first type argument is read: Optional gets one sampled element, and any other
        // generic type gets a List of two.
        if (type instanceof ParameterizedType generic) {
            Type element = generic.getActualTypeArguments()[0];
            // If n is 4 before a List<String> call, that call makes it 5 and the elements are "s6"
            // and "s7".
            return generic.getRawType() == Optional.class ? Optional.of(sample(element))
                    : List.of(sample(element), sample(element));
        }
        Class<?> c = (Class<?>) type;
        if (c.isRecord()) {
            // Each component is sampled from its generic type, and the constructor is found by the
            // erased types, which is the record's canonical constructor.
            RecordComponent[] parts = c.getRecordComponents();
            Class<?>[] types = new Class<?>[parts.length];
            Object[] args = new Object[parts.length];
            for (int i = 0; i < parts.length; i++) {
                types[i] = parts[i].getType();
                args[i] = sample(parts[i].getGenericType());
            }
            return c.getDeclaredConstructor(types).newInstance(args);
        }
        if (c.isEnum()) {
            // Picks a constant by n modulo the number of constants, so successive enum fields
            // cycle through them.
            return c.getEnumConstants()[n % c.getEnumConstants().length];
        }
        // Supported leaf types; long is n times ten billion, above the int range, so a long
        // written as an int would not come back equal, boolean alternates with n's parity, and the
        // UUID's two halves are n and -n.
        Object[][] values = {{int.class, n}, {long.class, n * 10_000_000_000L}, {boolean.class, n % 2 == 0},
            {byte.class, (byte) n}, {float.class, n + 0.5f}, {String.class, "s" + n},
            {UUID.class, new UUID(n, -n)}};
        for (Object[] value : values) {
            if (value[0] == c) {
                return value[1];
            }
        }
        // Any other field type fails with the class named.
        throw new AssertionError("no sample for " + c);
    }

    @Test
    void everyPayloadRoundTripsThroughItsRegisteredCodec() throws Exception {
        int checked = 0;
        for (ClassPath.ClassInfo info : ClassPath.from(getClass().getClassLoader())
                .getTopLevelClassesRecursive("com.selnenix")) {
            // Name and package are checked before the class is loaded, so other classes are never
            // initialised.
            if (!info.getName().endsWith("Payload") || info.getPackageName().endsWith(".mixin")) {
                continue;
            }
            Class<?> c = info.load();
            if (!c.isRecord() || !CustomPacketPayload.class.isAssignableFrom(c)) {
                continue;
            }
            CustomPacketPayload payload = (CustomPacketPayload) sample(c);
            int registered = 0;
            for (PayloadRegistryImpl direction : List.of(SERVERBOUND_PLAY, CLIENTBOUND_PLAY)) {
                // A payload can be registered in one direction or in both; every direction that
                // has its id is checked.
                if (direction.contains(payload.type().id())) {
                    assertEquals(payload, direction.transcode(payload), payload.type().id().toString());
                    registered++;
                }
            }
            // A payload record registered in neither direction fails.
            assertTrue(registered > 0, payload.type().id() + " is not registered");
            checked++;
        }
        // A lower bound on the number of payloads found, so a scan that finds none or only a few
        // cannot pass.
        assertTrue(checked >= 67, checked + " payloads found");
    }
}

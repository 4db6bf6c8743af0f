package com.selnenix.api.service;

import com.selnenix.api.permission.PermissionListProvider;
import com.selnenix.api.social.SocialDataProvider;

import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The api's service registry: one implementation per service interface, looked up by that
 * interface. The game server's modules register what they provide (permission lists, social
 * data, graves) and this mod reads them.
 */
public final class VanillaServices {
    private static final Registry REGISTRY = new Registry();

    private VanillaServices() {
    }

    /** The registry; always present in this api. */
    public static Optional<Registry> registry() {
        // Optional only in type. The registry always exists, so this is never empty.
        return Optional.of(REGISTRY);
    }

    /** The registered permission list provider, if any. */
    public static Optional<PermissionListProvider> permissionListProvider() {
        return REGISTRY.get(PermissionListProvider.class);
    }

    /** The registered friends and party data provider, if any. */
    public static Optional<SocialDataProvider> socialDataProvider() {
        return REGISTRY.get(SocialDataProvider.class);
    }

    /** Services by their interface. */
    public static final class Registry {
        /**
         * A concurrent map, so lookups and registrations need no outside lock.
         */
        private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

        private Registry() {
        }

        /** The implementation registered for {@code type}, if any. */
        public <T> Optional<T> get(Class<T> type) {
            // The cast cannot fail for an entry stored through register, which cast it on the way
            // in.
            return Optional.ofNullable(type.cast(services.get(type)));
        }

        /** Registers {@code service} for {@code type}, replacing any earlier one. */
        public <T> void register(Class<T> type, T service) {
            // A null type or service throws a NullPointerException naming it. The cast rejects a
            // service that is not an instance of type.
            services.put(Objects.requireNonNull(type, "type"), type.cast(Objects.requireNonNull(service, "service")));
        }
    }
}

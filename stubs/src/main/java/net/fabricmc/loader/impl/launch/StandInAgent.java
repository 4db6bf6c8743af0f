// Stand-in for the part of Fabric Loader that starts Mixin: a java agent that weaves the mod's mixins; not the loader.
package net.fabricmc.loader.impl.launch;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.service.MixinService;

/**
 * Java agent ({@code Premain-Class}): boots Mixin with the stand-in service, adds every mixin config the
 * classpath's {@code fabric.mod.json} files name, sets the side to CLIENT, moves to the DEFAULT phase and
 * transforms the host's and the mod's classes as they load.
 */
public final class StandInAgent {
    /** Class name prefixes (internal form) that Mixin may transform. */
    private static final String[] TRANSFORMED = {"net/minecraft/", "com/mojang/", "com/selnenix/"};
    /** What went wrong while applying mixins; the JVM swallows a transformer's exceptions, so the host checks this. */
    private static final List<String> FAILURES = Collections.synchronizedList(new ArrayList<>());
    /** The configs added at start (Mixin drains its own queue once it selects them). */
    private static final List<Config> CONFIGS = new ArrayList<>();
    private static volatile boolean active;

    private StandInAgent() {
    }

    /** Agent entry: called by the JVM before {@code main}. */
    public static void premain(String args, Instrumentation instrumentation) {
        if (System.getProperty("mixin.service") == null) {
            System.setProperty("mixin.service", StandInMixinService.class.getName());
        }
        MixinBootstrap.init();
        // Side is always CLIENT here, so server-only configs are never added; Fabric Loader picks
        // the side it runs on.
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (String config : mixinConfigs()) {
            Mixins.addConfiguration(config);
        }
        CONFIGS.addAll(Mixins.getConfigs());
        StandInMixinService.gotoPhase(MixinEnvironment.Phase.INIT);
        StandInMixinService.gotoPhase(MixinEnvironment.Phase.DEFAULT);
        IMixinTransformer transformer = ((StandInMixinService) MixinService.getService()).createTransformer();
        instrumentation.addTransformer(new Weaver(transformer));
        active = true;
    }

    /** Whether the agent ran in this JVM. */
    public static boolean isActive() {
        return active;
    }

    /** A copy of the recorded mixin failures (empty when every mixin applied). */
    public static List<String> failures() {
        synchronized (FAILURES) {
            return List.copyOf(FAILURES);
        }
    }

    /**
     * Loads (without initialising) every class a mixin config targets, so each mixin is applied now and
     * any failure shows in {@link #failures()}.
     */
    public static void loadMixinTargets() {
        for (Config config : CONFIGS) {
            for (String target : config.getConfig().getTargets()) {
                try {
                    Class.forName(target.replace('/', '.'), false, ClassLoader.getSystemClassLoader());
                } catch (ClassNotFoundException | LinkageError e) {
                    FAILURES.add(target + ": " + e);
                }
            }
        }
    }

    /** The "mixins" entries of every fabric.mod.json on the classpath (strings or {"config": ...} objects). */
    private static List<String> mixinConfigs() {
        List<String> configs = new ArrayList<>();
        try {
            Enumeration<URL> files = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
            while (files.hasMoreElements()) {
                try (InputStream in = files.nextElement().openStream()) {
                    JsonObject mod = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                            .getAsJsonObject();
                    if (!mod.has("mixins")) {
                        continue;
                    }
                    for (JsonElement entry : mod.getAsJsonArray("mixins")) {
                        if (entry.isJsonPrimitive()) {
                            configs.add(entry.getAsString());
                        } else {
                            JsonObject object = entry.getAsJsonObject();
                            String environment = object.has("environment") ? object.get("environment").getAsString() : "*";
                            if (!"server".equals(environment)) {
                                configs.add(object.get("config").getAsString());
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read fabric.mod.json", e);
        }
        return configs;
    }

    /** Hands each newly defined host or mod class to Mixin and records what fails. */
    private record Weaver(IMixinTransformer transformer) implements ClassFileTransformer {
        @Override
        public byte[] transform(ClassLoader loader, String className, Class<?> redefined,
                ProtectionDomain domain, byte[] bytes) {
            // Classes outside TRANSFORMED are never woven, while Fabric Loader offers every game
            // and mod class to Mixin.
            if (loader == null || redefined != null || className == null || !transformed(className)) {
                return null;
            }
            String name = className.replace('/', '.');
            try {
                byte[] result;
                synchronized (transformer) {
                    result = transformer.transformClassBytes(name, name, bytes);
                }
                return result == bytes ? null : result;
            } catch (Throwable t) {
                Throwable cause = t;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                FAILURES.add(name + ": " + t + (cause == t ? "" : " <- " + cause));
                System.err.println("[StandInAgent] mixin failure in " + name);
                t.printStackTrace();
                // Fabric Loader crashes on a failed mixin; here the class loads unchanged and only
                // FAILURES records it.
                return null;
            } finally {
                StandInMixinService.LOADED.add(name);
            }
        }

        private static boolean transformed(String className) {
            for (String prefix : TRANSFORMED) {
                if (className.startsWith(prefix)) {
                    return true;
                }
            }
            return false;
        }
    }
}

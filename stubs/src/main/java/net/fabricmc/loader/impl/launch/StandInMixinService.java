// Stand-in for the Mixin service Fabric Loader provides: lets the mod's mixins apply on this machine; not the loader.
package net.fabricmc.loader.impl.launch;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.Level;
import org.spongepowered.asm.logging.LoggerAdapterAbstract;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

/**
 * The Mixin service of the stand-in host: classes come from the system class loader, class bytes are
 * read as resources (never loading the class), and log lines go to the console.
 */
public final class StandInMixinService extends MixinServiceAbstract
        implements IClassProvider, IClassBytecodeProvider, IClassTracker {
    /** Set by Mixin through {@link #wire}; the agent uses it to move to the DEFAULT phase. */
    private static IConsumer<MixinEnvironment.Phase> phaseSwitcher;
    /** Names (dotted) of the classes the agent has seen being defined. */
    static final Set<String> LOADED = ConcurrentHashMap.newKeySet();

    private static ClassLoader loader() {
        // Every class and resource lookup goes through the system class loader, where Fabric
        // Loader's Mixin service uses its own Knot class loader.
        return ClassLoader.getSystemClassLoader();
    }

    @Override
    public String getName() {
        return "StandIn";
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public MixinEnvironment.CompatibilityLevel getMaxCompatibilityLevel() {
        return MixinEnvironment.CompatibilityLevel.JAVA_17;
    }

    @Override
    @SuppressWarnings("deprecation")
    public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> switcher) {
        super.wire(phase, switcher);
        phaseSwitcher = switcher;
    }

    /** Moves Mixin to the given phase with the switcher Mixin handed over in {@link #wire}. */
    static void gotoPhase(MixinEnvironment.Phase phase) {
        if (phaseSwitcher == null) {
            throw new IllegalStateException("Mixin did not wire the stand-in service");
        }
        phaseSwitcher.accept(phase);
    }

    /** The transformer Mixin offered through its transformer factory. */
    IMixinTransformer createTransformer() {
        IMixinTransformerFactory factory = getInternal(IMixinTransformerFactory.class);
        if (factory == null) {
            throw new IllegalStateException("Mixin offered no transformer factory");
        }
        return factory.createTransformer();
    }

    @Override
    public IClassProvider getClassProvider() {
        return this;
    }

    @Override
    public IClassBytecodeProvider getBytecodeProvider() {
        return this;
    }

    @Override
    public ITransformerProvider getTransformerProvider() {
        return null;
    }

    @Override
    public IClassTracker getClassTracker() {
        return this;
    }

    @Override
    public IMixinAuditTrail getAuditTrail() {
        return null;
    }

    @Override
    public Collection<String> getPlatformAgents() {
        return List.of("org.spongepowered.asm.launch.platform.MixinPlatformAgentDefault");
    }

    @Override
    public IContainerHandle getPrimaryContainer() {
        return new ContainerHandleVirtual(getName());
    }

    @Override
    public InputStream getResourceAsStream(String name) {
        return loader().getResourceAsStream(name);
    }

    @Override
    protected ILogger createLogger(String name) {
        return new ConsoleLogger(name);
    }

    // IClassProvider

    @Override
    @Deprecated
    public URL[] getClassPath() {
        return new URL[0];
    }

    @Override
    public Class<?> findClass(String name) throws ClassNotFoundException {
        return Class.forName(name, true, loader());
    }

    @Override
    public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, loader());
    }

    @Override
    public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
        return Class.forName(name, initialize, loader());
    }

    // IClassBytecodeProvider

    @Override
    public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
        return getClassNode(name, true, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
        return getClassNode(name, runTransformers, 0);
    }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags)
            throws ClassNotFoundException, IOException {
        // The runTransformers flag and the return value always come from the raw class file read
        // as a resource, unlike Fabric Loader's service, which can return the bytes after its own
        // transformers when asked.
        String resource = name.replace('.', '/') + ".class";
        try (InputStream in = getResourceAsStream(resource)) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            ClassNode node = new ClassNode();
            new ClassReader(in.readAllBytes()).accept(node, readerFlags);
            return node;
        }
    }

    // IClassTracker

    @Override
    public void registerInvalidClass(String className) {
    }

    @Override
    public boolean isClassLoaded(String className) {
        // Only names the agent's weaver recorded count, and it records just classes under its
        // transformed prefixes, so any other class reads as not loaded even after it has loaded;
        // Fabric Loader asks its class loader instead.
        return LOADED.contains(className.replace('/', '.'));
    }

    @Override
    public String getClassRestrictions(String className) {
        return "";
    }

    /** Prints INFO and above to standard error (the default Mixin logger drops them). */
    static final class ConsoleLogger extends LoggerAdapterAbstract {
        ConsoleLogger(String name) {
            super(name);
        }

        @Override
        public String getType() {
            return "Stand-in console";
        }

        @Override
        public void catching(Level level, Throwable t) {
            log(level, "Catching " + t, t);
        }

        @Override
        public void log(Level level, String message, Object... params) {
            // Mixin's Level order runs FATAL, ERROR, WARN, INFO, DEBUG, TRACE, so DEBUG and TRACE
            // are dropped here, whereas Fabric Loader's Mixin logger passes every level on to its
            // own log handler.
            if (level.ordinal() > Level.INFO.ordinal()) {
                return;
            }
            FormattedMessage formatted = new FormattedMessage(message, params);
            print(level, formatted.getMessage(), formatted.hasThrowable() ? formatted.getThrowable() : null);
        }

        @Override
        public void log(Level level, String message, Throwable t) {
            if (level.ordinal() <= Level.INFO.ordinal()) {
                print(level, message, t);
            }
        }

        @Override
        public <T extends Throwable> T throwing(T t) {
            log(Level.WARN, "Throwing " + t, t);
            return t;
        }

        private void print(Level level, String message, Throwable t) {
            PrintStream out = System.err;
            out.println("[" + getId() + "/" + level + "] " + message);
            if (t != null) {
                t.printStackTrace(out);
            }
        }
    }
}

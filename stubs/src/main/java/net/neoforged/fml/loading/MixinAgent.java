// Stand-in for NeoForge's launcher: a Java agent that applies the mod's mixins as classes load.
package net.neoforged.fml.loading;

import com.llamalad7.mixinextras.MixinExtrasBootstrap;

import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.nio.charset.StandardCharsets;
import java.security.ProtectionDomain;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.util.IConsumer;

public final class MixinAgent {

    private static final Pattern UNTRANSFORMED =
            Pattern.compile("(java|javax|jdk|sun|com/sun|org/spongepowered|org/objectweb/asm|com/llamalad7/mixinextras)/");
    private static final Pattern MIXIN_CONFIG = Pattern.compile("\\[\\[mixins]]\\s*config\\s*=\\s*\"([^\"]+)\"");

    static IMixinTransformer transformer;
    static IConsumer<MixinEnvironment.Phase> phaseSetter;

    private MixinAgent() {
    }

    public static void premain(String arguments, Instrumentation instrumentation) throws IOException {
        MixinBootstrap.init();
        Mixins.addConfiguration(mixinConfig());
        MixinExtrasBootstrap.init();
        phaseSetter.accept(MixinEnvironment.Phase.DEFAULT);
        // The side is always client here; NeoForge sets it from the dist it runs on.
        MixinEnvironment.getCurrentEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        instrumentation.addTransformer(new ClassFileTransformer() {
            @Override
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain,
                                    byte[] bytes) {
                if (loader == null || name == null || UNTRANSFORMED.matcher(name).lookingAt()) {
                    return null;
                }
                try {
                    String dotted = name.replace('/', '.');
                    return transformer.transformClassBytes(dotted, dotted, bytes);
                } catch (Throwable e) {
                    // The JVM drops what a transformer throws, so say it here.
                    e.printStackTrace();
                    throw e;
                }
            }
        });
    }

    private static String mixinConfig() throws IOException {
        try (InputStream toml = ClassLoader.getSystemResourceAsStream("META-INF/neoforge.mods.toml")) {
            if (toml == null) {
                throw new IOException("No META-INF/neoforge.mods.toml on the class path");
            }
            // Only the first [[mixins]] entry counts, found by regex rather than a TOML parse;
            // NeoForge applies every such entry.
            Matcher config = MIXIN_CONFIG.matcher(new String(toml.readAllBytes(), StandardCharsets.UTF_8));
            if (!config.find()) {
                throw new IOException("neoforge.mods.toml names no mixin config");
            }
            return config.group(1);
        }
    }
}

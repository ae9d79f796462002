// Stand-in for Minecraft's data generator output, which skips files whose bytes are unchanged.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Path;

public interface CachedOutput {

    void writeIfNeeded(Path path, byte[] data) throws IOException;
}

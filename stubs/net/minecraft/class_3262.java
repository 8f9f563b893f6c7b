package net.minecraft;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the game's resource pack, over a folder.
 */
public class class_3262 implements AutoCloseable {
    private final Path root;

    public class_3262(Path root) {
        this.root = root;
    }

    /** Opens a file at the pack's root, or gives null when there is none. */
    public class_7367<InputStream> method_14410(String... segments) {
        Path file = root.resolve(String.join("/", segments));
        return Files.isRegularFile(file) ? () -> Files.newInputStream(file) : null;
    }

    /** A folder pack holds nothing open between reads. */
    @Override
    public void close() {
    }
}

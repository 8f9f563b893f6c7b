package net.minecraft;

import java.util.function.Supplier;

/**
 * Stand-in for the game's texture backed by an image in memory.
 */
public class class_1043 {
    final class_1011 image;

    public class_1043(Supplier<String> nameSupplier, class_1011 image) {
        this.image = image;
    }

    /** Nothing to send to a GPU: the draw context paints from the image itself. */
    public void method_4524() {
    }
}

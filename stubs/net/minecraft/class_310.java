package net.minecraft;

/**
 * Stand-in for the game's client: the player once a world is joined, the text renderer, packs,
 * textures and the open screen, on a window of 427 x 240 scaled pixels.
 */
public class class_310 {
    public static final int SCALED_WIDTH = 427;
    public static final int SCALED_HEIGHT = 240;
    private static final class_310 INSTANCE = new class_310();

    public class_746 field_1724;
    public final class_327 field_1772 = new class_327();
    public class_437 field_1755;
    private final class_3283 packManager = new class_3283();
    private final class_1060 textureManager = new class_1060();

    public static class_310 method_1551() {
        return INSTANCE;
    }

    public class_3283 method_1520() {
        return packManager;
    }

    public class_1060 method_1531() {
        return textureManager;
    }

    /** Opens the screen at the window's size and prints its title. */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        screen.method_25423(this, SCALED_WIDTH, SCALED_HEIGHT);
        System.out.println("[SCREEN] " + screen.method_25440().getString());
    }
}

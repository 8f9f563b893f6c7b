package net.minecraft;

/**
 * Stand-in for the game's pack profile: an id, a shown name, a source and the pack itself.
 */
public class class_3288 {
    private final String id;
    private final class_2561 displayName;
    private final class_5352 source;
    private final class_3262 pack;

    public class_3288(String id, class_2561 displayName, class_5352 source, class_3262 pack) {
        this.id = id;
        this.displayName = displayName;
        this.source = source;
        this.pack = pack;
    }

    public String method_14463() {
        return id;
    }

    public class_2561 method_14457() {
        return displayName;
    }

    public class_5352 method_29483() {
        return source;
    }

    public class_3262 method_14458() {
        return pack;
    }
}

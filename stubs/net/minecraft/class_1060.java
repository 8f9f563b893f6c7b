package net.minecraft;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the game's texture manager: textures by identifier.
 */
public class class_1060 {
    final Map<class_2960, class_1043> textures = new HashMap<>();

    public void method_4616(class_2960 id, class_1043 texture) {
        textures.put(id, texture);
    }
}

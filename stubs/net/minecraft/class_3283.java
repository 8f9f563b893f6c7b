package net.minecraft;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Stand-in for the game's pack manager: the enabled packs, lowest priority first.
 */
public class class_3283 {
    public final List<class_3288> enabled = new ArrayList<>();

    public Collection<class_3288> method_14444() {
        return enabled;
    }
}

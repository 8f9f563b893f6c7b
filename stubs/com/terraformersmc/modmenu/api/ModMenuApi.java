package com.terraformersmc.modmenu.api;

/**
 * Stand-in for Mod Menu's entrypoint type: it hands the mod's settings screen factory to the menu.
 */
public interface ModMenuApi {
    ConfigScreenFactory<?> getModConfigScreenFactory();
}

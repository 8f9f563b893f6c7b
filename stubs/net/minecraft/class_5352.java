package net.minecraft;

/**
 * Stand-in for the game's pack sources: none (a user's pack), built-in, world, server and feature.
 */
public enum class_5352 {
    field_25347, field_25348, field_25349, field_25350, field_40048
}

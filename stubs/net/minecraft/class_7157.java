package net.minecraft;

/**
 * Stand-in for the game's command registry access, handed to the command callback and unused by
 * the mod.
 */
public interface class_7157 {
}

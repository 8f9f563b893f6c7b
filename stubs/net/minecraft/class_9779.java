package net.minecraft;

/**
 * Stand-in for the game's render tick counter, handed to the HUD callback and unused by the mod.
 */
public interface class_9779 {
}

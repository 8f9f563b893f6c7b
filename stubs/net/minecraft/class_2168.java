package net.minecraft;

import java.util.function.Supplier;

/**
 * Stand-in for the game's command source, the player in single-player: feedback prints as chat.
 */
public class class_2168 {
    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        System.out.println("[CHAT] " + feedback.get().getString());
    }
}

package net.fabricmc.fabric.api.client.command.v2;

import net.minecraft.class_2561;

/**
 * Stand-in for Fabric API's client command source: the game hands it to client commands, and
 * feedback shows in the player's chat.
 */
public interface FabricClientCommandSource {
    void sendFeedback(class_2561 message);
}

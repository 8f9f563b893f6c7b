/*
 * Registers the client-side /packdisplay on, off and reset commands, which change Config, save it
 * at once and reply through the source's sendFeedback. Turning the overlay on is refused with
 * result 0 unless HudRender.hasActivePack finds a pack; every other branch returns 1.
 */
package in.quavivia.packdisplayer.client;

import com.mojang.brigadier.context.CommandContext;

import in.quavivia.packdisplayer.Config;

import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.minecraft.class_2561;
import net.minecraft.class_310;

public class PackDisplayerCommand {
    public static void register() {
        ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
            // Both registrations use the literal "packdisplay". Brigadier merges them into one
            // node with on, off and reset children. They are client commands, so they run on the
            // client thread, in single-player and on any server.
            // Register /packdisplay on|off
            dispatcher.register(ClientCommandManager.literal("packdisplay")
                .then(ClientCommandManager.literal("on").executes(ctx -> executeToggle(ctx, true)))
                .then(ClientCommandManager.literal("off").executes(ctx -> executeToggle(ctx, false)))
            );
            
            // Register /packdisplay reset
            dispatcher.register(ClientCommandManager.literal("packdisplay")
                .then(ClientCommandManager.literal("reset").executes(PackDisplayerCommand::executeReset))
            );
        });
    }
    
    /**
     * Enabling sets the flag only when a pack is found, and HudRender turns it off again if that
     * pack later goes away; disabling needs no check and always succeeds.
     */
    private static int executeToggle(CommandContext<FabricClientCommandSource> ctx, boolean enable) {
        Config config = Config.get();
        class_310 client = class_310.method_1551();
        
        if (enable) {
            // Check if there's an active pack when trying to enable
            if (client != null && HudRender.hasActivePack(client)) {
                config.setEnabled(true);
                config.save();
                ctx.getSource().sendFeedback(
                    class_2561.method_43470("[Pack Displayer] Overlay enabled.")
                );
                return 1;
            } else {
                ctx.getSource().sendFeedback(
                    class_2561.method_43470("[Pack Displayer] No active texture pack detected. Use a custom pack before enabling.")
                );
                return 0;
            }
        } else {
            config.setEnabled(false);
            config.save();
            ctx.getSource().sendFeedback(
                class_2561.method_43470("[Pack Displayer] Overlay disabled.")
            );
            return 1;
        }
    }
    
    /**
     * reset restores DEFAULT_ENABLED, which is true, without the pack check that on applies; with
     * no pack HudRender just draws nothing, and it does not disable the flag again because
     * hadActivePackLastFrame is already false.
     */
    private static int executeReset(CommandContext<FabricClientCommandSource> ctx) {
        Config.get().reset();
        ctx.getSource().sendFeedback(
            class_2561.method_43470("[Pack Displayer] Settings reset to defaults.")
        );
        return 1;
    }
}

package in.quavivia.packdisplayer.client;

import com.mojang.brigadier.context.CommandContext;

import in.quavivia.packdisplayer.Config;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Adds /packdisplay on, off and reset. Each changes Config and saves it at once.
 */
public class PackDisplayerCommand {
    public static void register() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Both registrations use the literal "packdisplay". Brigadier merges them into one
            // node with on, off and reset children. They are registered only where
            // environment.field_25422 (integrated) is set, the single-player server.
            if (environment.field_25422) {
                // Register /packdisplay on|off
                dispatcher.register(class_2170.method_9247("packdisplay")
                    .then(class_2170.method_9247("on").executes(ctx -> executeToggle(ctx, true)))
                    .then(class_2170.method_9247("off").executes(ctx -> executeToggle(ctx, false)))
                );
                
                // Register /packdisplay reset
                dispatcher.register(class_2170.method_9247("packdisplay")
                    .then(class_2170.method_9247("reset").executes(PackDisplayerCommand::executeReset))
                );
            }
        });
    }
    
    /**
     * Enabling requires an active pack that is not from a skipped source; otherwise nothing
     * changes and 0 is returned. Disabling always succeeds. On success, 1 is returned as the
     * Brigadier result.
     */
    private static int executeToggle(CommandContext<class_2168> ctx, boolean enable) {
        Config config = Config.get();
        class_310 client = class_310.method_1551();
        
        if (enable) {
            // Check if there's an active pack when trying to enable
            if (client != null && HudRender.hasActivePack(client)) {
                config.setEnabled(true);
                config.save();
                ctx.getSource().method_9226(
                    () -> class_2561.method_43470("[Pack Displayer] Overlay enabled."), 
                    false
                );
                return 1;
            } else {
                ctx.getSource().method_9226(
                    () -> class_2561.method_43470("[Pack Displayer] No active texture pack detected. Use a custom pack before enabling."), 
                    false
                );
                return 0;
            }
        } else {
            config.setEnabled(false);
            config.save();
            ctx.getSource().method_9226(
                () -> class_2561.method_43470("[Pack Displayer] Overlay disabled."), 
                false
            );
            return 1;
        }
    }
    
    /**
     * Resets and saves every setting; this always succeeds.
     */
    private static int executeReset(CommandContext<class_2168> ctx) {
        Config config = Config.get();
        config.reset();
        ctx.getSource().method_9226(
            () -> class_2561.method_43470("[Pack Displayer] Settings reset to defaults."), 
            false
        );
        return 1;
    }
}

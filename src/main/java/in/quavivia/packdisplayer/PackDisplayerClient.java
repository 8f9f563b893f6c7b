/*
 * Client entry point: loads the shared settings first, then registers the HUD overlay callback and
 * the /packdisplay client commands.
 */
package in.quavivia.packdisplayer;

import in.quavivia.packdisplayer.client.HudRender;
import in.quavivia.packdisplayer.client.PackDisplayerCommand;

import net.fabricmc.api.ClientModInitializer;

public class PackDisplayerClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Load config once
		Config.load();
		// Attach HUD overlay
		HudRender.register();
		// Register commands
		PackDisplayerCommand.register();
	}
}

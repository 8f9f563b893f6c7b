/*
 * Runs the mod in one JVM: start reads fabric.mod.json and the mod's en_us lang file from the
 * classpath, runs each client entrypoint, keeps each modmenu screen factory, then sets the player
 * and fires the command callback, so commands exist only after start. main passes each line of
 * standard input to play. Unlike the game, a frame line with a screen open paints only that
 * screen, with no HUD under it.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3262;
import net.minecraft.class_3288;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_5352;
import net.minecraft.class_7157;
import net.minecraft.class_746;
import net.minecraft.class_9779;

/**
 * Stand-in for the game and its loader, not the game: it starts the entrypoints that the mod's
 * fabric.mod.json names, joins a world, where the client registers its commands, then plays the
 * typed lines that the README lists. The working directory is the game directory.
 */
public class StandInGame {
    static {
        System.setProperty("java.awt.headless", "true");
    }

    static final int WORLD_COLOR = 0xFF5B8DD9;
    static final class_310 CLIENT = class_310.method_1551();
    static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
    static final FabricClientCommandSource SOURCE = message -> CLIENT.field_1724.method_7353(message, false);
    static final List<ConfigScreenFactory<?>> SCREEN_FACTORIES = new ArrayList<>();

    public static void main(String[] args) throws Exception {
        start();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                if (!line.isBlank()) play(line.trim());
            } catch (RuntimeException e) {
                System.out.println("Cannot play '" + line + "': " + e);
            }
        }
    }

    public static void start() throws Exception {
        JsonObject mod = readJson("fabric.mod.json");
        class_2561.LANGUAGE.put("gui.back", "Back");
        readJson("assets/" + mod.get("id").getAsString() + "/lang/en_us.json").entrySet()
            .forEach(entry -> class_2561.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
        for (JsonElement name : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(name)).onInitializeClient();
        }
        for (JsonElement name : entrypoints.getAsJsonArray("modmenu")) {
            SCREEN_FACTORIES.add(((ModMenuApi) create(name)).getModConfigScreenFactory());
        }
        // Join a world: the client builds its commands.
        CLIENT.field_1724 = new class_746();
        ClientCommandRegistrationCallback.EVENT.invoker().register(DISPATCHER, new class_7157() {});
    }

    public static void play(String line) throws Exception {
        String[] words = line.split(" +");
        switch (words[0]) {
            case "packs" -> {
                CLIENT.method_1520().enabled.clear();
                CLIENT.method_1520().enabled.add(new class_3288("vanilla", class_2561.method_43470("Default"), class_5352.field_25348, null));
                for (int i = 1; i < words.length; i++) {
                    Path folder = Path.of(words[i]);
                    String name = folder.getFileName().toString();
                    CLIENT.method_1520().enabled.add(new class_3288("file/" + name, class_2561.method_43470(name), class_5352.field_25347, new class_3262(folder)));
                }
            }
            case "modmenu" -> CLIENT.method_1507(SCREEN_FACTORIES.get(0).create(new class_437(class_2561.method_43470("Mods")) {}));
            case "click" -> CLIENT.field_1755.method_25402(Double.parseDouble(words[1]), Double.parseDouble(words[2]), 0);
            case "frame" -> {
                BufferedImage image = new BufferedImage(class_310.SCALED_WIDTH * 2, class_310.SCALED_HEIGHT * 2, BufferedImage.TYPE_INT_ARGB);
                class_332 context = new class_332(CLIENT, image, 2);
                context.method_25294(0, 0, class_310.SCALED_WIDTH, class_310.SCALED_HEIGHT, CLIENT.field_1755 == null ? WORLD_COLOR : 0xFF202020);
                if (CLIENT.field_1755 != null) {
                    CLIENT.field_1755.method_25394(context, 0, 0, 0);
                } else {
                    HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779() {});
                }
                ImageIO.write(image, "png", new File(words[1]));
            }
            default -> {
                if (!line.startsWith("/")) {
                    System.out.println("Unknown line: " + line);
                    return;
                }
                try {
                    DISPATCHER.execute(line.substring(1), SOURCE);
                } catch (CommandSyntaxException e) {
                    // A line no registered command matches comes back as chat feedback, where the
                    // game's client would pass it on to the server.
                    SOURCE.sendFeedback(class_2561.method_43470(e.getMessage()));
                }
            }
        }
    }

    private static JsonObject readJson(String resource) throws Exception {
        try (var reader = new InputStreamReader(StandInGame.class.getClassLoader().getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        }
    }

    private static Object create(JsonElement className) throws Exception {
        return Class.forName(className.getAsString()).getDeclaredConstructor().newInstance();
    }
}

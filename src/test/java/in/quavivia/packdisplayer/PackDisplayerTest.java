/*
 * Checks the mod end to end: each test prepares a temporary game directory with pack folders or a
 * config file, then play runs StandInGame in a child JVM there, feeding it typed lines and
 * returning all it printed. Assertions read [CHAT] and [SCREEN] lines from that output,
 * config/packdisplayer.properties through config, and PNG frames through frame and bounds. Each
 * play is a separate process, so settings pass between runs only through the config file; one test
 * instead drives StandInGame in this JVM to add packs that no typed line can make.
 */
package in.quavivia.packdisplayer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.TreeMap;
import java.util.function.IntPredicate;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_3262;
import net.minecraft.class_3288;
import net.minecraft.class_5352;
import standin.StandInGame;

/**
 * Plays the mod in the stand-in game, started in a fresh game directory, and reads what a player
 * sees there: chat lines, the config file and the painted frames.
 */
class PackDisplayerTest {
    /**
     * Must match StandInGame.WORLD_COLOR, the backdrop of a frame with no screen open, so any
     * other pixel was painted by the HUD.
     */
    static final int WORLD = 0xFF5B8DD9;
    /**
     * Fills every pack.png that pack writes, so exact matches in a frame mark where the icon
     * landed.
     */
    static final int RED = 0xFFDC1E1E;
    /**
     * Laid out as a TreeMap's toString, keys alphabetical, so one comparison checks all six keys
     * and values.
     */
    static final String DEFAULTS = "{backgroundOpacity=40, enabled=true, scalePercent=80, showLogo=true, xPosition=50, yPosition=50}";

    /**
     * Fresh per test; play starts the game with it as working directory, so config/, pack folders
     * and relative frame names all resolve inside it.
     */
    @TempDir
    Path dir;

    // Each feature, played through the stand-in game

    @Test
    void loadWritesDefaultsAndRegistersCommandsAndHud() throws Exception {
        pack("P");
        // The refused /packdisplay on comes before the packs line, when no pack is enabled at all;
        // frame f is drawn after P is listed.
        String out = play("frame e.png", "/packdisplay on", "packs P", "frame f.png");
        assertTrue(out.contains("[CHAT] [Pack Displayer] No active texture pack detected. Use a custom pack before enabling."));
        assertEquals(DEFAULTS, config(dir).toString());
        assertNotNull(bounds(frame("f.png"), c -> c != WORLD));
    }

    @Test
    void hudBoxShowsIconOnTranslucentBackground() throws Exception {
        pack("P");
        play("packs P", "frame f.png");
        BufferedImage frame = frame("f.png");
        Rectangle box = bounds(frame, c -> c != WORLD);
        Rectangle icon = bounds(frame, c -> c == RED);
        assertTrue(box.contains(icon));
        // Frames are painted at scale 2, so 24 image pixels is a 12-unit icon drawn from the
        // 16-pixel pack.png; the corner check below is 0x5B, 0x8D, 0xD9 times 0.6, rounded to
        // 0x37, 0x55, 0x82.
        assertEquals(24, icon.width);
        // Black at 40% opacity over the world.
        assertEquals(0xFF375582, frame.getRGB(box.x, box.y));
    }

    @Test
    void goneActivePackDisablesOverlayOnce() throws Exception {
        pack("P");
        // The bare packs line leaves only the vanilla entry that play adds, so frames b and c both
        // find no user pack.
        String out = play("packs P", "frame a.png", "packs", "frame b.png", "frame c.png");
        // Limit -1 keeps trailing empty pieces, so pieces minus one counts the message; one means
        // frame c did not print it again.
        assertEquals(1, out.split("\\[CHAT\\] \\[Pack Displayer\\] No active texture pack detected, disabling overlay\\.", -1).length - 1);
        assertEquals("false", config(dir).get("enabled"));
    }

    @Test
    void onAndOffAreSaved() throws Exception {
        pack("P");
        assertTrue(play("packs P", "/packdisplay off").contains("[CHAT] [Pack Displayer] Overlay disabled."));
        assertEquals("false", config(dir).get("enabled"));
        // This new process starts from the enabled=false that the first run saved.
        assertTrue(play("packs P", "/packdisplay on").contains("[CHAT] [Pack Displayer] Overlay enabled."));
        assertEquals("true", config(dir).get("enabled"));
    }

    @Test
    void resetSavesDefaults() throws Exception {
        // Every key is set away from its default, and reset is typed with no pack listed.
        writeConfig("enabled=false\nbackgroundOpacity=90\nshowLogo=false\nscalePercent=150\nxPosition=10\nyPosition=90\n");
        assertTrue(play("/packdisplay reset").contains("[CHAT] [Pack Displayer] Settings reset to defaults."));
        assertEquals(DEFAULTS, config(dir).toString());
    }

    @Test
    void settingsScreenSavesClicksAndGoesBack() throws Exception {
        // Controls are 220 wide from x = 103: logo at y = 70, X position at 130, Back at 195. A
        // slider's value runs over x = 107..319.
        String out = play("modmenu", "click 160 135", "frame a.png", "click 213 75", "frame b.png", "click 213 200");
        // method_1507 prints each screen it opens, so this order shows Back reopened the parent
        // that modmenu passed in, titled Mods.
        assertTrue(out.contains("[SCREEN] Pack Displayer Settings\n[SCREEN] Mods\n"));
        // The slider gets (160 - 107) / (319 - 107) = 53 / 212 = 0.25, saved as 25.
        assertEquals("25", config(dir).get("xPosition"));
        assertEquals("false", config(dir).get("showLogo"));
        // The title, white at y = 20 (40 in pixels), above the first control.
        assertTrue(bounds(frame("a.png"), c -> c == 0xFFFFFFFF).y < 60);
        // At scale 2 this 440 x 40 block from (206, 140) is the 220 x 20 logo control at (103,
        // 70), so its label must change after the click.
        assertFalse(Arrays.equals(frame("a.png").getRGB(206, 140, 440, 40, null, 0, 440),
            frame("b.png").getRGB(206, 140, 440, 40, null, 0, 440)));
    }

    // Config

    @Test
    void configClampsOutOfRangeAndDefaultsUnreadableValues() throws Exception {
        // Expected: 500 clamps to 100, abc falls back to 80, -5 clamps to 0, yes reads as false,
        // absent yPosition takes 50.
        writeConfig("backgroundOpacity=500\nscalePercent=abc\nxPosition=-5\nshowLogo=yes\n");
        // enabled is absent from the file too; this command is what makes it false in the result.
        play("/packdisplay off");
        assertEquals("{backgroundOpacity=100, enabled=false, scalePercent=80, showLogo=false, xPosition=0, yPosition=50}", config(dir).toString());
    }

    // HudRender and /packdisplay on

    @Test
    void longNameIsCutToHalfTheScreen() throws Exception {
        pack("ThisPackHasAFolderNameMuchWiderThanHalfOfTheScreenWidth");
        play("packs ThisPackHasAFolderNameMuchWiderThanHalfOfTheScreenWidth", "frame f.png");
        Rectangle box = bounds(frame("f.png"), c -> c != WORLD);
        // Half the 427-unit screen is 213 in int division; with 30 units spare at 2 pixels per
        // unit the box is at most 486 pixels wide.
        assertTrue(box.x > 0 && box.width <= 2 * (class_310.SCALED_WIDTH / 2 + 30));
    }

    @Test
    void hiddenLogoLeavesNoIconSpace() throws Exception {
        pack("P");
        play("packs P", "frame on.png");
        // Replaces the whole file, so every other key takes its default on the next run.
        writeConfig("showLogo=false\n");
        play("packs P", "frame off.png");
        assertNull(bounds(frame("off.png"), c -> c == RED));
        // Hiding the icon takes 36 image pixels, 18 units, off the box: the 12-unit icon plus 6
        // units beside it.
        assertEquals(bounds(frame("on.png"), c -> c != WORLD).width - 36, bounds(frame("off.png"), c -> c != WORLD).width);
    }

    @Test
    void skippedSourcesLeaveLastUserPackWithHashTileAndRefuseOn() throws Exception {
        // In this JVM: the game's own pack list holds sources that no typed line makes.
        StandInGame.start();
        // The pack manager's own list, changed directly; the profiles below are folder packs over
        // dir, which holds no pack.png.
        List<class_3288> packs = class_310.method_1551().method_1520().enabled;
        for (class_5352 source : class_5352.values()) {
            packs.add(new class_3288("file/" + source, class_2561.method_43470("x"), source, new class_3262(dir)));
        }
        StandInGame.play("/packdisplay on");
        StandInGame.play("frame " + dir.resolve("f.png"));
        // & binds before |, so the field_25347 profile's id hash keeps its low 24 bits and is made
        // opaque.
        int color = 0xFF000000 | ("file/" + class_5352.field_25347).hashCode() & 0xFFFFFF;
        BufferedImage frame = frame("f.png");
        Rectangle tile = bounds(frame, c -> c == color);
        assertEquals(24, tile.width);
        assertNotNull(bounds(frame.getSubimage(tile.x, tile.y, tile.width, tile.height), c -> c == 0xFFFFFFFF));

        // Removes the field_25347 profile, added first, leaving only the other sources.
        packs.remove(0);
        StandInGame.play("/packdisplay off");
        StandInGame.play("/packdisplay on");
        // getConfigDir resolves config against this JVM's working directory, not dir.
        assertEquals("false", config(Path.of("")).get("enabled"));
    }

    private String play(String... lines) throws Exception {
        // Same java binary and classpath as the test; stderr is merged so failures show in the
        // returned text.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"), StandInGame.class.getName())
            .directory(dir.toFile()).redirectErrorStream(true).start();
        // Closing stdin makes readLine return null, which ends main's loop and the process.
        game.getOutputStream().write((String.join("\n", lines) + "\n").getBytes());
        game.getOutputStream().close();
        // Read to end before waitFor so the child never blocks on a full output pipe.
        String out = new String(game.getInputStream().readAllBytes());
        assertEquals(0, game.waitFor(), out);
        return out;
    }

    private void pack(String name) throws IOException {
        BufferedImage icon = new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = icon.createGraphics();
        graphics.setColor(new Color(RED, true));
        graphics.fillRect(0, 0, 16, 16);
        ImageIO.write(icon, "png", Files.createDirectories(dir.resolve(name)).resolve("pack.png").toFile());
    }

    private void writeConfig(String text) throws IOException {
        Files.writeString(Files.createDirectories(dir.resolve("config")).resolve("packdisplayer.properties"), text);
    }

    private static Map<Object, Object> config(Path gameDir) throws IOException {
        Properties props = new Properties();
        try (InputStream in = Files.newInputStream(gameDir.resolve("config/packdisplayer.properties"))) {
            props.load(in);
        }
        // TreeMap sorts the keys so toString lines up with DEFAULTS.
        return new TreeMap<>(props);
    }

    private BufferedImage frame(String name) throws IOException {
        return ImageIO.read(dir.resolve(name).toFile());
    }

    /** The smallest rectangle holding every pixel whose colour matches, or null for none. */
    private static Rectangle bounds(BufferedImage image, IntPredicate match) {
        Rectangle found = null;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                if (!match.test(image.getRGB(x, y))) continue;
                // The first match seeds a 1 x 1 rectangle; Rectangle.add grows it over each later
                // match, so gaps between matches fall inside.
                if (found == null) found = new Rectangle(x, y, 1, 1);
                else found.add(new Rectangle(x, y, 1, 1));
            }
        }
        return found;
    }
}

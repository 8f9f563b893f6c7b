/*
 * Keeps the overlay settings in one shared instance, read from packdisplayer.properties in the
 * Fabric config directory on first access and written back by save. load or get creates the
 * instance and reads the file once, and later calls return the same object. Setters change only
 * memory, so callers must call save to persist them. Both read and the setters apply the same
 * ranges: opacity and positions 0–100, scale 50–200 percent. A missing file is created from the
 * defaults, and any IOException is swallowed, leaving the current values.
 */
package in.quavivia.packdisplayer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Properties;

import net.fabricmc.loader.api.FabricLoader;

public class Config {
    public static final boolean DEFAULT_ENABLED = true;
    public static final int DEFAULT_BACKGROUND_OPACITY = 40;
    public static final boolean DEFAULT_SHOW_LOGO = true;
    public static final int DEFAULT_SCALE_PERCENT = 80;
    public static final int DEFAULT_X_POSITION = 50;
    public static final int DEFAULT_Y_POSITION = 50;
    
    private static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("packdisplayer.properties");
    /**
     * Null until load or get first runs; nothing replaces it afterwards, so every caller shares
     * one object.
     */
    private static Config instance;
    
    private boolean enabled = DEFAULT_ENABLED;
    private int backgroundOpacity = DEFAULT_BACKGROUND_OPACITY;
    private boolean showLogo = DEFAULT_SHOW_LOGO;
    private int scalePercent = DEFAULT_SCALE_PERCENT;
    private int xPosition = DEFAULT_X_POSITION;
    private int yPosition = DEFAULT_Y_POSITION;
    
    public static Config load() {
        if (instance == null) {
            instance = new Config();
            instance.read();
        }
        return instance;
    }
    
    public static Config get() {
        return instance == null ? load() : instance;
    }
    
    private void read() {
        try {
            Files.createDirectories(CONFIG_FILE.getParent());
            // With no file yet, the defaults already in the fields are written out and nothing is
            // parsed.
            if (!Files.exists(CONFIG_FILE)) {
                save();
                return;
            }
            Properties props = new Properties();
            try (InputStream in = Files.newInputStream(CONFIG_FILE)) {
                props.load(in);
            }
            // Boolean.parseBoolean yields true only for "true" in any letter case, so a value like
            // "yes" or "1" turns the flag off instead of falling back to the default.
            this.enabled = Boolean.parseBoolean(props.getProperty("enabled", String.valueOf(DEFAULT_ENABLED)));
            // A missing key gives null, which Integer.parseInt rejects with NumberFormatException,
            // so the default is used; numbers out of range are clamped, e.g. backgroundOpacity=250
            // becomes 100 and scalePercent=10 becomes 50.
            this.backgroundOpacity = clamp(parseInt(props.getProperty("backgroundOpacity"), DEFAULT_BACKGROUND_OPACITY), 0, 100);
            this.showLogo = Boolean.parseBoolean(props.getProperty("showLogo", String.valueOf(DEFAULT_SHOW_LOGO)));
            this.scalePercent = clamp(parseInt(props.getProperty("scalePercent"), DEFAULT_SCALE_PERCENT), 50, 200);
            this.xPosition = clamp(parseInt(props.getProperty("xPosition"), DEFAULT_X_POSITION), 0, 100);
            this.yPosition = clamp(parseInt(props.getProperty("yPosition"), DEFAULT_Y_POSITION), 0, 100);
        } catch (IOException ignored) {}
    }
    
    public void save() {
        try {
            Files.createDirectories(CONFIG_FILE.getParent());
            Properties props = new Properties();
            props.setProperty("enabled", String.valueOf(this.enabled));
            props.setProperty("backgroundOpacity", String.valueOf(this.backgroundOpacity));
            props.setProperty("showLogo", String.valueOf(this.showLogo));
            props.setProperty("scalePercent", String.valueOf(this.scalePercent));
            props.setProperty("xPosition", String.valueOf(this.xPosition));
            props.setProperty("yPosition", String.valueOf(this.yPosition));
            // Files.newOutputStream truncates an existing file, so each save rewrites all six
            // keys, under the comment line that Properties.store writes.
            try (OutputStream out = Files.newOutputStream(CONFIG_FILE)) {
                props.store(out, "Pack Displayer settings");
            }
        } catch (IOException ignored) {}
    }
    
    /**
     * Returns fallback for null, empty or non-integer text such as "abc" or "12.5".
     */
    private static int parseInt(String value, int fallback) {
        try { 
            return Integer.parseInt(value); 
        } catch (NumberFormatException ex) { 
            return fallback; 
        }
    }
    
    /**
     * Both bounds are inclusive: clamp(-5, 0, 100) is 0 and clamp(150, 50, 200) stays 150.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }
    
    // Getters/Setters
    public boolean isEnabled() { 
        return enabled; 
    }
    
    public void setEnabled(boolean enabled) { 
        this.enabled = enabled; 
    }
    
    public int getBackgroundOpacity() { 
        return backgroundOpacity; 
    }
    
    public void setBackgroundOpacity(int v) { 
        this.backgroundOpacity = clamp(v, 0, 100); 
    }
    
    public boolean isShowLogo() { 
        return showLogo; 
    }
    
    public void setShowLogo(boolean v) { 
        this.showLogo = v; 
    }
    
    /**
     * Turns the stored percent into a factor, e.g. 80 becomes 0.8f; HudRender multiplies the icon
     * size by it.
     */
    public float getScale() { 
        return this.scalePercent / 100.0f; 
    }
    
    public int getScalePercent() { 
        return this.scalePercent; 
    }
    
    public void setScalePercent(int v) { 
        this.scalePercent = clamp(v, 50, 200); 
    }
    
    public int getXPosition() { 
        return xPosition; 
    }
    
    public void setXPosition(int v) { 
        this.xPosition = clamp(v, 0, 100); 
    }
    
    public int getYPosition() { 
        return yPosition; 
    }
    
    public void setYPosition(int v) { 
        this.yPosition = clamp(v, 0, 100); 
    }
    
    /**
     * Because DEFAULT_ENABLED is true, a reset also turns the overlay back on, and the file is
     * saved at once.
     */
    public void reset() {
        this.enabled = DEFAULT_ENABLED;
        this.backgroundOpacity = DEFAULT_BACKGROUND_OPACITY;
        this.showLogo = DEFAULT_SHOW_LOGO;
        this.scalePercent = DEFAULT_SCALE_PERCENT;
        this.xPosition = DEFAULT_X_POSITION;
        this.yPosition = DEFAULT_Y_POSITION;
        save();
    }
}

/*
 * Draws a box on the HUD each frame naming a resource pack, with its pack.png icon or a colored
 * letter square, sized and placed from Config. findActivePack picks the pack by scanning the list
 * from method_1520().method_14444() from its end; the render callback calls it every frame and
 * hasActivePack exposes it to the command. Two static values persist across frames:
 * hadActivePackLastFrame, which lets the overlay switch itself off when the pack disappears, and
 * textureCache, which keeps loaded icon textures so pack.png is read only until a load succeeds.
 */
package in.quavivia.packdisplayer.client;

import in.quavivia.packdisplayer.Config;

import java.io.InputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_1011;
import net.minecraft.class_1043;
import net.minecraft.class_10799;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3262;
import net.minecraft.class_3288;
import net.minecraft.class_332;
import net.minecraft.class_5352;
import net.minecraft.class_7367;
import net.minecraft.class_9779;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class HudRender {
    private static final Logger LOGGER = LoggerFactory.getLogger("packdisplayer");
    /**
     * Starts false, so having no pack at startup never triggers the auto-disable message; only a
     * frame with a pack followed by one without does.
     */
    private static boolean hadActivePackLastFrame = false;
    /**
     * Maps pack id to registered texture id; only successful loads are stored and nothing removes
     * entries, so a pack without a usable pack.png is retried on every frame it is drawn.
     */
    private static final Map<String, class_2960> textureCache = new HashMap<>();
    
    public static void register() {
        HudRenderCallback.EVENT.register((class_332 context, class_9779 tickCounter) -> {
            class_310 client = class_310.method_1551();
            // Nothing is drawn while client.field_1724 is null; the auto-disable branch below also
            // calls method_7353 on it.
            if (client.field_1724 == null) return;
            
            // Always try to draw; render only if an enabled, non-vanilla pack exists
            Config config = Config.get();
            class_3288 activePack = findActivePack(client);
            
            if (activePack == null) {
                // Runs on the first frame after the pack vanishes and only while enabled; since it
                // sets enabled to false and saves, the message appears once and the overlay stays
                // off after a pack returns until /packdisplay on.
                if (config.isEnabled() && hadActivePackLastFrame) {
                    config.setEnabled(false);
                    config.save();
                    client.field_1724.method_7353(
                        class_2561.method_43470("[Pack Displayer] No active texture pack detected, disabling overlay."), 
                        false
                    );
                }
                hadActivePackLastFrame = false;
                return;
            }
            
            hadActivePackLastFrame = true;
            if (!config.isEnabled()) return;
            
            class_2561 displayName = activePack.method_14457();
            String packId = activePack.method_14463();
            
            // Truncate long names with ellipsis based on half screen width
            int maxTextWidth = context.method_51421() / 2;
            String rawName = displayName.getString();
            int ellipsisWidth = client.field_1772.method_1727("...");
            int availableWidth = maxTextWidth - ellipsisWidth;
            
            // Example: maxTextWidth 160 and ellipsisWidth 9 give availableWidth 151; a name
            // measuring over 160 is passed with 151 to method_27523 and "..." is appended to the
            // result. If availableWidth is not positive the full name is kept.
            if (client.field_1772.method_1727(rawName) > maxTextWidth && availableWidth > 0) {
                rawName = client.field_1772.method_27523(rawName, availableWidth);
                displayName = class_2561.method_43470(rawName + "...");
            }
            
            // Calculate overlay dimensions and position
            float scale = config.getScale();
            int padding = 6;
            // scale is used only here, so it sizes the icon but not the text; scalePercent 80
            // gives (int)(16 * 0.8) = 12, and the 50–200 clamp keeps iconSize between 8 and 32.
            int iconSize = config.isShowLogo() ? Math.max(0, (int)(16 * scale)) : 0;
            int textWidth = client.field_1772.method_27525(displayName);
            
            int windowWidth = context.method_51421();
            int windowHeight = context.method_51443();
            // Padding on both outer sides plus one more gap between icon and text: textWidth 60
            // with iconSize 12 gives 60 + 12 + 12 + 6 = 90.
            int hudWidth = textWidth + padding * 2 + iconSize + (iconSize > 0 ? padding : 0);
            int hudHeight = Math.max(client.field_1772.field_2000, iconSize) + padding * 2;
            
            // The percent places the box within the space left over, so 0 touches the left or top
            // edge and 100 the right or bottom: windowWidth 320, hudWidth 90 and xPosition 50 give
            // x = 230 * 50 / 100 = 115.
            int x = (windowWidth - hudWidth) * config.getXPosition() / 100;
            int y = (windowHeight - hudHeight) * config.getYPosition() / 100;
            
            // Without an icon, (hudWidth - textWidth) / 2 equals padding, so the text keeps the
            // same left inset in both layouts.
            int tx = iconSize > 0 ? x + padding + iconSize + padding : x + (hudWidth - textWidth) / 2;
            int ty = y + (hudHeight - client.field_1772.field_2000) / 2;
            
            // Draw background
            int alpha = (config.getBackgroundOpacity() * 255 / 100);
            // Only the top byte is set and the low 24 bits stay zero; opacity 40 gives alpha 40 *
            // 255 / 100 = 102 and bgColor 0x66000000.
            int bgColor = (alpha << 24);
            context.method_25294(x, y, x + hudWidth, y + hudHeight, bgColor);
            
            // Draw icon
            if (iconSize > 0) {
                int iconX = x + padding;
                int iconY = y + (hudHeight - iconSize) / 2;
                
                class_2960 iconId = textureCache.get(packId);
                if (iconId == null) {
                    // The resource from method_14458 is closed by try-with-resources; any
                    // exception is logged and leaves iconId null, so the letter square is drawn
                    // instead.
                    try (class_3262 rp = activePack.method_14458()) {
                        class_7367<InputStream> supplier = rp.method_14410("pack.png");
                        if (supplier != null) {
                            try (InputStream is = supplier.get()) {
                                class_1011 img = class_1011.method_4309(is);
                                // The name comes from the id's hash, so a given pack id always
                                // yields the same texture id in the packdisplayer namespace.
                                String iconName = "pack_icon_" + Math.abs(packId.hashCode());
                                iconId = class_2960.method_60655("packdisplayer", iconName);
                                class_1043 tex = new class_1043(() -> iconName, img);
                                tex.method_4524();
                                client.method_1531().method_4616(iconId, tex);
                                textureCache.put(packId, iconId);
                            }
                        }
                    } catch (Exception e) {
                        LOGGER.error("Failed to load pack icon for '{}': {}", packId, e.getMessage());
                    }
                }

                if (iconId != null) {
                    context.method_25290(class_10799.field_56883, iconId, iconX, iconY, 0, 0, iconSize, iconSize, iconSize, iconSize);
                }
                
                if (iconId == null) {
                    // The color takes the hash's low three bytes at full alpha: packId "a" has
                    // hashCode 97, giving r 0, g 0, b 0x61 and color 0xFF000061.
                    int hash = packId.hashCode();
                    int r = (hash >> 16) & 0xFF;
                    int g = (hash >> 8) & 0xFF;
                    int b = hash & 0xFF;
                    int color = 0xFF000000 | (r << 16) | (g << 8) | b;
                    context.method_25294(iconX, iconY, iconX + iconSize, iconY + iconSize, color);
                    
                    // An empty id shows "?"; otherwise the first character, uppercased, is
                    // centered in the square.
                    String initial = packId.isEmpty() ? "?" : packId.substring(0, 1).toUpperCase();
                    int iw = client.field_1772.method_1727(initial);
                    int itx = iconX + (iconSize - iw) / 2;
                    int ity = iconY + (iconSize - client.field_1772.field_2000) / 2;
                    context.method_51439(client.field_1772, class_2561.method_43470(initial), itx, ity, 0xFFFFFFFF, false);
                }
            }
            
            // Always show text
            context.method_51439(client.field_1772, displayName, tx, ty, 0xFFFFFFFF, false);
        });
    }
    
    // Utilities
    
    public static boolean hasActivePack(class_310 client) {
        return findActivePack(client) != null;
    }
    
    /**
     * Returns the last entry whose method_29483() matches none of the four class_5352 values, or
     * null when the collection is empty or every entry is excluded; both the render callback and
     * hasActivePack treat null as no pack.
     */
    private static class_3288 findActivePack(class_310 client) {
        Collection<class_3288> enabledPacks = client.method_1520().method_14444();
        // An array allows indexing from the end, which a Collection does not offer.
        class_3288[] packArray = enabledPacks.toArray(class_3288[]::new);
        
        // Iterate in reverse to get the highest priority pack (last in enabled list)
        for (int i = packArray.length - 1; i >= 0; i--) {
            class_3288 pack = packArray[i];
            
            // Skip vanilla and built-in packs
            if (pack.method_29483() == class_5352.field_25348 ||
                pack.method_29483() == class_5352.field_40048 ||
                pack.method_29483() == class_5352.field_25349 ||
                pack.method_29483() == class_5352.field_25350) {
                continue;
            }
            
            return pack;
        }
        
        return null;
    }
}

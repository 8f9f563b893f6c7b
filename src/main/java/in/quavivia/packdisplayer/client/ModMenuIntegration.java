/*
 * Gives Mod Menu a settings screen for the overlay. The factory builds ConfigScreen with the
 * screen that opened it. method_25426 lays out four sliders and a logo toggle in a centered column
 * 220 wide. Each control reads its start value from Config.get(), writes back through the clamping
 * setters and saves right away, so leaving through the back button needs no separate save step.
 * The enabled flag has no control here; the /packdisplay commands and HudRender change it.
 */
package in.quavivia.packdisplayer.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import in.quavivia.packdisplayer.Config;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_357;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new ConfigScreen(parent);
    }
    
    private static class ConfigScreen extends class_437 {
        /**
         * Kept so the back button can return to the screen that opened this one.
         */
        private final class_437 parent;
        
        protected ConfigScreen(class_437 parent) {
            super(class_2561.method_43470("Pack Displayer Settings"));
            this.parent = parent;
        }
        
        @Override
        protected void method_25426() {
            super.method_25426();
            
            // Rows start at y 40 and step by 30, with 35 before the back button; with field_22789
            // at 400, centerX is 200 and every control starts at x 90.
            int centerX = this.field_22789 / 2;
            int y = 40;
            int controlWidth = 220;
            int x = centerX - controlWidth / 2;
            
            // Background Opacity Slider
            this.method_37063(new class_357(
                x, y, controlWidth, 20,
                class_2561.method_43471("text.autoconfig.packdisplayer.option.appearance.backgroundOpacity"),
                Config.get().getBackgroundOpacity() / 100.0
            ) {
                @Override
                protected void method_25346() {
                    // The label shows the position as a whole percent by truncation, so
                    // field_22753 of 0.404 reads 40.
                    this.method_25355(class_2561.method_43469("text.autoconfig.packdisplayer.option.appearance.backgroundOpacity", (int)(this.field_22753 * 100)));
                }
                
                @Override
                protected void method_25344() {
                    // Uses the same truncation as the label; setBackgroundOpacity clamps to 0–100
                    // and the file is saved on every call.
                    int opacity = (int)(this.field_22753 * 100);
                    Config.get().setBackgroundOpacity(opacity);
                    Config.get().save();
                }
            });
            y += 30;
            
            // Show Logo Toggle
            this.method_37063(class_4185.method_46430(
                getShowLogoText(),
                button -> {
                    // The flag is flipped and saved before the label is rebuilt, so
                    // getShowLogoText reads the new value.
                    Config.get().setShowLogo(!Config.get().isShowLogo());
                    Config.get().save();
                    button.method_25355(getShowLogoText());
                }
            ).method_46434(x, y, controlWidth, 20).method_46431());
            y += 30;
            
            // Scale Slider
            this.method_37063(new class_357(
                x, y, controlWidth, 20,
                class_2561.method_43471("text.autoconfig.packdisplayer.option.appearance.scale"),
                (Config.get().getScalePercent() - 50) / 150.0
            ) {
                @Override
                protected void method_25346() {
                    // Positions 0–1 map linearly onto 50–200 percent, the inverse of the start
                    // value (percent - 50) / 150: 80 percent starts at 0.2, and 0.2 maps back to
                    // 50 + 30 = 80.
                    this.method_25355(class_2561.method_43469("text.autoconfig.packdisplayer.option.appearance.scale", (int)(50 + this.field_22753 * 150)));
                }
                
                @Override
                protected void method_25344() {
                    // Uses the same formula as the label, so the saved value matches the one
                    // shown; setScalePercent clamps it to 50–200.
                    int scale = (int)(50 + this.field_22753 * 150);
                    Config.get().setScalePercent(scale);
                    Config.get().save();
                }
            });
            y += 30;
            
            // X Position Slider
            this.method_37063(new class_357(
                x, y, controlWidth, 20,
                class_2561.method_43471("text.autoconfig.packdisplayer.option.appearance.xPosition"),
                Config.get().getXPosition() / 100.0
            ) {
                @Override
                protected void method_25346() {
                    // The position sliders share opacity's 0–100 mapping; HudRender reads the
                    // value as a percent of the free space beside the box.
                    this.method_25355(class_2561.method_43469("text.autoconfig.packdisplayer.option.appearance.xPosition", (int)(this.field_22753 * 100)));
                }
                
                @Override
                protected void method_25344() {
                    int xPos = (int)(this.field_22753 * 100);
                    Config.get().setXPosition(xPos);
                    Config.get().save();
                }
            });
            y += 30;
            
            // Y Position Slider
            this.method_37063(new class_357(
                x, y, controlWidth, 20,
                class_2561.method_43471("text.autoconfig.packdisplayer.option.appearance.yPosition"),
                Config.get().getYPosition() / 100.0
            ) {
                @Override
                protected void method_25346() {
                    this.method_25355(class_2561.method_43469("text.autoconfig.packdisplayer.option.appearance.yPosition", (int)(this.field_22753 * 100)));
                }
                
                @Override
                protected void method_25344() {
                    int yPos = (int)(this.field_22753 * 100);
                    Config.get().setYPosition(yPos);
                    Config.get().save();
                }
            });
            y += 35;
            
            // Back Button
            this.method_37063(class_4185.method_46430(
                class_2561.method_43471("gui.back"),
                button -> this.field_22787.method_1507(parent)
            ).method_46434(x, y, controlWidth, 20).method_46431());
        }
        
        @Override
        public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
            // The title is centered by taking half of method_27525's result from half of
            // field_22789, and it is drawn at y 20, above the first row at 40.
            context.method_27535(this.field_22793, this.field_22785, this.field_22789 / 2 - this.field_22793.method_27525(this.field_22785) / 2, 20, 0xFFFFFFFF);
            super.method_25394(context, mouseX, mouseY, delta);
        }
        
        /**
         * Builds the toggle label from the translated showLogo text followed by ": ON" or ": OFF"
         * for the current setting.
         */
        private class_2561 getShowLogoText() {
            return class_2561.method_43471("text.autoconfig.packdisplayer.option.appearance.showLogo")
                .method_10852(class_2561.method_43470(": "))
                .method_10852(class_2561.method_43470(Config.get().isShowLogo() ? "ON" : "OFF"));
        }
    }
}

/*
 * Paints at once onto a BufferedImage through Java2D at the given scale, where the game's context
 * draws through the GPU; method_25290 ignores its pipeline and reads the registered texture's
 * pixels directly.
 */
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

/**
 * Stand-in for the game's draw context: paints on an image at a GUI scale, colours as ARGB.
 */
public class class_332 {
    private final class_310 client;
    private final Graphics2D graphics;
    private final int width;
    private final int height;

    public class_332(class_310 client, BufferedImage image, int scale) {
        this.client = client;
        this.graphics = image.createGraphics();
        this.graphics.scale(scale, scale);
        this.width = image.getWidth() / scale;
        this.height = image.getHeight() / scale;
    }

    public int method_51421() {
        return width;
    }

    public int method_51443() {
        return height;
    }

    public void method_25294(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
    }

    /** Paints the part (u, v, width, height) of a texture taken as textureWidth x textureHeight. */
    public void method_25290(Object pipeline, class_2960 texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        BufferedImage image = client.method_1531().textures.get(texture).image.image;
        float sx = (float) image.getWidth() / textureWidth;
        float sy = (float) image.getHeight() / textureHeight;
        graphics.drawImage(image, x, y, x + width, y + height,
            (int) (u * sx), (int) (v * sy), (int) ((u + width) * sx), (int) ((v + height) * sy), null);
    }

    public void method_51439(class_327 renderer, class_2561 text, int x, int y, int color, boolean shadow) {
        graphics.setFont(renderer.font);
        if (shadow) {
            graphics.setColor(new Color((color & 0xFF000000) | (color & 0xFCFCFC) >> 2, true));
            graphics.drawString(text.getString(), x + 1, y + 1 + renderer.metrics.getAscent());
        }
        graphics.setColor(new Color(color, true));
        graphics.drawString(text.getString(), x, y + renderer.metrics.getAscent());
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) {
        method_51439(renderer, text, x, y, color, true);
    }
}

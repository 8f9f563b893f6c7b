/*
 * Widgets draw as flat grey boxes with centred labels; unlike the game's widget, onClick takes
 * only the mouse x.
 */
package net.minecraft;

/**
 * Stand-in for the game's clickable widget: a grey box with its label centred.
 */
public abstract class class_339 {
    protected final int x;
    protected final int y;
    protected final int width;
    protected final int height;
    private class_2561 message;

    protected class_339(int x, int y, int width, int height, class_2561 message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void method_25355(class_2561 message) {
        this.message = message;
    }

    boolean isMouseOver(double mouseX, double mouseY) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    abstract void onClick(double mouseX);

    void renderBody(class_332 context) {
        context.method_25294(x, y, x + width, y + height, 0xFF6F6F6F);
    }

    void render(class_332 context, class_327 renderer) {
        renderBody(context);
        context.method_51439(renderer, message, x + (width - renderer.method_27525(message)) / 2, y + (height - 8) / 2, 0xFFFFFFFF, true);
    }
}

package net.minecraft;

/**
 * Stand-in for the game's GUI render pipelines: the textured one, which the draw context takes.
 */
public final class class_10799 {
    public static final Object field_56883 = "pipeline/gui_textured";
}

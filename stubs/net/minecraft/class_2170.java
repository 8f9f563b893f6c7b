package net.minecraft;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

/**
 * Stand-in for the game's command manager: the literal builder and the registration environments.
 */
public class class_2170 {
    public static LiteralArgumentBuilder<class_2168> method_9247(String literal) {
        return LiteralArgumentBuilder.literal(literal);
    }

    /** ALL, DEDICATED and INTEGRATED, each as (integrated, dedicated). */
    public enum class_5364 {
        field_25419(true, true), field_25420(false, true), field_25421(true, false);

        public final boolean field_25422;
        public final boolean field_25423;

        class_5364(boolean integrated, boolean dedicated) {
            this.field_25422 = integrated;
            this.field_25423 = dedicated;
        }
    }
}

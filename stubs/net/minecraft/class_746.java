package net.minecraft;

/**
 * Stand-in for the game's player: a chat line for it prints to standard output.
 */
public class class_746 {
    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println("[CHAT] " + message.getString());
    }
}

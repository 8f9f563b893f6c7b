package com.mojang.brigadier.context;

/**
 * Stand-in for Brigadier's context: what a command is run with.
 */
public class CommandContext<S> {
    private final S source;

    public CommandContext(S source) {
        this.source = source;
    }

    public S getSource() {
        return source;
    }
}

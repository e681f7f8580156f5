// Stand-in for Brigadier's CommandDispatcher: holds the command trees and runs a typed command.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import java.util.HashMap;
import java.util.Map;

public class CommandDispatcher<S> {
    private final ArgumentBuilder<S> root = new ArgumentBuilder<>("", null);

    public void register(ArgumentBuilder<S> command) {
        root.then(command);
    }

    /** Walks the tree word by word, skipping nodes whose requirement the source fails. */
    public int execute(String input, S source) {
        ArgumentBuilder<S> node = root;
        Map<String, String> arguments = new HashMap<>();
        for (String word : input.trim().split(" +")) {
            // Fails with IllegalArgumentException, where Brigadier throws CommandSyntaxException.
            node = node.children.stream()
                    .filter(child -> child.requirement.test(source) && (child.type != null || child.name.equals(word)))
                    .findFirst()
                    .orElseThrow(() -> new IllegalArgumentException("Unknown or incomplete command"));
            if (node.type != null) {
                arguments.put(node.name, word);
            }
        }
        if (node.command == null) {
            throw new IllegalArgumentException("Unknown or incomplete command");
        }
        return node.command.applyAsInt(new CommandContext<>(source, arguments));
    }
}

// Stand-in for Brigadier's CommandContext: who typed a command and the words its arguments took.
package com.mojang.brigadier.context;

import java.util.Map;

public record CommandContext<S>(S getSource, Map<String, String> arguments) {
}

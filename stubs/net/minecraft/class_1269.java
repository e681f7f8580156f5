// Stand-in for Minecraft's result of a block event; field_5811 passes, so the interaction goes on.
package net.minecraft;

public enum class_1269 {
    field_5811
}

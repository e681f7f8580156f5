// Stand-in for Minecraft's player as the block events hand it over.
package net.minecraft;

public class class_1657 {
}

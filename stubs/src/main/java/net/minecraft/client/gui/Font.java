// Stand-in for Minecraft's Font: texts are recorded, not measured.
package net.minecraft.client.gui;

public class Font {
}

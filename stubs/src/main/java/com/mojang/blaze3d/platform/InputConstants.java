// Stand-in for Minecraft's InputConstants: the GLFW key code the mod binds.
package com.mojang.blaze3d.platform;

public final class InputConstants {
	public static final int KEY_O = 79;

	private InputConstants() {
	}
}

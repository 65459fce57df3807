// Stand-in for Minecraft's Structure: structures are placed by id (see ServerLevel).
package net.minecraft.world.level.levelgen.structure;

public abstract class Structure {
}

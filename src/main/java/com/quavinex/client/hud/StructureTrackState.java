/*
 * Holds the client's single structure target as static state shared by every caller; setTarget
 * replaces any earlier target, and clear removes it.
 */
package com.quavinex.client.hud;

import com.quavinex.structure.StructureTargetType;

import net.minecraft.core.BlockPos;

/**
 * 客户端侧的结构追踪状态。
 */
public final class StructureTrackState {
    private static BlockPos target;
    private static StructureTargetType type;

    private StructureTrackState() {
    }

    public static void setTarget(BlockPos pos, StructureTargetType structureType) {
        target = pos;
        type = structureType;
    }

    public static void clear() {
        target = null;
        type = null;
    }

    public static BlockPos getTarget() {
        return target;
    }

    public static StructureTargetType getType() {
        return type;
    }

    /**
     * Both parts must be present, so a setTarget call with a null position or a null type counts
     * as no target.
     */
    public static boolean hasTarget() {
        return target != null && type != null;
    }
}

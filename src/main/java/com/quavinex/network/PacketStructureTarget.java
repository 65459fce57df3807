/*
 * Server-to-client reply to a locate request. It carries a found flag, block coordinates and the
 * structure type ordinal, written and read in that same order. On receipt the handler queues work
 * on Minecraft.func_71410_x() that either sets the target in StructureTrackState or clears it.
 */
package com.quavinex.network;

import com.quavinex.client.hud.StructureTrackState;
import com.quavinex.structure.StructureTargetType;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/** S2C: structure target or clear. */
public class PacketStructureTarget implements IMessage {

    private boolean found;
    private int x;
    private int y;
    private int z;
    private int typeOrdinal;

    public PacketStructureTarget() {
    }

    /**
     * Failure replies pass BlockPos.field_177992_a here. Its coordinates are still written, but
     * the handler ignores them when found is false.
     */
    public PacketStructureTarget(boolean found, BlockPos pos, StructureTargetType type) {
        this.found = found;
        this.x = pos.func_177958_n();
        this.y = pos.func_177956_o();
        this.z = pos.func_177952_p();
        this.typeOrdinal = type.ordinal();
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads must mirror toBytes exactly (boolean, x, y, z, ordinal), or every later field is
        // misread.
        found = buf.readBoolean();
        x = buf.readInt();
        y = buf.readInt();
        z = buf.readInt();
        typeOrdinal = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(found);
        buf.writeInt(x);
        buf.writeInt(y);
        buf.writeInt(z);
        buf.writeInt(typeOrdinal);
    }

    public static class Handler implements IMessageHandler<PacketStructureTarget, IMessage> {
        @Override
        public IMessage onMessage(PacketStructureTarget message, MessageContext ctx) {
            // The type is decoded even when found is false, but only the found branch uses it.
            Minecraft.func_71410_x().func_152344_a(() -> {
                StructureTargetType type = StructureTargetType.fromOrdinal(message.typeOrdinal);
                if (message.found) {
                    StructureTrackState.setTarget(new BlockPos(message.x, message.y, message.z), type);
                } else {
                    StructureTrackState.clear();
                }
            });
            return null;
        }
    }
}

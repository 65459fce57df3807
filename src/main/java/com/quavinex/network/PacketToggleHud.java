/*
 * Client-to-server request with an empty payload. Its arrival alone makes the server flip the
 * sender's HUD visibility through PowerService.toggleHud.
 */
package com.quavinex.network;

import com.quavinex.power.PowerService;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/** C2S: toggle HUD visibility. */
public class PacketToggleHud implements IMessage {

    public PacketToggleHud() {
    }

    @Override
    public void fromBytes(ByteBuf buf) {
    }

    @Override
    public void toBytes(ByteBuf buf) {
    }

    public static class Handler implements IMessageHandler<PacketToggleHud, IMessage> {
        @Override
        public IMessage onMessage(PacketToggleHud message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // The toggle is queued on the sender's world through func_152344_a rather than run
            // inside onMessage, and no reply message is returned.
            player.func_71121_q().func_152344_a(() -> PowerService.toggleHud(player));
            return null;
        }
    }
}

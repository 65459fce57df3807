/*
 * Client-to-server request to raise one power by a level, carrying the PowerType ordinal as a
 * single int. The handler queues its work on the sender's world, decodes the type with
 * PowerType.byOrdinal and calls PowerService.tryUpgrade. It then turns the returned Result into a
 * translated status message for the player.
 */
package com.quavinex.network;

import com.quavinex.power.PowerAttachments;
import com.quavinex.power.PowerService;
import com.quavinex.power.PowerType;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/** C2S: upgrade a power. */
public class PacketUpgradePower implements IMessage {

    private int powerOrdinal;

    public PacketUpgradePower() {
    }

    public PacketUpgradePower(PowerType type) {
        // Only the ordinal is sent, so both ends need the same PowerType constant order for
        // byOrdinal to decode the same type.
        this.powerOrdinal = type.ordinal();
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        powerOrdinal = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(powerOrdinal);
    }

    public static class Handler implements IMessageHandler<PacketUpgradePower, IMessage> {
        @Override
        public IMessage onMessage(PacketUpgradePower message, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                PowerType type = PowerType.byOrdinal(message.powerOrdinal);
                PowerService.Result result = PowerService.tryUpgrade(player, type);
                // Only SUCCESS, MAXED and NOT_ENOUGH_XP produce a message; any other Result is
                // silently ignored.
                switch (result) {
                    case SUCCESS:
                        player.func_146105_b(new TextComponentTranslation(
                                "message.quavinex.power_upgraded",
                                new TextComponentTranslation(type.displayNameKey())), true);
                        break;
                    case MAXED:
                        player.func_146105_b(new TextComponentTranslation(
                                "message.quavinex.power_maxed",
                                new TextComponentTranslation(type.displayNameKey())), true);
                        break;
                    case NOT_ENOUGH_XP:
                        // The level is read after the failed attempt, so the cost shown is for
                        // going one level past the current one. For example, a power at level 2
                        // shows costForNextLevel(2).
                        int current = PowerAttachments.get(player).getLevel(type);
                        player.func_146105_b(new TextComponentTranslation(
                                "message.quavinex.power_need_xp", type.costForNextLevel(current)), true);
                        break;
                    default:
                        break;
                }
            });
            return null;
        }
    }
}

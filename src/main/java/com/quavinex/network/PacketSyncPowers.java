/*
 * Server-to-client snapshot of a player's PlayerPowers: one level per PowerType in enum order,
 * plus the brightness value and the starter, HUD and compass flags. The constructor copies these
 * from a PlayerPowers instance. toBytes writes a length-prefixed level array followed by the
 * scalars. The client handler copies everything into the local player's PlayerPowers and then
 * calls PowerAttributeApplier.apply on that player.
 */
package com.quavinex.network;

import com.quavinex.power.PlayerPowers;
import com.quavinex.power.PowerAttachments;
import com.quavinex.power.PowerAttributeApplier;
import com.quavinex.power.PowerType;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/** S2C: sync player power data. */
public class PacketSyncPowers implements IMessage {

    /**
     * Indexed by PowerType ordinal. The array length is sent first so the reader can size it.
     */
    private int[] levels;
    private int brightnessActive;
    private boolean starterGiven;
    private boolean hudVisible;
    private boolean compassOwned;

    public PacketSyncPowers() {
    }

    public PacketSyncPowers(PlayerPowers powers) {
        PowerType[] values = PowerType.values();
        this.levels = new int[values.length];
        for (int i = 0; i < values.length; i++) {
            levels[i] = powers.getLevel(values[i]);
        }
        this.brightnessActive = powers.getBrightnessActive();
        this.starterGiven = powers.isStarterGiven();
        this.hudVisible = powers.isHudVisible();
        this.compassOwned = powers.isCompassOwned();
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads the length-prefixed levels first. For example, three power types arrive as the int
        // 3 followed by three level ints, and the scalar fields come after them.
        int length = buf.readInt();
        levels = new int[length];
        for (int i = 0; i < length; i++) {
            levels[i] = buf.readInt();
        }
        brightnessActive = buf.readInt();
        starterGiven = buf.readBoolean();
        hudVisible = buf.readBoolean();
        compassOwned = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(levels.length);
        for (int level : levels) {
            buf.writeInt(level);
        }
        buf.writeInt(brightnessActive);
        buf.writeBoolean(starterGiven);
        buf.writeBoolean(hudVisible);
        buf.writeBoolean(compassOwned);
    }

    public static class Handler implements IMessageHandler<PacketSyncPowers, IMessage> {
        @Override
        public IMessage onMessage(PacketSyncPowers message, MessageContext ctx) {
            Minecraft.func_71410_x().func_152344_a(() -> {
                EntityPlayer player = Minecraft.func_71410_x().field_71439_g;
                // If the local player is null when the task runs, the snapshot is dropped and
                // nothing is applied.
                if (player == null) {
                    return;
                }
                PlayerPowers powers = PowerAttachments.get(player);
                PowerType[] values = PowerType.values();
                // The loop is bounded by both lengths, so only the overlapping prefix is applied
                // when the sent array and this side's PowerType count differ. Types beyond the
                // prefix keep their current level.
                for (int i = 0; i < values.length && i < message.levels.length; i++) {
                    powers.setLevel(values[i], message.levels[i]);
                }
                powers.setBrightnessActive(message.brightnessActive);
                powers.setStarterGiven(message.starterGiven);
                powers.setHudVisible(message.hudVisible);
                powers.setCompassOwned(message.compassOwned);
                // apply is called only after every field is set, so it sees the complete new
                // state.
                PowerAttributeApplier.apply(player);
            });
            return null;
        }
    }
}

/*
 * Client-to-server request to find the nearest structure of a chosen type for a diamond fee. The
 * type is sent as one int holding its enum ordinal. The handler queues its work on the sender's
 * world, then checks dimension, diamond count and the chunk generator lookup, and deducts diamonds
 * last. Each path ends by sending a PacketStructureTarget, with found=true only when every step
 * succeeds. Players for whom func_184812_l_ returns true pay nothing.
 */
package com.quavinex.network;

import com.quavinex.QuaviNexMod;
import com.quavinex.structure.StructureTargetType;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.WorldServer;
import net.minecraft.world.gen.ChunkProviderServer;
import net.minecraft.world.gen.IChunkGenerator;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

/** C2S: locate nearest structure and consume diamonds. */
public class PacketLocateStructure implements IMessage {

    public static final int LOCATE_DIAMOND_COST = 5;
    public static final int SEARCH_RADIUS = 100;

    private int structureOrdinal;

    public PacketLocateStructure() {
    }

    public PacketLocateStructure(StructureTargetType type) {
        // Only the ordinal is sent, so both ends need the same StructureTargetType constant order;
        // fromOrdinal turns it back into a constant on receipt.
        this.structureOrdinal = type.ordinal();
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        structureOrdinal = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeInt(structureOrdinal);
    }

    public static class Handler implements IMessageHandler<PacketLocateStructure, IMessage> {
        @Override
        public IMessage onMessage(PacketLocateStructure message, MessageContext ctx) {
            // onMessage does not touch game state itself. handle is passed to func_152344_a of the
            // player's world, and returning null means no reply message is sent.
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> handle(player,
                    StructureTargetType.fromOrdinal(message.structureOrdinal)));
            return null;
        }

        private static void handle(EntityPlayerMP player, StructureTargetType type) {
            WorldServer world = player.func_71121_q();
            // Every failed check follows the same pattern: show a status message, send found=false
            // so the client clears any earlier target, and return. No diamonds have been taken at
            // that point.
            if (!type.isAvailableIn(world.field_73011_w.getDimension())) {
                player.func_146105_b(new TextComponentTranslation(
                        "message.quavinex.wrong_dimension", type.getDisplayName()), true);
                ModNetwork.CHANNEL.sendTo(new PacketStructureTarget(false, BlockPos.field_177992_a, type), player);
                return;
            }

            // This pre-check runs before the structure search, so a player with too few diamonds
            // is stopped without a lookup. For example, 4 diamonds is less than 5, so the handler
            // replies with need_diamonds here.
            if (!player.func_184812_l_() && countDiamonds(player) < LOCATE_DIAMOND_COST) {
                player.func_146105_b(new TextComponentTranslation(
                        "message.quavinex.need_diamonds", LOCATE_DIAMOND_COST), true);
                ModNetwork.CHANNEL.sendTo(new PacketStructureTarget(false, BlockPos.field_177992_a, type), player);
                return;
            }

            // A null result covers both "no structure" and a lookup that threw, since
            // findNearestStructure maps both to null.
            BlockPos found = findNearestStructure(world, type.getStructureName(), player.func_180425_c());
            if (found == null) {
                player.func_146105_b(new TextComponentTranslation(
                        "message.quavinex.structure_not_found", type.getDisplayName()), true);
                ModNetwork.CHANNEL.sendTo(new PacketStructureTarget(false, BlockPos.field_177992_a, type), player);
                return;
            }

            // Diamonds are taken only after a position is found, so a failed search costs nothing.
            // consumeDiamonds counts again and returns false before removing anything if the count
            // is now short.
            if (!consumeDiamonds(player, LOCATE_DIAMOND_COST)) {
                player.func_146105_b(new TextComponentTranslation(
                        "message.quavinex.need_diamonds", LOCATE_DIAMOND_COST), true);
                ModNetwork.CHANNEL.sendTo(new PacketStructureTarget(false, BlockPos.field_177992_a, type), player);
                return;
            }

            ModNetwork.CHANNEL.sendTo(new PacketStructureTarget(true, found, type), player);
            player.func_146105_b(new TextComponentTranslation(
                    "message.quavinex.structure_found", type.getDisplayName(), LOCATE_DIAMOND_COST), true);
            QuaviNexMod.LOGGER.debug("Structure {} found at {} for {}", type, found, player.func_70005_c_());
        }

        /**
         * Asks the world's chunk generator for the structure named structureName nearest to
         * origin. Any Throwable from the generator is logged and turned into null, so the player
         * gets the not-found reply instead of the queued task failing.
         */
        private static BlockPos findNearestStructure(WorldServer world, String structureName, BlockPos origin) {
            ChunkProviderServer server = world.func_72863_F();
            if (!(server instanceof ChunkProviderServer)) {
                return null;
            }
            IChunkGenerator generator = server.field_186029_c;
            try {
                return generator.func_180513_a(world, structureName, origin, false);
            } catch (Throwable t) {
                QuaviNexMod.LOGGER.warn("Structure locate failed for {}: {}", structureName, t.toString());
                return null;
            }
        }

        /**
         * Sums the stack sizes of every non-empty slot holding item field_151045_i, across all
         * func_70302_i_ slots. For example, stacks of 3 and 4 give 7.
         */
        private static int countDiamonds(EntityPlayerMP player) {
            int count = 0;
            InventoryPlayer inv = player.field_71071_by;
            for (int i = 0; i < inv.func_70302_i_(); i++) {
                ItemStack stack = inv.func_70301_a(i);
                if (!stack.func_190926_b() && stack.func_77973_b() == Items.field_151045_i) {
                    count += stack.func_190916_E();
                }
            }
            return count;
        }

        /**
         * Walks the slots in inventory order and shrinks each matching stack by min(remaining,
         * size), stopping once remaining hits 0. For example, an amount of 5 over stacks of 3 then
         * 4 takes 3, then 2, leaving 2 in the second stack.
         */
        private static boolean consumeDiamonds(EntityPlayerMP player, int amount) {
            if (player.func_184812_l_()) {
                return true;
            }
            if (countDiamonds(player) < amount) {
                return false;
            }
            int remaining = amount;
            InventoryPlayer inv = player.field_71071_by;
            for (int i = 0; i < inv.func_70302_i_() && remaining > 0; i++) {
                ItemStack stack = inv.func_70301_a(i);
                if (stack.func_190926_b() || stack.func_77973_b() != Items.field_151045_i) {
                    continue;
                }
                int take = Math.min(remaining, stack.func_190916_E());
                stack.func_190918_g(take);
                remaining -= take;
            }
            return remaining == 0;
        }
    }
}

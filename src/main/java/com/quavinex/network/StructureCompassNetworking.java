/*
 * The handler works through the request in order: it checks the dimension, then a diamond
 * pre-count, then searches for the nearest structure in the type's tag, and removes diamonds only
 * after a hit. Each refusal after the server-level check sends a reply with found false and
 * BlockPos.ZERO, so the client compass can reset. hasArrived is a separate static check for the
 * client side of the journey, comparing squared horizontal distance against ARRIVAL_DISTANCE_SQ.
 */
package com.quavinex.network;

import com.quavinex.QuaviNexMod;
import com.quavinex.structure.StructureTargetType;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * Server-side handling of the Structure Compass locate request.
 * <ul>
 *   <li>Consumes {@value #LOCATE_DIAMOND_COST} diamonds</li>
 *   <li>Finds the nearest structure of the requested type server-side</li>
 *   <li>Sends the result back to the client as a {@link StructureTargetPayload}</li>
 * </ul>
 */
public final class StructureCompassNetworking {

    public static final int LOCATE_DIAMOND_COST = 5;

    /**
     * When the player is within this many blocks (horizontally) of the target,
     * the compass shows the "arrived" state.
     */
    public static final int ARRIVAL_HORIZONTAL_DISTANCE = 10;

    /** Search radius in chunks (~100 chunks = ~1600 blocks). */
    private static final int SEARCH_RADIUS_CHUNKS = 100;

    private StructureCompassNetworking() {
    }

    /**
     * The clientbound reply type is registered here too, so that ServerPlayNetworking.send can
     * encode StructureTargetPayload replies.
     */
    public static void registerServer() {
        PayloadTypeRegistry.serverboundPlay().register(LocateStructurePayload.TYPE, LocateStructurePayload.CODEC);
        PayloadTypeRegistry.clientboundPlay().register(StructureTargetPayload.TYPE, StructureTargetPayload.CODEC);

        ServerPlayNetworking.registerGlobalReceiver(LocateStructurePayload.TYPE, (payload, context) -> {
            ServerPlayer player = context.player();
            context.server().execute(() -> handleLocateRequest(player, payload.structureType()));
        });
    }

    private static void handleLocateRequest(ServerPlayer player, StructureTargetType type) {
        // If the player is not in a server level, the handler returns without sending any reply.
        if (!(player.level() instanceof ServerLevel level)) {
            return;
        }

        // The dimension check runs first, so a player in the wrong dimension hears about that even
        // if they also lack diamonds.
        if (!type.isAvailableIn(level.dimension())) {
            player.sendSystemMessage(Component.translatable(
                    "message.quavinex.wrong_dimension", type.getDisplayName()), true);
            ServerPlayNetworking.send(player, new StructureTargetPayload(
                    false, BlockPos.ZERO, type));
            return;
        }

        // This pre-count refuses players who lack diamonds before the structure search runs.
        // Players with infinite materials skip it.
        if (!player.hasInfiniteMaterials() &&
                player.getInventory().countItem(Items.DIAMOND) < LOCATE_DIAMOND_COST) {
            player.sendSystemMessage(
                    Component.translatable("message.quavinex.need_diamonds", LOCATE_DIAMOND_COST), true);
            ServerPlayNetworking.send(player, new StructureTargetPayload(
                    false, BlockPos.ZERO, type));
            return;
        }

        BlockPos origin = player.blockPosition();
        // The search runs synchronously on the server thread, up to SEARCH_RADIUS_CHUNKS around
        // the player, and yields null when nothing is found.
        BlockPos found = level.findNearestMapStructure(
                type.getStructureTag(),
                origin,
                SEARCH_RADIUS_CHUNKS,
                false
        );

        // A failed search costs nothing, because diamonds are only removed further down.
        if (found == null) {
            ServerPlayNetworking.send(player, new StructureTargetPayload(
                    false, BlockPos.ZERO, type));
            player.sendSystemMessage(
                    Component.translatable("message.quavinex.structure_not_found", type.getDisplayName()), true);
            return;
        }

        // Diamonds are taken only after a structure was found. consumeDiamonds counts again before
        // removing anything.
        if (!consumeDiamonds(player, LOCATE_DIAMOND_COST)) {
            player.sendSystemMessage(
                    Component.translatable("message.quavinex.need_diamonds", LOCATE_DIAMOND_COST), true);
            ServerPlayNetworking.send(player, new StructureTargetPayload(
                    false, BlockPos.ZERO, type));
            return;
        }

        // The position is sent before the confirmation message. The message repeats the cost paid.
        ServerPlayNetworking.send(player, new StructureTargetPayload(true, found, type));

        player.sendSystemMessage(Component.translatable(
                "message.quavinex.structure_found",
                type.getDisplayName(), LOCATE_DIAMOND_COST), true);

        QuaviNexMod.LOGGER.debug("Structure {} found at {} for {}",
                type, found, player.getName().getString());
    }

    /**
     * The threshold is squared so hasArrived can compare without a square root, for example 10
     * blocks becomes 100.
     */
    private static final int ARRIVAL_DISTANCE_SQ =
            ARRIVAL_HORIZONTAL_DISTANCE * ARRIVAL_HORIZONTAL_DISTANCE;

    /**
     * With infinite materials, returns true without changing anything. If the count is below
     * amount, returns false and leaves the inventory untouched. Otherwise it walks slots in index
     * order, shrinking diamond stacks; for example, with 3 in slot 0 and 4 in slot 5, taking 5
     * empties slot 0 and leaves 2 in slot 5.
     */
    private static boolean consumeDiamonds(ServerPlayer player, int amount) {
        if (player.hasInfiniteMaterials()) {
            return true;
        }

        Inventory inventory = player.getInventory();
        if (inventory.countItem(Items.DIAMOND) < amount) {
            return false;
        }

        int remaining = amount;
        // The loop stops as soon as the full amount has been taken, so later stacks are left
        // alone.
        for (int slot = 0; slot < inventory.getContainerSize() && remaining > 0; slot++) {
            ItemStack stack = inventory.getItem(slot);
            if (stack.is(Items.DIAMOND)) {
                int take = Math.min(remaining, stack.getCount());
                stack.shrink(take);
                remaining -= take;
            }
        }

        // True only if the slot walk found as many diamonds as the earlier count reported.
        return remaining == 0;
    }

    /**
     * Returns true when the player is within {@value ARRIVAL_HORIZONTAL_DISTANCE}
     * blocks horizontally of {@code target}.
     */
    public static boolean hasArrived(BlockPos target, BlockPos playerPos) {
        // Long arithmetic keeps the differences and their squares from overflowing int at large
        // coordinates. Height is ignored. For example, a target at x 100, z 100 and a player at x
        // 106, z 108 give 36 + 64 = 100, which is at most 100, so the player has arrived.
        long dx = target.getX() - (long) playerPos.getX();
        long dz = target.getZ() - (long) playerPos.getZ();
        return dx * dx + dz * dz <= ARRIVAL_DISTANCE_SQ;
    }
}

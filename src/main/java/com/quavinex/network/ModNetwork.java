/*
 * Owns the single "quavinex" message channel and binds each of its five message classes to a
 * handler and the side that receives it. init must run before any of these messages is sent or
 * received.
 */
package com.quavinex.network;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public final class ModNetwork {
    public static final SimpleNetworkWrapper CHANNEL =
            NetworkRegistry.INSTANCE.newSimpleChannel("quavinex");

    private ModNetwork() {
    }

    public static void init() {
        // Discriminators follow registration order: 0 upgrade, 1 toggle HUD, 2 locate, 3 sync
        // powers, 4 structure target. Both ends must register in the same order, because
        // reordering or inserting a line changes the id each side expects.
        int id = 0;
        CHANNEL.registerMessage(PacketUpgradePower.Handler.class, PacketUpgradePower.class, id++, Side.SERVER);
        CHANNEL.registerMessage(PacketToggleHud.Handler.class, PacketToggleHud.class, id++, Side.SERVER);
        CHANNEL.registerMessage(PacketLocateStructure.Handler.class, PacketLocateStructure.class, id++, Side.SERVER);
        CHANNEL.registerMessage(PacketSyncPowers.Handler.class, PacketSyncPowers.class, id++, Side.CLIENT);
        CHANNEL.registerMessage(PacketStructureTarget.Handler.class, PacketStructureTarget.class, id++, Side.CLIENT);
    }
}

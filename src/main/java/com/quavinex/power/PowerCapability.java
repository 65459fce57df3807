/*
 * Plugs PlayerPowers into Forge's capability system. register() gives Forge a storage that turns
 * instances into NBT and back, plus a no-argument factory for default instances, and Forge then
 * fills the injected token field. Both storage directions hand the work to the instance's own
 * serializeNBT and deserializeNBT.
 */
package com.quavinex.power;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTBase;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.CapabilityManager;

/**
 * Registers the {@link PlayerPowers} capability with Forge.
 */
public final class PowerCapability {

    /** The capability token injected by Forge. Null until {@link #register()} runs. */
    @CapabilityInject(PlayerPowers.class)
    public static final Capability<PlayerPowers> PLAYER_POWERS = null;

    /**
     * Only static members are used, so the constructor is private.
     */
    private PowerCapability() {}

    /**
     * Registers the {@link PlayerPowers} capability and its storage implementation.
     */
    public static void register() {
        CapabilityManager.INSTANCE.register(
                PlayerPowers.class,
                new Capability.IStorage<PlayerPowers>() {
                    @Nullable
                    @Override
                    public NBTBase writeNBT(Capability<PlayerPowers> capability,
                                            PlayerPowers instance,
                                            EnumFacing side) {
                        // The side argument is ignored, so every side gets the same tag.
                        return instance.serializeNBT();
                    }

                    @Override
                    public void readNBT(Capability<PlayerPowers> capability,
                                        PlayerPowers instance,
                                        EnumFacing side,
                                        NBTBase nbt) {
                        // A tag of any other type, or null, is skipped without error and leaves
                        // the instance's current state as it was.
                        if (nbt instanceof NBTTagCompound) {
                            instance.deserializeNBT((NBTTagCompound) nbt);
                        }
                    }
                },
                PlayerPowers::new); // default instance factory
    }
}

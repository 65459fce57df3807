package com.quavinex.power;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

/**
 * {@link ICapabilitySerializable} implementation for the {@link PlayerPowers} capability.
 *
 * <p>Holds a single {@link PlayerPowers} instance and exposes it through the
 * capability interface. Serialization delegates entirely to {@link PlayerPowers}.
 */
public class PowerProvider implements ICapabilitySerializable<NBTTagCompound> {

    /**
     * Each provider owns exactly one instance, created once, so all capability lookups on the same
     * holder return the same object.
     */
    private final PlayerPowers powers = new PlayerPowers();

    @Override
    public boolean hasCapability(@Nonnull Capability<?> capability,
                                 @Nullable EnumFacing facing) {
        // Compared by identity; while the token is still null this also matches a null capability
        // argument.
        return capability == PowerCapability.PLAYER_POWERS;
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public <T> T getCapability(@Nonnull Capability<T> capability,
                               @Nullable EnumFacing facing) {
        if (capability == PowerCapability.PLAYER_POWERS) {
            // The cast is sound because the branch only runs when T is PlayerPowers.
            return PowerCapability.PLAYER_POWERS.cast(powers);
        }
        // Any other capability yields null, whatever the facing.
        return null;
    }

    @Override
    public NBTTagCompound serializeNBT() {
        return powers.serializeNBT();
    }

    @Override
    public void deserializeNBT(NBTTagCompound nbt) {
        powers.deserializeNBT(nbt);
    }
}

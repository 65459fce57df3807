// Stand-in for Minecraft's RegistryFriendlyByteBuf: a growable byte buffer with the writes the mod uses.
package net.minecraft.network;

import java.util.Arrays;

import net.minecraft.core.BlockPos;

public class RegistryFriendlyByteBuf {
	private byte[] data = new byte[32];
	private int writerIndex;
	private int readerIndex;

	public int readableBytes() {
		return writerIndex - readerIndex;
	}

	private void put(int b) {
		if (writerIndex == data.length) {
			data = Arrays.copyOf(data, data.length * 2);
		}
		data[writerIndex++] = (byte) b;
	}

	private int get() {
		if (readerIndex >= writerIndex) {
			throw new IndexOutOfBoundsException("Read past the end of the buffer");
		}
		return data[readerIndex++] & 0xFF;
	}

	public RegistryFriendlyByteBuf writeVarInt(int value) {
		while ((value & ~0x7F) != 0) {
			put(value & 0x7F | 0x80);
			value >>>= 7;
		}
		put(value);
		return this;
	}

	public int readVarInt() {
		int value = 0;
		for (int shift = 0; ; shift += 7) {
			int b = get();
			value |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) {
				return value;
			}
		}
	}

	public RegistryFriendlyByteBuf writeBoolean(boolean value) {
		put(value ? 1 : 0);
		return this;
	}

	public boolean readBoolean() {
		return get() != 0;
	}

	/**
	 * This stub writes three VarInts, while Minecraft's FriendlyByteBuf packs the position into
	 * one long.
	 */
	public RegistryFriendlyByteBuf writeBlockPos(BlockPos pos) {
		return writeVarInt(pos.getX()).writeVarInt(pos.getY()).writeVarInt(pos.getZ());
	}

	public BlockPos readBlockPos() {
		return new BlockPos(readVarInt(), readVarInt(), readVarInt());
	}
}

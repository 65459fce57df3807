// Stand-in for Minecraft's ClientPacketListener, passed to connection events.
package net.minecraft.client.multiplayer;

public class ClientPacketListener {
}

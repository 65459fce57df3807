// Stand-in for Fabric API's PacketSender, passed to connection events.
package net.fabricmc.fabric.api.networking.v1;

public interface PacketSender {
}

// Stand-in for Minecraft's RegistryFriendlyByteBuf: registry entries travel by id (BuiltInRegistries), so it adds nothing.
package net.minecraft.network;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
}

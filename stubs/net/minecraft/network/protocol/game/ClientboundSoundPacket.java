// Stand-in for Minecraft's ClientboundSoundPacket: only what cavegame calls.
package net.minecraft.network.protocol.game;

import net.minecraft.core.Holder;
import net.minecraft.network.protocol.Packet;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;

public class ClientboundSoundPacket implements Packet<ClientGamePacketListener> {
    private final Holder<SoundEvent> sound;
    /**
     * Keeps only the sound, whereas Minecraft also stores source, coordinates, volume, pitch and
     * seed.
     */
    public ClientboundSoundPacket(Holder<SoundEvent> sound, SoundSource source, double x, double y, double z, float volume, float pitch, long seed) { this.sound = sound; }
    public Holder<SoundEvent> getSound() { return sound; }
}

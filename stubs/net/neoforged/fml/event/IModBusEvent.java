// Stand-in for NeoForge's IModBusEvent: only what cavegame calls.
package net.neoforged.fml.event;

public interface IModBusEvent {}

// Stand-in for Minecraft's SynchedEntityData: only what cavegame calls.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private static int nextId;
    private final Map<EntityDataAccessor<?>, Object> items;
    private SynchedEntityData(Map<EntityDataAccessor<?>, Object> items) { this.items = items; }
    /**
     * Ignores clazz and takes ids from one global counter instead of Minecraft's per-class
     * numbering.
     */
    public static synchronized <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> clazz, EntityDataSerializer<T> serializer) { return new EntityDataAccessor<>(nextId++, serializer); }
    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        if (!items.containsKey(accessor)) throw new IllegalArgumentException("Unknown data id " + accessor.id());
        return (T) items.get(accessor);
    }
    /**
     * No dirty marking or onSyncedDataUpdated callback follows here.
     */
    public <T> void set(EntityDataAccessor<T> accessor, T value) { get(accessor); items.put(accessor, value); }

    public static class Builder {
        private final Map<EntityDataAccessor<?>, Object> items = new HashMap<>();
        public Builder(SyncedDataHolder entity) {}
        public <T> Builder define(EntityDataAccessor<T> accessor, T value) { items.put(accessor, value); return this; }
        public SynchedEntityData build() { return new SynchedEntityData(items); }
    }
}

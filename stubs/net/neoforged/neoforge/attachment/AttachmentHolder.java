// Stand-in for NeoForge's AttachmentHolder: only what cavegame calls.
package net.neoforged.neoforge.attachment;

import java.util.IdentityHashMap;
import java.util.Map;
import org.jspecify.annotations.Nullable;

public abstract class AttachmentHolder implements IAttachmentHolder {
    private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();
    @SuppressWarnings("unchecked")
    @Override public <T> T getData(AttachmentType<T> type) { return (T) attachments.computeIfAbsent(type, t -> type.defaultValueSupplier.apply(this)); }
    /**
     * Death copying here shares the same value object between holders, whereas NeoForge makes a
     * fresh copy through the type's serializer.
     */
    public void copyAttachmentsOnDeath(AttachmentHolder from) { from.attachments.forEach((type, value) -> { if (type.copyOnDeath) attachments.put(type, value); }); }
    @SuppressWarnings("unchecked")
    @Override public <T> @Nullable T setData(AttachmentType<T> type, T data) { return (T) attachments.put(type, data); }
}

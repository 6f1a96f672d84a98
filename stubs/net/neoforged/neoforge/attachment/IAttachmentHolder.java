// Stand-in for NeoForge's IAttachmentHolder: only what cavegame calls.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;
import org.jspecify.annotations.Nullable;

public interface IAttachmentHolder {
    <T> T getData(AttachmentType<T> type);
    default <T> T getData(Supplier<AttachmentType<T>> type) { return getData(type.get()); }
    <T> @Nullable T setData(AttachmentType<T> type, T data);
    default <T> @Nullable T setData(Supplier<AttachmentType<T>> type, T data) { return setData(type.get(), data); }
}

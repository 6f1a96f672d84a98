// Stand-in for Minecraft's ThrowableItemProjectile: only what cavegame calls.
package net.minecraft.world.entity.projectile;

import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public abstract class ThrowableItemProjectile extends ThrowableProjectile implements ItemSupplier {
    private ItemStack item;
    protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) { super(type, level); item = new ItemStack(getDefaultItem()); }
    /**
     * The item lives in a plain field here: it is neither synced to clients nor saved, unlike
     * Minecraft, which syncs and stores the item stack.
     */
    protected void defineSynchedData(SynchedEntityData.Builder builder) {}
    public void setItem(ItemStack item) { this.item = item.copyWithCount(1); }
    public ItemStack getItem() { return item; }
    protected abstract Item getDefaultItem();
    protected void addAdditionalSaveData(ValueOutput output) {}
    protected void readAdditionalSaveData(ValueInput input) {}
}

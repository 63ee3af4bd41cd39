// Stand-in for Minecraft's ItemEntity (the host is not available here): a dropped stack lying in the level.
package net.minecraft.world.entity.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class ItemEntity extends Entity {
    private ItemStack item = ItemStack.EMPTY;

    public ItemEntity(EntityType<? extends ItemEntity> type, Level level) { super(type, level); }
    public ItemEntity(Level level, double x, double y, double z, ItemStack stack) {
        this(EntityType.ITEM, level);
        setPos(x, y, z);
        item = stack;
    }

    public ItemStack getItem() { return item; }
    @Override public Component getName() { return hasCustomName() ? getCustomName() : item.getHoverName(); }

    @Override
    public void tick() {
        // Unlike vanilla, no gravity, stack merging or 6000-tick despawn happens here; only empty
        // stacks vanish.
        super.tick();
        if (item.isEmpty()) discard();
    }
}

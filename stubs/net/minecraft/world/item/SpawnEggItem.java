// Stand-in for Minecraft's SpawnEggItem (the host is not available here): used on a block it spawns its entity type there.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class SpawnEggItem extends Item {
    private final int backgroundColor, highlightColor;
    private final EntityType<?> defaultType;

    public SpawnEggItem(EntityType<? extends Mob> defaultType, int backgroundColor, int highlightColor, Properties properties) {
        super(properties);
        this.defaultType = defaultType;
        this.backgroundColor = backgroundColor;
        this.highlightColor = highlightColor;
    }

    protected EntityType<?> getDefaultType() { return defaultType; }
    public EntityType<?> getType(ItemStack stack) { return getDefaultType(); }

    /** Spawns the type in the clicked cell if it is replaceable, else beside the clicked face; the egg is used up (not by creative players). */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        // Unlike Minecraft, a clicked spawner is not set to this type, and the stack's entity data
        // is ignored.
        Level level = context.getLevel();
        if (!(level instanceof ServerLevel serverLevel)) return InteractionResult.SUCCESS;
        BlockPos pos = context.getClickedPos();
        BlockPos at = level.getBlockState(pos).canBeReplaced() ? pos : pos.relative(context.getClickedFace());
        ItemStack stack = context.getItemInHand();
        if (getType(stack).spawn(serverLevel, at, MobSpawnType.SPAWN_EGG) != null) stack.consume(1, context.getPlayer());
        return InteractionResult.CONSUME;
    }
}

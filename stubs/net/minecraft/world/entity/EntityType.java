// Stand-in for Minecraft's EntityType (the host is not available here): a factory with category and size; vanilla types registered with minecraft ids.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Phantom;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

/**
 * Each constant is a factory with category, size and save flag, registered under the minecraft
 * namespace; unlike Minecraft, zombies, skeletons, creepers and the other listed monsters are bare
 * Monster objects, and the bat is a bare Mob, with none of their own behaviour.
 */
public class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", Builder.<Player>createNothing(MobCategory.MISC).noSave().sized(0.6f, 1.8f));
    public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25f, 0.25f));
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = register("lightning_bolt", Builder.of(LightningBolt::new, MobCategory.MISC).noSave().sized(0, 0));
    public static final EntityType<Phantom> PHANTOM = register("phantom", Builder.of(Phantom::new, MobCategory.MONSTER).sized(0.9f, 0.5f));
    public static final EntityType<Monster> ZOMBIE = monster("zombie", 0.6f, 1.95f);
    public static final EntityType<Monster> HUSK = monster("husk", 0.6f, 1.95f);
    public static final EntityType<Monster> DROWNED = monster("drowned", 0.6f, 1.95f);
    public static final EntityType<Monster> SKELETON = monster("skeleton", 0.6f, 1.99f);
    public static final EntityType<Monster> SPIDER = monster("spider", 1.4f, 0.9f);
    public static final EntityType<Monster> CREEPER = monster("creeper", 0.6f, 1.7f);
    public static final EntityType<Monster> WITCH = monster("witch", 0.6f, 1.95f);
    public static final EntityType<Monster> VEX = monster("vex", 0.4f, 0.8f);
    public static final EntityType<Monster> EVOKER = monster("evoker", 0.6f, 1.95f);
    public static final EntityType<Monster> SILVERFISH = monster("silverfish", 0.4f, 0.3f);
    public static final EntityType<Monster> ENDERMITE = monster("endermite", 0.4f, 0.3f);
    public static final EntityType<Monster> ENDERMAN = monster("enderman", 0.6f, 2.9f);
    public static final EntityType<Mob> BAT = register("bat", Builder.<Mob>of(PlainMob::new, MobCategory.AMBIENT).sized(0.5f, 0.9f));

    private final EntityFactory<T> factory;
    private final MobCategory category;
    private final float width, height;
    private final boolean serialize;
    private String descriptionId;

    public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, boolean serialize) {
        this.factory = factory;
        this.category = category;
        this.width = width;
        this.height = height;
        this.serialize = serialize;
    }

    private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder) {
        EntityType<T> type = builder.build(id);
        BuiltInRegistries.ENTITY_TYPE.register(ResourceLocation.fromNamespaceAndPath("minecraft", id), type);
        return type;
    }
    private static EntityType<Monster> monster(String id, float w, float h) {
        return register(id, Builder.<Monster>of(PlainMonster::new, MobCategory.MONSTER).sized(w, h));
    }

    /** A fresh entity in the level, not yet added to it; null for types that cannot be created (players). */
    public T create(Level level) { return factory.create(this, level); }

    /** Creates the entity at the block (bottom centre, random yaw), finalizes a mob's spawn and adds it to the level. */
    public T spawn(ServerLevel level, BlockPos pos, MobSpawnType reason) {
        T e = create(level);
        if (e == null) return null;
        e.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, level.random.nextFloat() * 360 - 180, 0);
        if (e instanceof Mob mob) mob.finalizeSpawn(level, level.getCurrentDifficultyAt(pos), reason, null);
        level.addFreshEntity(e);
        return e;
    }

    public float getWidth() { return width; }
    public float getHeight() { return height; }
    public boolean canSerialize() { return serialize; }
    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(this);
            if (key == null) return "entity.unregistered_sadface";
            descriptionId = "entity." + key.getNamespace() + "." + key.getPath().replace('/', '.');
        }
        return descriptionId;
    }
    @Override public String toString() {
        ResourceLocation key = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return key == null ? "unregistered entity type" : key.toString();
    }

    @FunctionalInterface
    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6f, height = 1.8f;
        private boolean serialize = true;

        private Builder(EntityFactory<T> factory, MobCategory category) { this.factory = factory; this.category = category; }

        public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public static <T extends Entity> Builder<T> createNothing(MobCategory category) { return new Builder<>((t, l) -> null, category); }
        public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
        public Builder<T> noSave() { serialize = false; return this; }
        /**
         * The id is ignored here; Minecraft uses it to look up the data-fixer type for saved
         * entities.
         */
        public EntityType<T> build(String id) { return new EntityType<>(factory, category, width, height, serialize); }
    }

    // Vanilla mobs whose own classes the mod never names: plain mobs of the right category.
    private static final class PlainMonster extends Monster {
        PlainMonster(EntityType<? extends Monster> type, Level level) { super(type, level); }
    }
    private static final class PlainMob extends Mob {
        PlainMob(EntityType<? extends Mob> type, Level level) { super(type, level); }
    }
}

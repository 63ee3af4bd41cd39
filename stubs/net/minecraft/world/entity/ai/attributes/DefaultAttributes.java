// Stand-in for Minecraft's DefaultAttributes (the host is not available here): the attribute supplier of each living entity type (vanilla ones plus those Forge's EntityAttributeCreationEvent puts).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;

public class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();

    static {
        put(EntityType.PLAYER, Player.createAttributes().build());
        put(EntityType.BAT, Mob.createMobAttributes().add(Attributes.MAX_HEALTH, 6).build());
        put(EntityType.PHANTOM, Monster.createMonsterAttributes().build());
        for (EntityType<? extends LivingEntity> t : java.util.List.of(EntityType.ZOMBIE, EntityType.HUSK, EntityType.DROWNED,
                EntityType.SKELETON, EntityType.SPIDER, EntityType.CREEPER, EntityType.WITCH, EntityType.VEX,
                EntityType.EVOKER, EntityType.SILVERFISH, EntityType.ENDERMITE, EntityType.ENDERMAN)) {
            // Every listed monster gets speed 0.25 and damage 2 here; vanilla gives each its own
            // values, such as 0.23 speed and 3 damage for zombies.
            put(t, Monster.createMonsterAttributes().add(Attributes.MOVEMENT_SPEED, 0.25).build());
        }
    }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier s = SUPPLIERS.get(type);
        if (s == null) throw new IllegalStateException("No attributes for entity type " + type);
        return s;
    }
    public static boolean hasSupplier(EntityType<?> type) { return SUPPLIERS.containsKey(type); }
    /** Stand-in: where Forge's EntityAttributeCreationEvent.put stores a type's attributes. */
    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) { SUPPLIERS.put(type, supplier); }
}

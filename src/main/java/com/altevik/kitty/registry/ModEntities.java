/*
 * Entity types are built lazily by reg when the registry event reaches ENTITY_TYPES, and
 * createAttributes then fills in the living types' stats through the attributes helper;
 * ENTITY_TYPES and ATTRIBUTES_BUS both have to be hooked to the mod bus, or the types are missing
 * or cannot spawn. Seventeen fields are MONSTER types and each has one entry in createAttributes;
 * the projectile is MISC and has none. Adding a monster type means adding both a field here and a
 * put line there.
 */
package com.altevik.kitty.registry;

import com.altevik.kitty.entity.BloodPriestEntity;
import com.altevik.kitty.entity.CrawlerEntity;
import com.altevik.kitty.entity.CrossGuardianEntity;
import com.altevik.kitty.entity.EffigyEntity;
import com.altevik.kitty.entity.HallucinationProjectileEntity;
import com.altevik.kitty.entity.KittyEntity;
import com.altevik.kitty.entity.MirrorSelfEntity;
import com.altevik.kitty.entity.ShadowEntity;
import com.altevik.kitty.entity.TeleporterEntity;
import com.altevik.kitty.entity.WatcherEntity;
import com.altevik.kitty.entity.WeepingChildEntity;
import com.altevik.kitty.entity.WhispererEntity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers every entity type of the mod under "kitty", and through ATTRIBUTES_BUS the attributes
 * of the living ones; a living type without attributes cannot be spawned.
 */
public final class ModEntities {
    private ModEntities() {}

    /**
     * Every entity id lands under the kitty namespace, e.g. kitty:shadow.
     */
    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(Registries.ENTITY_TYPE, "kitty");

    /**
     * Builds the type only when the registry asks for it; width and height are the hitbox in
     * blocks, the renderer's scale does not change them.
     */
    private static <T extends Entity> RegistryObject<EntityType<T>> reg(String name,
            EntityType.EntityFactory<T> factory, MobCategory category, float width, float height) {
        // A box 0.6 wide by 1.95 tall, used by most types here, is the size of a vanilla zombie's.
        return ENTITY_TYPES.register(name,
                () -> EntityType.Builder.of(factory, category).sized(width, height).build(name));
    }

    /**
     * The kitty model is drawn at 0.45 size, so its hitbox is shrunk to match.
     */
    public static final RegistryObject<EntityType<KittyEntity>> KITTY =
            reg("kitty", KittyEntity::new, MobCategory.MONSTER, 0.3f, 0.85f);
    /**
     * 2.9 tall, well over the 1.95 most monsters here use, so it needs a taller gap to pass.
     */
    public static final RegistryObject<EntityType<TeleporterEntity>> TELEPORTER =
            reg("teleporter", TeleporterEntity::new, MobCategory.MONSTER, 0.6f, 2.9f);
    public static final RegistryObject<EntityType<ShadowEntity>> SHADOW =
            reg("shadow", ShadowEntity::new, MobCategory.MONSTER, 0.6f, 1.95f);
    /**
     * A smaller box, 0.36 by 1.15, shared with its choir child variant.
     */
    public static final RegistryObject<EntityType<WeepingChildEntity>> WEEPING_CHILD =
            reg("weeping_child", WeepingChildEntity::new, MobCategory.MONSTER, 0.36f, 1.15f);
    public static final RegistryObject<EntityType<WhispererEntity>> WHISPERER =
            reg("whisperer", WhispererEntity::new, MobCategory.MONSTER, 0.6f, 1.95f);
    public static final RegistryObject<EntityType<EffigyEntity>> EFFIGY =
            reg("effigy", EffigyEntity::new, MobCategory.MONSTER, 0.6f, 1.95f);
    /**
     * The widest box here at 0.8.
     */
    public static final RegistryObject<EntityType<CrossGuardianEntity>> CROSS_GUARDIAN =
            reg("cross_guardian", CrossGuardianEntity::new, MobCategory.MONSTER, 0.8f, 2.6f);
    public static final RegistryObject<EntityType<BloodPriestEntity>> BLOOD_PRIEST =
            reg("blood_priest", BloodPriestEntity::new, MobCategory.MONSTER, 0.6f, 1.95f);
    public static final RegistryObject<EntityType<WatcherEntity>> WATCHER =
            reg("watcher", WatcherEntity::new, MobCategory.MONSTER, 0.6f, 1.95f);
    public static final RegistryObject<EntityType<CrawlerEntity>> CRAWLER =
            reg("crawler", CrawlerEntity::new, MobCategory.MONSTER, 0.6f, 1.95f);
    public static final RegistryObject<EntityType<MirrorSelfEntity>> MIRROR_SELF =
            reg("mirror_self", MirrorSelfEntity::new, MobCategory.MONSTER, 0.6f, 1.95f);

    /**
     * Variants: a type of their own built on the base class, so each can share the base's
     * renderer.
     */
    public static final RegistryObject<EntityType<WatcherEntity>> PALE_WATCHER =
            reg("pale_watcher", WatcherEntity::new, MobCategory.MONSTER, 0.6f, 1.95f);
    /**
     * Same factory and size as CRAWLER; only the id and the attributes entry set them apart.
     */
    public static final RegistryObject<EntityType<CrawlerEntity>> SKIN_CRAWLER =
            reg("skin_crawler", CrawlerEntity::new, MobCategory.MONSTER, 0.6f, 1.95f);
    public static final RegistryObject<EntityType<MirrorSelfEntity>> REFLECTION =
            reg("reflection", MirrorSelfEntity::new, MobCategory.MONSTER, 0.6f, 1.95f);
    public static final RegistryObject<EntityType<ShadowEntity>> LONG_SHADOW =
            reg("long_shadow", ShadowEntity::new, MobCategory.MONSTER, 0.6f, 1.95f);
    /**
     * Copies the weeping child's small box as well as its factory.
     */
    public static final RegistryObject<EntityType<WeepingChildEntity>> CHOIR_CHILD =
            reg("choir_child", WeepingChildEntity::new, MobCategory.MONSTER, 0.36f, 1.15f);
    public static final RegistryObject<EntityType<BloodPriestEntity>> BELL_PRIEST =
            reg("bell_priest", BloodPriestEntity::new, MobCategory.MONSTER, 0.6f, 1.95f);

    /**
     * MISC keeps it out of monster spawning, and the 0.25 cube is a small projectile's box; it is
     * not a living type, so createAttributes gives it no entry.
     */
    public static final RegistryObject<EntityType<HallucinationProjectileEntity>> HALLUCINATION_PROJECTILE =
            reg("hallucination_projectile", HallucinationProjectileEntity::new, MobCategory.MISC, 0.25f, 0.25f);

    /**
     * Attaches the attribute listener to the mod bus; the loader posts the event once the entity
     * types are registered.
     */
    public static final AttributesBus ATTRIBUTES_BUS = new AttributesBus();

    /**
     * Its constructor is private, so ATTRIBUTES_BUS is the one instance; it only exposes register.
     */
    public static final class AttributesBus {
        private AttributesBus() {}

        public void register(IEventBus bus) {
            // The method reference listens for EntityAttributeCreationEvent, which the listener's
            // parameter type selects.
            bus.addListener(ModEntities::createAttributes);
        }
    }

    /**
     * Every living type gets max health, movement speed, attack damage and follow range; the
     * variants take their base's values.
     */
    private static void createAttributes(EntityAttributeCreationEvent event) {
        // Arguments are health, speed, damage and follow range in that order; 40 health is 20
        // hearts and 48 is the follow distance in blocks.
        event.put(KITTY.get(), attributes(40, 0.3, 6, 48));
        event.put(TELEPORTER.get(), attributes(30, 0.3, 5, 48));
        event.put(SHADOW.get(), attributes(20, 0.3, 4, 32));
        event.put(LONG_SHADOW.get(), attributes(20, 0.3, 4, 32));
        event.put(WEEPING_CHILD.get(), attributes(16, 0.3, 3, 32));
        event.put(CHOIR_CHILD.get(), attributes(16, 0.3, 3, 32));
        event.put(WHISPERER.get(), attributes(24, 0.25, 4, 32));
        event.put(EFFIGY.get(), attributes(30, 0.2, 5, 24));
        // The strongest type: 80 health and 10 damage, the highest values in this list.
        event.put(CROSS_GUARDIAN.get(), attributes(80, 0.25, 10, 32));
        event.put(BLOOD_PRIEST.get(), attributes(40, 0.25, 7, 32));
        event.put(BELL_PRIEST.get(), attributes(40, 0.25, 7, 32));
        // The watcher never attacks; it looks at players up to 64 blocks away.
        event.put(WATCHER.get(), attributes(30, 0.2, 2, 64));
        event.put(PALE_WATCHER.get(), attributes(30, 0.2, 2, 64));
        // Speed 0.35 is the fastest here; the others run 0.2 to 0.3.
        event.put(CRAWLER.get(), attributes(18, 0.35, 4, 32));
        event.put(SKIN_CRAWLER.get(), attributes(18, 0.35, 4, 32));
        event.put(MIRROR_SELF.get(), attributes(20, 0.3, 4, 32));
        event.put(REFLECTION.get(), attributes(20, 0.3, 4, 32));
    }

    /**
     * Sets four values on top of the monster defaults and builds them into one supplier, e.g.
     * KITTY's call yields max health 40, speed 0.3, damage 6 and follow range 48.
     */
    private static AttributeSupplier attributes(double health, double speed, double damage, double follow) {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, health)
                .add(Attributes.MOVEMENT_SPEED, speed)
                .add(Attributes.ATTACK_DAMAGE, damage)
                .add(Attributes.FOLLOW_RANGE, follow)
                .build();
    }
}

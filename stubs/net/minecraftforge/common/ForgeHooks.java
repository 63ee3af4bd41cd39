// Stand-in for Forge's ForgeHooks (the host is not available here): the attributes mods gave their entity types.
package net.minecraftforge.common;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;

public class ForgeHooks {
    private static final Map<EntityType<? extends LivingEntity>, AttributeSupplier> FORGE_ATTRIBUTES = new HashMap<>();

    /** Posts EntityAttributeCreationEvent on the mod bus and hands the result to DefaultAttributes. */
    public static void modifyAttributes(IEventBus modBus) {
        // No EntityAttributeModificationEvent follows, unlike Forge, which posts it after
        // creation.
        Map<EntityType<? extends LivingEntity>, AttributeSupplier> added = new HashMap<>();
        modBus.post(new EntityAttributeCreationEvent(added));
        added.forEach((type, supplier) -> {
            if (DefaultAttributes.hasSupplier(type)) throw new IllegalStateException("Duplicate DefaultAttributes entry: " + type);
            FORGE_ATTRIBUTES.put(type, supplier);
            DefaultAttributes.put(type, supplier);
        });
    }
}

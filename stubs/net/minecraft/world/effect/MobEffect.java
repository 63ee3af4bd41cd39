// Stand-in for Minecraft's MobEffect (the host is not available here): an effect kind with category and colour, and the tick hooks effects override.
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

public class MobEffect {
    private final MobEffectCategory category;
    private final int color;
    private String descriptionId;

    protected MobEffect(MobEffectCategory category, int color) {
        this.category = category;
        this.color = color;
    }

    public String getDescriptionId() {
        if (descriptionId == null) {
            ResourceLocation key = BuiltInRegistries.MOB_EFFECT.getKey(this);
            // The real class gives "effect.unregistered_sadface" for an unregistered effect.
            if (key == null) return "effect.unregistered";
            descriptionId = "effect." + key.getNamespace() + "." + key.getPath();
        }
        return descriptionId;
    }

    /** Called on the ticks shouldApplyEffectTickThisTick allows; false removes the effect. */
    public boolean applyEffectTick(LivingEntity entity, int amplifier) { return true; }
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) { return false; }
    public void onEffectStarted(LivingEntity entity, int amplifier) {}

    @Override public String toString() { return getDescriptionId(); }
}

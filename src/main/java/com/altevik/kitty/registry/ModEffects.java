/*
 * Registers six mob effects under the kitty namespace and offers a helper that hands them out as
 * holders. Five effects are backed by their own effect classes, and the sixth is a plain
 * beneficial effect with no custom behaviour. The int passed with each category is the effect's
 * colour, packed as 0xRRGGBB.
 */
package com.altevik.kitty.registry;

import com.altevik.kitty.effect.DespairEffect;
import com.altevik.kitty.effect.HallucinatingEffect;
import com.altevik.kitty.effect.MarkedByKittyEffect;
import com.altevik.kitty.effect.NumbingEffect;
import com.altevik.kitty.effect.WatchedEffect;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModEffects {
    private ModEffects() {}

    public static final DeferredRegister<MobEffect> EFFECTS =
            DeferredRegister.create(Registries.MOB_EFFECT, "kitty");

    public static final RegistryObject<MobEffect> DESPAIR =
            EFFECTS.register("despair", () -> new DespairEffect(MobEffectCategory.HARMFUL, 0x222244));

    public static final RegistryObject<MobEffect> HALLUCINATING =
            EFFECTS.register("hallucinating", () -> new HallucinatingEffect(MobEffectCategory.HARMFUL, 0x880088));

    public static final RegistryObject<MobEffect> MARKED_BY_KITTY =
            EFFECTS.register("marked_by_kitty", () -> new MarkedByKittyEffect(MobEffectCategory.HARMFUL, 0x111111));

    public static final RegistryObject<MobEffect> NUMBING =
            EFFECTS.register("numbing", () -> new NumbingEffect(MobEffectCategory.HARMFUL, 0x444466));

    public static final RegistryObject<MobEffect> WATCHED =
            EFFECTS.register("watched", () -> new WatchedEffect(MobEffectCategory.HARMFUL, 0x550000));

    /**
     * MobEffect's constructor is protected, so an empty anonymous subclass is the way to create an
     * effect with no overridden behaviour.
     */
    public static final RegistryObject<MobEffect> CLARITY =
            EFFECTS.register("clarity", () -> new MobEffect(MobEffectCategory.BENEFICIAL, 0xFFFFAA) {});

    /**
     * Prefers the registry-backed holder from the RegistryObject. Only when that Optional is empty
     * does it wrap the instance in a direct holder, which carries no registry key, and ro.get() in
     * that fallback throws if the effect was never registered.
     */
    public static Holder<MobEffect> holder(RegistryObject<MobEffect> ro) {
        return ro.getHolder().orElseGet(() -> Holder.direct(ro.get()));
    }
}

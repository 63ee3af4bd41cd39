package com.altevik.kitty.effect;

import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectCategory;

/**
 * Adds no behaviour over a plain MobEffect; what it does comes from the code that applies it.
 */
public class HallucinatingEffect extends MobEffect {
    /**
     * Category and colour are passed to MobEffect unchanged.
     */
    public HallucinatingEffect(MobEffectCategory category, int color) {
        super(category, color);
    }
}

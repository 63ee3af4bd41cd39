/*
 * Draws the hallucination projectile with ThrownItemRenderer, which shows the entity's item as a
 * flat sprite turned toward the camera.
 */
package com.altevik.kitty.client.entity;

import com.altevik.kitty.entity.HallucinationProjectileEntity;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.resources.ResourceLocation;

public class HallucinationProjectileRenderer extends ThrownItemRenderer<HallucinationProjectileEntity> {
    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("kitty", "textures/item/nightmare_fragment.png");

    /**
     * The one-argument form draws the sprite at scale 1 with normal world lighting.
     */
    public HallucinationProjectileRenderer(EntityRendererProvider.Context ctx) { super(ctx); }
}

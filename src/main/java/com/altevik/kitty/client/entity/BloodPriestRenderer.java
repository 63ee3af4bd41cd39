/*
 * Draws the blood priest, and the bell priest type registered with this class, as a player-shaped
 * humanoid with one fixed texture.
 */
package com.altevik.kitty.client.entity;

import com.altevik.kitty.entity.BloodPriestEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class BloodPriestRenderer extends HumanoidMobRenderer<BloodPriestEntity, HumanoidModel<BloodPriestEntity>> {
    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("kitty", "textures/entity/blood_priest.png");
    /**
     * Uses the wide-armed player layer, so blood_priest.png follows the player skin layout; 0.5f
     * is the shadow radius in blocks.
     */
    public BloodPriestRenderer(EntityRendererProvider.Context ctx) { super(ctx, new HumanoidModel<>(ctx.bakeLayer(ModelLayers.PLAYER)), 0.5f); }
    @Override public ResourceLocation getTextureLocation(BloodPriestEntity entity) { return TEX; }
}

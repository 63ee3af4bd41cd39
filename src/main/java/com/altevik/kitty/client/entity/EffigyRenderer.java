/*
 * Draws the effigy as a player-shaped humanoid with its own texture, no scaling and a 0.5-block
 * shadow.
 */
package com.altevik.kitty.client.entity;

import com.altevik.kitty.entity.EffigyEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class EffigyRenderer extends HumanoidMobRenderer<EffigyEntity, HumanoidModel<EffigyEntity>> {
    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("kitty", "textures/entity/effigy.png");
    /**
     * The wide-armed player layer reads a 64x64 player-skin layout, so effigy.png must follow it.
     */
    public EffigyRenderer(EntityRendererProvider.Context ctx) { super(ctx, new HumanoidModel<>(ctx.bakeLayer(ModelLayers.PLAYER)), 0.5f); }
    @Override public ResourceLocation getTextureLocation(EffigyEntity entity) { return TEX; }
}

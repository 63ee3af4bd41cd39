/*
 * Draws the whisperer as a player-shaped humanoid with the wide-armed model and a 0.5-block
 * shadow.
 */
package com.altevik.kitty.client.entity;

import com.altevik.kitty.entity.WhispererEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class WhispererRenderer extends HumanoidMobRenderer<WhispererEntity, HumanoidModel<WhispererEntity>> {
    /**
     * whisperer.png is also read by MirrorSelfRenderer, so the mirror self and reflection types
     * share this skin and edits to it show on all three.
     */
    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("kitty", "textures/entity/whisperer.png");
    public WhispererRenderer(EntityRendererProvider.Context ctx) { super(ctx, new HumanoidModel<>(ctx.bakeLayer(ModelLayers.PLAYER)), 0.5f); }
    @Override public ResourceLocation getTextureLocation(WhispererEntity entity) { return TEX; }
}

/*
 * Draws the mirror self, and the reflection type registered with this class, as player-shaped
 * humanoids with a 0.5-block shadow.
 */
package com.altevik.kitty.client.entity;

import com.altevik.kitty.entity.MirrorSelfEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class MirrorSelfRenderer extends HumanoidMobRenderer<MirrorSelfEntity, HumanoidModel<MirrorSelfEntity>> {
    /**
     * Shares whisperer.png with WhispererRenderer, so these types draw with one skin and editing
     * that file changes all of them.
     */
    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("kitty", "textures/entity/whisperer.png");
    public MirrorSelfRenderer(EntityRendererProvider.Context ctx) { super(ctx, new HumanoidModel<>(ctx.bakeLayer(ModelLayers.PLAYER)), 0.5f); }
    @Override public ResourceLocation getTextureLocation(MirrorSelfEntity entity) { return TEX; }
}

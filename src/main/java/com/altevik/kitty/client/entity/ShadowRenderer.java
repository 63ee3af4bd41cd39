/*
 * Draws the shadow, and the long shadow type registered with this class, as player-shaped
 * humanoids with a 0.5-block shadow.
 */
package com.altevik.kitty.client.entity;

import com.altevik.kitty.entity.ShadowEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class ShadowRenderer extends HumanoidMobRenderer<ShadowEntity, HumanoidModel<ShadowEntity>> {
    /**
     * shadow.png is also used by CrawlerRenderer and WatcherRenderer, so editing it changes every
     * type those classes draw.
     */
    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("kitty", "textures/entity/shadow.png");
    public ShadowRenderer(EntityRendererProvider.Context ctx) { super(ctx, new HumanoidModel<>(ctx.bakeLayer(ModelLayers.PLAYER)), 0.5f); }
    @Override public ResourceLocation getTextureLocation(ShadowEntity entity) { return TEX; }
}

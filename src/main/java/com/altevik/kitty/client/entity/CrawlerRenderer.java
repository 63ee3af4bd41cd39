/*
 * Draws crawlers, and the skin crawler type registered with this class, as player-shaped
 * humanoids.
 */
package com.altevik.kitty.client.entity;

import com.altevik.kitty.entity.CrawlerEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CrawlerRenderer extends HumanoidMobRenderer<CrawlerEntity, HumanoidModel<CrawlerEntity>> {
    /**
     * shadow.png is shared with ShadowRenderer and WatcherRenderer, so these mobs look alike.
     */
    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("kitty", "textures/entity/shadow.png");
    /**
     * 0.3f gives a smaller ground shadow than the 0.5f used by most humanoids here.
     */
    public CrawlerRenderer(EntityRendererProvider.Context ctx) { super(ctx, new HumanoidModel<>(ctx.bakeLayer(ModelLayers.PLAYER)), 0.3f); }
    @Override public ResourceLocation getTextureLocation(CrawlerEntity entity) { return TEX; }
}

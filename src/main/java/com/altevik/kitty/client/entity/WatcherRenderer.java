/*
 * Draws watchers, and the pale watcher type registered with this class, as player-shaped humanoids
 * with a 0.5-block shadow.
 */
package com.altevik.kitty.client.entity;

import com.altevik.kitty.entity.WatcherEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class WatcherRenderer extends HumanoidMobRenderer<WatcherEntity, HumanoidModel<WatcherEntity>> {
    /**
     * Reuses shadow.png, shared with ShadowRenderer and CrawlerRenderer, so watchers look like
     * those mobs.
     */
    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("kitty", "textures/entity/shadow.png");
    public WatcherRenderer(EntityRendererProvider.Context ctx) { super(ctx, new HumanoidModel<>(ctx.bakeLayer(ModelLayers.PLAYER)), 0.5f); }
    @Override public ResourceLocation getTextureLocation(WatcherEntity entity) { return TEX; }
}

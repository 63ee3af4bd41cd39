/*
 * Draws the teleporter with the enderman model and its own texture through the plain mob renderer.
 */
package com.altevik.kitty.client.entity;

import com.altevik.kitty.entity.TeleporterEntity;

import net.minecraft.client.model.EndermanModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.ResourceLocation;

public class TeleporterRenderer extends MobRenderer<TeleporterEntity, EndermanModel<TeleporterEntity>> {

    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("kitty", "textures/entity/teleporter.png");

    public TeleporterRenderer(EntityRendererProvider.Context ctx) {
        // The model is baked from the enderman layer, so teleporter.png follows the enderman
        // texture layout; no render layers are added, so no eyes or carried block are drawn.
        super(ctx, new EndermanModel<>(ctx.bakeLayer(ModelLayers.ENDERMAN)), 0.5f);
    }

    @Override
    public ResourceLocation getTextureLocation(TeleporterEntity entity) {
        return TEX;
    }

}

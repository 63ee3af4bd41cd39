/*
 * Draws the kitty as a slim-armed humanoid shrunk to under half size.
 */
package com.altevik.kitty.client.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.altevik.kitty.entity.KittyEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class KittyRenderer extends HumanoidMobRenderer<KittyEntity, HumanoidModel<KittyEntity>> {

    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("kitty", "textures/entity/kitty.png");

    public KittyRenderer(EntityRendererProvider.Context ctx) {
        // PLAYER_SLIM is the thin-armed player layer; 0.25f keeps the shadow small to match the
        // drawn size.
        super(ctx, new HumanoidModel<>(ctx.bakeLayer(ModelLayers.PLAYER_SLIM)), 0.25f);
    }

    @Override
    public ResourceLocation getTextureLocation(KittyEntity entity) {
        return TEX;
    }

    @Override
    protected void scale(KittyEntity entity, PoseStack stack, float partialTicks) {
        // Scaling by 0.45 on each axis draws a model about 1.8 blocks tall at about 0.81 blocks;
        // the hit box is not changed by this.
        stack.scale(0.45f, 0.45f, 0.45f);
    }

}

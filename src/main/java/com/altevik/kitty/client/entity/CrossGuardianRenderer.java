/*
 * Draws the cross guardian as a player-shaped humanoid enlarged to 1.35 times normal size.
 */
package com.altevik.kitty.client.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.altevik.kitty.entity.CrossGuardianEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class CrossGuardianRenderer extends HumanoidMobRenderer<CrossGuardianEntity, HumanoidModel<CrossGuardianEntity>> {
    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("kitty", "textures/entity/cross_guardian.png");
    /**
     * The 0.7f shadow radius is set here, separately from the model scale below.
     */
    public CrossGuardianRenderer(EntityRendererProvider.Context ctx) { super(ctx, new HumanoidModel<>(ctx.bakeLayer(ModelLayers.PLAYER)), 0.7f); }
    @Override public ResourceLocation getTextureLocation(CrossGuardianEntity entity) { return TEX; }
    /**
     * Scales the pose stack before the model is drawn, so a model about 1.8 blocks tall shows at
     * about 2.4 blocks; the hit box is untouched.
     */
    @Override protected void scale(CrossGuardianEntity entity, PoseStack stack, float partialTicks) { stack.scale(1.35f, 1.35f, 1.35f); }
}

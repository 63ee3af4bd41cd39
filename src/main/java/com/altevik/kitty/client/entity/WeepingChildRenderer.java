/*
 * Draws the weeping child, and the choir child type sharing this class, as a slim-armed humanoid
 * at 0.6 size.
 */
package com.altevik.kitty.client.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import com.altevik.kitty.entity.WeepingChildEntity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.resources.ResourceLocation;

public class WeepingChildRenderer extends HumanoidMobRenderer<WeepingChildEntity, HumanoidModel<WeepingChildEntity>> {

    private static final ResourceLocation TEX = ResourceLocation.fromNamespaceAndPath("kitty", "textures/entity/weeping_child.png");

    public WeepingChildRenderer(EntityRendererProvider.Context ctx) {
        // The 0.4f shadow radius passed here is overwritten on the next line.
        super(ctx, new HumanoidModel<>(ctx.bakeLayer(ModelLayers.PLAYER_SLIM)), 0.4f);
        // Sets the final shadow radius to 0.3 blocks; changing only the constructor argument has
        // no effect.
        this.shadowRadius = 0.3f;
    }

    @Override
    public ResourceLocation getTextureLocation(WeepingChildEntity entity) {
        return TEX;
    }

    @Override
    protected void scale(WeepingChildEntity entity, PoseStack stack, float partialTicks) {
        // Scaling by 0.6 on each axis draws a model about 1.8 blocks tall at about 1.1 blocks.
        stack.scale(0.6f, 0.6f, 0.6f);
    }

}

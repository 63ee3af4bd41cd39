// Stand-in for Minecraft's TextureAtlasSprite (the host is not available here): names one sprite texture (no atlas is stitched).
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public class TextureAtlasSprite {
    private final ResourceLocation atlasLocation;
    private final ResourceLocation name;

    public TextureAtlasSprite(ResourceLocation atlasLocation, ResourceLocation name) {
        this.atlasLocation = atlasLocation;
        this.name = name;
    }

    @Override
    public String toString() { return "TextureAtlasSprite{" + name + "}"; }
}

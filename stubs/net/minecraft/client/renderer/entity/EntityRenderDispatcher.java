// Stand-in for Minecraft's EntityRenderDispatcher (the host is not available here): holds the renderer built for each entity type.
package net.minecraft.client.renderer.entity;

import java.util.Map;

import net.minecraft.client.gui.Font;
import net.minecraft.world.entity.EntityType;

public class EntityRenderDispatcher {
    public Map<EntityType<?>, EntityRenderer<?>> renderers = Map.of();
    private final Font font;

    /** Stand-in constructor (the real one takes the whole client's renderers and resources). */
    public EntityRenderDispatcher(Font font) { this.font = font; }

    /** Builds the renderers from the providers given to EntityRenderers. */
    public void onResourceManagerReload() {
        renderers = EntityRenderers.createEntityRenderers(new EntityRendererProvider.Context(this, font));
    }
}

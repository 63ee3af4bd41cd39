// Stand-in for Minecraft's ModelPart (the host is not available here): a model part with no geometry; nothing is drawn.
package net.minecraft.client.model.geom;

public final class ModelPart {
}

// Stand-in for Minecraft's DamageType (the host is not available here): a damage kind's message id and exhaustion, as read from data/<ns>/damage_type/*.json.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
}

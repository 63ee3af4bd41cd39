// Stand-in for Minecraft's AttributeInstance (the host is not available here): an attribute's base value on one entity (modifiers are not rebuilt).
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public class AttributeInstance {
    private final Holder<Attribute> attribute;
    private double baseValue;

    public AttributeInstance(Holder<Attribute> attribute, double baseValue) {
        this.attribute = attribute;
        this.baseValue = baseValue;
    }

    public double getValue() { return attribute.value().sanitizeValue(baseValue); }
}

// Stand-in for Minecraft's Rarity (the host is not available here): an item's rarity.
package net.minecraft.world.item;

public enum Rarity { COMMON, UNCOMMON, RARE, EPIC }

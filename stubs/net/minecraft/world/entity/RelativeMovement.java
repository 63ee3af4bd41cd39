// Stand-in for Minecraft's RelativeMovement (the host is not available here): which teleport coordinates are relative.
package net.minecraft.world.entity;

public enum RelativeMovement { X, Y, Z, Y_ROT, X_ROT }

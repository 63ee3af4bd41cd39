// Stand-in for Minecraft's Camera (the host is not available here): keeps the view angles (yaw, pitch, roll) of the last client tick.
package net.minecraft.client;

public class Camera {
    private float yRot;
    private float xRot;
    private float roll;

    public float getYRot() { return yRot; }

    public float getXRot() { return xRot; }

    /** Stand-in: the roll Forge's ComputeCameraAngles gave (the real client applies it to the pose). */
    public float getRoll() { return roll; }

    public void setAnglesInternal(float yaw, float pitch) {
        this.yRot = yaw;
        this.xRot = pitch;
    }

    /** Stand-in setter for the roll. */
    public void setRoll(float roll) { this.roll = roll; }
}

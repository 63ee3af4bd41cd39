// Stand-in for Mojang's PoseStack (the host is not available here): keeps the scale of the current pose; nothing is drawn with it.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private final float[] pose = {1, 1, 1}; // scale x, y, z

    public void scale(float x, float y, float z) {
        pose[0] *= x; pose[1] *= y; pose[2] *= z;
    }
}

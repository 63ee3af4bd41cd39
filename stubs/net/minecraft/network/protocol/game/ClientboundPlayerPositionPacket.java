// Stand-in for Minecraft's ClientboundPlayerPositionPacket (the host is not available here): keeps the position, rotation, relative flags and teleport id.
package net.minecraft.network.protocol.game;

import java.util.Set;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.entity.RelativeMovement;

public class ClientboundPlayerPositionPacket implements Packet<ClientGamePacketListener> {
    private final double x, y, z;
    private final float yRot, xRot;
    private final Set<RelativeMovement> relativeArguments;
    private final int id;

    public ClientboundPlayerPositionPacket(double x, double y, double z, float yRot, float xRot, Set<RelativeMovement> relativeArguments, int id) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yRot = yRot;
        this.xRot = xRot;
        this.relativeArguments = relativeArguments;
        this.id = id;
    }

    /**
     * Only these two getters exist; Minecraft's packet also offers getX, getY, getZ, getXRot and
     * getId.
     */
    public float getYRot() { return yRot; }
    public Set<RelativeMovement> getRelativeArguments() { return relativeArguments; }
    @Override public String toString() {
        return "position " + x + " " + y + " " + z + " yRot " + yRot + " xRot " + xRot + " relative " + relativeArguments;
    }
}

/*
 * Builds cross-portal frames by hand and checks that the portal igniter lights only a complete
 * frame, along either X or Z, and that stepping into the lit portal moves the player to the cross
 * dimension onto a church-brick platform. portals counts lit blocks in a box that covers both
 * frame orientations.
 */
package com.altevik.kitty.item;

import static org.junit.jupiter.api.Assertions.*;

import com.altevik.kitty.TestWorld;
import com.altevik.kitty.registry.ModBlocks;
import com.altevik.kitty.registry.ModDimensions;
import com.altevik.kitty.registry.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import org.junit.jupiter.api.Test;

class PortalIgniterTest {
    static final InteractionHand H = InteractionHand.MAIN_HAND;

    /** Frame blocks around a 2-wide, 3-high opening whose bottom-left cell is (0, 65, 2), along X or Z; corners left out. */
    static void frame(TestWorld w, boolean alongX, boolean complete) {
        for (int a = -1; a <= 2; a++) for (int y = 64; y <= 68; y++) {
            // A cell is a frame block only when it is a side or a cap but not both, so the four
            // corners and the 2 × 3 interior are skipped, giving 10 frame blocks; an incomplete
            // frame also leaves out the middle right side block.
            boolean side = a == -1 || a == 2, cap = y == 64 || y == 68;
            if (side == cap || !complete && a == 2 && y == 66) continue;
            w.level.setBlock(alongX ? new BlockPos(a, y, 2) : new BlockPos(0, y, 2 + a), ModBlocks.CROSS_PORTAL_FRAME.get().defaultBlockState(), 3);
        }
    }

    static int portals(Level level) {
        int n = 0;
        // The box spans x -1 to 2 and z 1 to 4, so it covers the opening of an X-axis and a Z-axis
        // frame alike.
        for (int x = -1; x <= 2; x++) for (int y = 64; y <= 68; y++) for (int z = 1; z <= 4; z++)
            if (level.getBlockState(new BlockPos(x, y, z)).is(ModBlocks.CROSS_PORTAL.get())) n++;
        return n;
    }

    @Test
    void igniterLightsFrameAndDevWalksIntoTheCrossDimension() {
        TestWorld w = TestWorld.start();
        frame(w, true, true);
        w.player.setItemInHand(H, new ItemStack(ModItems.PORTAL_IGNITER.get()));
        // Clicking the bottom frame block fills the 2 × 3 opening with 6 portal blocks and costs
        // one point of durability.
        assertEquals(InteractionResult.CONSUME, w.player.useItemOn(H, new BlockPos(0, 64, 2), Direction.UP));
        assertEquals(6, portals(w.level));
        assertEquals(1, w.player.getItemInHand(H).getDamageValue());
        w.player.setPos(1.5, 65, 2.5);
        w.tick(1);
        Level cross = w.player.level();
        assertEquals(ModDimensions.CROSS_DIMENSION, cross.dimension());
        // The player arrives at the same x and one block lower, at y 64.5.
        assertEquals(1.5, w.player.getX());
        assertEquals(64.5, w.player.getY());
        Block brick = ModBlocks.CHURCH_BRICK.get();
        int bricks = 0;
        // Of the 9 × 9 area scanned below the player, exactly 49 cells are brick, a 7 × 7 floor
        // whose opposite corners are checked next.
        for (int x = -3; x <= 5; x++) for (int z = -2; z <= 6; z++) if (cross.getBlockState(new BlockPos(x, 63, z)).is(brick)) bricks++;
        assertEquals(49, bricks);
        assertTrue(cross.getBlockState(new BlockPos(-2, 63, -1)).is(brick) && cross.getBlockState(new BlockPos(4, 63, 5)).is(brick));
    }

    @Test
    void incompleteFrameStaysUnlitAndZAxisFrameLights() {
        TestWorld w = TestWorld.start();
        frame(w, false, false);
        w.player.setItemInHand(H, new ItemStack(ModItems.PORTAL_IGNITER.get()));
        // With one side block missing the igniter passes, lights nothing and takes no durability.
        assertEquals(InteractionResult.PASS, w.player.useItemOn(H, new BlockPos(0, 64, 2), Direction.UP));
        assertEquals(0, portals(w.level));
        assertEquals(0, w.player.getItemInHand(H).getDamageValue());
        frame(w, false, true);
        assertEquals(InteractionResult.CONSUME, w.player.useItemOn(H, new BlockPos(0, 64, 2), Direction.UP));
        assertEquals(6, portals(w.level));
        // Using it again on an already lit frame passes and leaves the durability at 1.
        assertEquals(InteractionResult.PASS, w.player.useItemOn(H, new BlockPos(0, 64, 2), Direction.UP));
        assertEquals(1, w.player.getItemInHand(H).getDamageValue());
    }
}

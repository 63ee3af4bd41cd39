// Stand-in for Minecraft's BlockPlaceContext (the host is not available here): a use on a block face that places a block, in the clicked cell when it is replaceable, else beside the face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;

public class BlockPlaceContext extends UseOnContext {
    private final BlockPos relativePos;
    protected boolean replaceClicked;

    public BlockPlaceContext(UseOnContext c) {
        super(c.getLevel(), c.getPlayer(), c.getHand(), c.getItemInHand(), c.getClickedPos(), c.getClickedFace());
        this.relativePos = c.getClickedPos().relative(c.getClickedFace());
        this.replaceClicked = c.getLevel().getBlockState(c.getClickedPos()).canBeReplaced();
    }

    @Override public BlockPos getClickedPos() { return replaceClicked ? super.getClickedPos() : relativePos; }
    public boolean canPlace() { return replaceClicked || getLevel().getBlockState(getClickedPos()).canBeReplaced(); }
}

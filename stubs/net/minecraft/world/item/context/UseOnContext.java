// Stand-in for Minecraft's UseOnContext (the host is not available here): who uses which stack on which block face.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class UseOnContext {
    private final Player player;
    private final InteractionHand hand;
    private final Level level;
    private final ItemStack itemStack;
    private final BlockPos pos;
    private final Direction face;

    /** Stand-in constructor: the host passes a BlockHitResult (clicked block and face), which the stand-in does not have. */
    public UseOnContext(Player player, InteractionHand hand, BlockPos pos, Direction face) {
        this.player = player;
        this.hand = hand;
        this.level = player.level();
        this.itemStack = player.getItemInHand(hand);
        this.pos = pos.immutable();
        this.face = face;
    }

    public BlockPos getClickedPos() { return pos; }
    public Direction getClickedFace() { return face; }
    public ItemStack getItemInHand() { return itemStack; }
    public Player getPlayer() { return player; }
    public InteractionHand getHand() { return hand; }
    public Level getLevel() { return level; }
}

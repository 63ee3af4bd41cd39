// Stand-in for Minecraft's ServerPlayer (the host is not available here): a player on the server with its connection, game mode and permission; what it receives is kept in Player.received.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.portal.DimensionTransition;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player implements CommandSource {
    public final MinecraftServer server;
    public ServerGamePacketListenerImpl connection;
    private GameType gameMode = GameType.SURVIVAL;

    public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
        super(level, level.getSharedSpawnPos(), level.getSharedSpawnAngle(), profile);
        this.server = server;
        this.connection = new ServerGamePacketListenerImpl(server, this);
    }

    public ServerLevel serverLevel() { return (ServerLevel) level(); }
    @Override public MinecraftServer getServer() { return server; }

    /**
     * Only the field changes here; the real method also updates the player's abilities and tells
     * the client.
     */
    public boolean setGameMode(GameType mode) {
        if (mode == gameMode) return false;
        gameMode = mode;
        return true;
    }
    @Override public boolean isCreative() { return gameMode == GameType.CREATIVE; }
    @Override public boolean isSpectator() { return gameMode == GameType.SPECTATOR; }

    public int getPermissionLevel() { return server.getProfilePermissions(getGameProfile()); }
    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, position(), serverLevel(), getPermissionLevel(), getName().getString(), getDisplayName(), server, this);
    }

    // what reaches the player
    @Override public void displayClientMessage(Component message, boolean actionBar) { receive(actionBar ? "actionbar" : "chat", message); }
    @Override public void sendSystemMessage(Component message) { receive("chat", message); }

    /** Moves to the position, into the other level through changeDimension when it differs. */
    public void teleportTo(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level == level()) {
            moveTo(x, y, z, yRot, xRot);
        } else {
            changeDimension(new DimensionTransition(level, new Vec3(x, y, z), Vec3.ZERO, yRot, xRot, DimensionTransition.DO_NOTHING));
        }
    }

    /** Stand-in for the server's item-use handling (ServerPlayerGameMode.useItem): calls the item's use and puts the returned stack in the hand. */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        // Unlike the real handling, a spectator can use items here, and creative mode does not
        // restore the stack's count.
        if (stack.isEmpty() || getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
        InteractionResultHolder<ItemStack> r = stack.use(level(), this, hand);
        ItemStack result = r.getObject();
        if (result != stack) setItemInHand(hand, result);
        if (getItemInHand(hand).isEmpty()) setItemInHand(hand, ItemStack.EMPTY);
        return r.getResult();
    }

    /** Stand-in for the server's use-on-block handling (ServerPlayerGameMode.useItemOn): calls the held item's useOn with a UseOnContext for that block face. */
    public InteractionResult useItemOn(InteractionHand hand, BlockPos pos, Direction face) {
        ItemStack stack = getItemInHand(hand);
        if (stack.isEmpty() || getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
        InteractionResult r = stack.useOn(new UseOnContext(this, hand, pos, face));
        if (getItemInHand(hand).isEmpty()) setItemInHand(hand, ItemStack.EMPTY);
        return r;
    }

    // as a command source (feedback goes to the player's chat through sendSystemMessage)
    @Override public boolean acceptsSuccess() { return true; }
    @Override public boolean acceptsFailure() { return true; }
}

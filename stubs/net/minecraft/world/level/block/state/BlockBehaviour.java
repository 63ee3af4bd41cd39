// Stand-in for Minecraft's BlockBehaviour (the host is not available here): block properties and the overridable block callbacks.
package net.minecraft.world.level.block.state;

import java.util.Map;
import java.util.function.ToIntFunction;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class BlockBehaviour {
    protected final boolean hasCollision;
    protected final boolean isRandomlyTicking;
    protected final BlockBehaviour.Properties properties;

    public BlockBehaviour(BlockBehaviour.Properties properties) {
        this.properties = properties;
        this.hasCollision = properties.hasCollision;
        this.isRandomlyTicking = properties.isRandomlyTicking;
    }

    public abstract Item asItem();

    protected void randomTick(BlockState state, ServerLevel level, BlockPos pos, RandomSource random) {}
    protected void entityInside(BlockState state, Level level, BlockPos pos, Entity entity) {}

    public static class Properties {
        boolean hasCollision = true;
        boolean canOcclude = true;
        boolean isRandomlyTicking;
        boolean isAir;
        boolean replaceable;
        boolean liquid;
        boolean forceSolidOn;
        boolean forceSolidOff;
        ToIntFunction<BlockState> lightEmission = s -> 0;

        private Properties() {}

        public static Properties of() { return new Properties(); }

        public Properties noCollission() { hasCollision = false; canOcclude = false; return this; }
        public Properties noOcclusion() { canOcclude = false; return this; }
        public Properties randomTicks() { isRandomlyTicking = true; return this; }
        /** Hardness, resistance and sound are for mining and explosions, which are not rebuilt here. */
        public Properties strength(float destroyTime, float explosionResistance) { return this; }
        public Properties strength(float strength) { return strength(strength, strength); }
        public Properties instabreak() { return strength(0.0F); }
        /**
         * Drops the sound type; Minecraft keeps it on the properties to pick the block's sounds.
         */
        public Properties sound(SoundType soundType) { return this; }
        public Properties lightLevel(ToIntFunction<BlockState> lightEmission) { this.lightEmission = lightEmission; return this; }
        public Properties air() { isAir = true; return this; }
        public Properties replaceable() { replaceable = true; return this; }
        public Properties liquid() { liquid = true; return this; }
        public Properties forceSolidOn() { forceSolidOn = true; return this; }
        public Properties forceSolidOff() { forceSolidOff = true; return this; }
    }

    public abstract static class BlockStateBase extends StateHolder<Block, BlockState> {
        protected BlockStateBase(Block owner, Map<Property<?>, Comparable<?>> values) { super(owner, values); }

        protected abstract BlockState asState();

        public Block getBlock() { return owner; }
        public boolean is(Block block) { return owner == block; }
        public boolean isAir() { return owner.properties.isAir; }
        public boolean canBeReplaced() { return owner.properties.replaceable; }
        public boolean liquid() { return owner.properties.liquid; }
        /** Solid as vanilla's legacy rule: a colliding block (liquids and air excluded) unless forced either way. */
        public boolean isSolid() {
            Properties p = owner.properties;
            if (p.forceSolidOn) return true;
            // Minecraft instead measures the collision shape, so a low or thin colliding block can
            // be non-solid there, while this stub counts every colliding block that is not liquid
            // or air as solid.
            return !p.forceSolidOff && p.hasCollision && !p.liquid && !p.isAir;
        }
        /**
         * Minecraft also excludes the bamboo sapling here; this stub checks only the cobweb.
         */
        public boolean blocksMotion() { return owner != Blocks.COBWEB && isSolid(); }
        public boolean isRandomlyTicking() { return owner.isRandomlyTicking(asState()); }
        public void randomTick(ServerLevel level, BlockPos pos, RandomSource random) { owner.randomTick(asState(), level, pos, random); }
        public void entityInside(Level level, BlockPos pos, Entity entity) { owner.entityInside(asState(), level, pos, entity); }
    }
}

// Stand-in for Minecraft's Blocks (the host is not available here): the vanilla blocks the mod and the example use, registered as minecraft:<id>.
package net.minecraft.world.level.block;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;

public class Blocks {
    public static final Block AIR = register("air", new Block(Properties.of().air().noCollission().replaceable()));
    public static final Block STONE = register("stone", new Block(Properties.of()));
    public static final Block DIRT = register("dirt", new Block(Properties.of()));
    public static final Block COARSE_DIRT = register("coarse_dirt", new Block(Properties.of()));
    public static final Block PODZOL = register("podzol", new Block(Properties.of()));
    /**
     * Grass here takes plain properties, so it never randomly ticks; in Minecraft the grass block
     * randomly ticks to spread onto dirt and die back to it.
     */
    public static final Block GRASS_BLOCK = register("grass_block", new Block(Properties.of()));
    /**
     * Sand and gravel are plain blocks here and never fall; in Minecraft both fall when nothing
     * holds them up.
     */
    public static final Block SAND = register("sand", new Block(Properties.of()));
    public static final Block GRAVEL = register("gravel", new Block(Properties.of()));
    public static final Block OAK_PLANKS = register("oak_planks", new Block(Properties.of()));
    public static final Block SPRUCE_PLANKS = register("spruce_planks", new Block(Properties.of()));
    public static final Block BIRCH_PLANKS = register("birch_planks", new Block(Properties.of()));
    public static final Block JUNGLE_PLANKS = register("jungle_planks", new Block(Properties.of()));
    public static final Block ACACIA_PLANKS = register("acacia_planks", new Block(Properties.of()));
    public static final Block DARK_OAK_PLANKS = register("dark_oak_planks", new Block(Properties.of()));
    public static final Block SCULK = register("sculk", new Block(Properties.of()));
    public static final Block SCULK_SENSOR = register("sculk_sensor", new Block(Properties.of()));
    public static final Block CHISELED_BOOKSHELF = register("chiseled_bookshelf", new Block(Properties.of()));
    public static final Block PUMPKIN = register("pumpkin", new Block(Properties.of()));
    public static final Block REDSTONE_BLOCK = register("redstone_block", new Block(Properties.of()));
    public static final Block BARREL = register("barrel", new Block(Properties.of()));
    public static final Block IRON_BARS = register("iron_bars", new Block(Properties.of()));
    public static final Block NOTE_BLOCK = register("note_block", new Block(Properties.of()));
    public static final Block REDSTONE_LAMP = register("redstone_lamp", new Block(Properties.of()));
    public static final Block JUKEBOX = register("jukebox", new Block(Properties.of()));
    /**
     * Stairs are a plain block here with no facing, half or shape state, unlike Minecraft's
     * StairBlock.
     */
    public static final Block OAK_STAIRS = register("oak_stairs", new Block(Properties.of()));
    public static final Block LECTERN = register("lectern", new Block(Properties.of()));
    public static final Block BOOKSHELF = register("bookshelf", new Block(Properties.of()));
    public static final Block QUARTZ_BLOCK = register("quartz_block", new Block(Properties.of()));
    public static final Block WHITE_WOOL = register("white_wool", new Block(Properties.of()));
    public static final Block CAULDRON = register("cauldron", new Block(Properties.of()));
    public static final Block SMOKER = register("smoker", new Block(Properties.of()));
    public static final Block BELL = register("bell", new Block(Properties.of()));
    public static final Block BLACK_CONCRETE = register("black_concrete", new Block(Properties.of()));
    public static final Block BLACKSTONE = register("blackstone", new Block(Properties.of()));
    public static final Block OBSIDIAN = register("obsidian", new Block(Properties.of()));
    public static final Block JACK_O_LANTERN = register("jack_o_lantern", new Block(Properties.of().lightLevel(s -> 15)));
    public static final Block SOUL_LANTERN = register("soul_lantern", new Block(Properties.of().noOcclusion().lightLevel(s -> 10)));
    public static final Block BONE_BLOCK = register("bone_block", new RotatedPillarBlock(Properties.of()));
    public static final Block OAK_LOG = register("oak_log", new RotatedPillarBlock(Properties.of()));
    public static final Block SPRUCE_LOG = register("spruce_log", new RotatedPillarBlock(Properties.of()));
    public static final Block BIRCH_LOG = register("birch_log", new RotatedPillarBlock(Properties.of()));
    public static final Block JUNGLE_LOG = register("jungle_log", new RotatedPillarBlock(Properties.of()));
    public static final Block ACACIA_LOG = register("acacia_log", new RotatedPillarBlock(Properties.of()));
    public static final Block DARK_OAK_LOG = register("dark_oak_log", new RotatedPillarBlock(Properties.of()));
    /**
     * Leaves here do not randomly tick and have no distance or persistent state, so they never
     * decay; in Minecraft they tick and decay away from logs.
     */
    public static final Block OAK_LEAVES = register("oak_leaves", new LeavesBlock(Properties.of().noOcclusion()));
    public static final Block SPRUCE_LEAVES = register("spruce_leaves", new LeavesBlock(Properties.of().noOcclusion()));
    public static final Block BIRCH_LEAVES = register("birch_leaves", new LeavesBlock(Properties.of().noOcclusion()));
    public static final Block JUNGLE_LEAVES = register("jungle_leaves", new LeavesBlock(Properties.of().noOcclusion()));
    public static final Block ACACIA_LEAVES = register("acacia_leaves", new LeavesBlock(Properties.of().noOcclusion()));
    public static final Block DARK_OAK_LEAVES = register("dark_oak_leaves", new LeavesBlock(Properties.of().noOcclusion()));
    /**
     * Water is a stateless plain block here, unlike Minecraft's LiquidBlock, which carries a level
     * property and flows.
     */
    public static final Block WATER = register("water", new Block(Properties.of().noCollission().replaceable().liquid()));
    public static final Block SEAGRASS = register("seagrass", new Block(Properties.of().noCollission().instabreak().replaceable()));
    public static final Block KELP = register("kelp", new Block(Properties.of().noCollission().instabreak()));
    public static final Block TORCH = register("torch", new TorchBlock(ParticleTypes.FLAME, Properties.of().noCollission().instabreak().lightLevel(s -> 14)));
    public static final Block WALL_TORCH = register("wall_torch", new WallTorchBlock(ParticleTypes.FLAME, Properties.of().noCollission().instabreak().lightLevel(s -> 14)));
    /**
     * Redstone torches give light 7 in every state here; Minecraft gives 7 only while the torch is
     * lit.
     */
    public static final Block REDSTONE_TORCH = register("redstone_torch", new RedstoneTorchBlock(Properties.of().noCollission().instabreak().lightLevel(s -> 7)));
    public static final Block REDSTONE_WALL_TORCH = register("redstone_wall_torch", new RedstoneWallTorchBlock(Properties.of().noCollission().instabreak().lightLevel(s -> 7)));
    public static final Block REDSTONE_WIRE = register("redstone_wire", new Block(Properties.of().noCollission().instabreak()));
    public static final Block SOUL_SOIL = register("soul_soil", new Block(Properties.of()));
    public static final Block SOUL_FIRE = register("soul_fire", new Block(Properties.of().noCollission().instabreak().replaceable().lightLevel(s -> 10)));
    /**
     * A plain FlowerBlock here, so it does nothing to entities standing in it; Minecraft's wither
     * rose applies Wither to living entities inside it.
     */
    public static final Block WITHER_ROSE = register("wither_rose", new FlowerBlock(MobEffects.WITHER, 7.0F, Properties.of().noCollission().instabreak()));
    public static final Block COBWEB = register("cobweb", new Block(Properties.of().forceSolidOn().noCollission().strength(4.0F)));
    public static final Block POWDER_SNOW = register("powder_snow", new Block(Properties.of().strength(0.25F).noOcclusion().forceSolidOff()));
    public static final Block RED_CARPET = register("red_carpet", new Block(Properties.of().strength(0.1F).forceSolidOff()));
    public static final Block BLACK_CARPET = register("black_carpet", new Block(Properties.of().strength(0.1F).forceSolidOff()));
    public static final Block IRON_TRAPDOOR = register("iron_trapdoor", new TrapDoorBlock(Properties.of().strength(5.0F).noOcclusion()));
    public static final Block OAK_DOOR = register("oak_door", new DoorBlock(Properties.of().strength(3.0F).noOcclusion()));

    private static Block register(String id, Block block) {
        BuiltInRegistries.BLOCK.register(ResourceLocation.withDefaultNamespace(id), block);
        return block;
    }
}

/*
 * Declares the mod's blocks as deferred entries: no block exists until Forge fires the block
 * registry event for BLOCKS, and before that a field's get() has no value to return. In each
 * Properties chain, strength(hardness, resistance) sets how long mining takes and how much blast
 * the block withstands, a single argument sets both, noOcclusion stops neighbours hiding their
 * faces against the block, and noCollission lets entities walk through it.
 */
package com.altevik.kitty.registry;

import com.altevik.kitty.block.BloodBlock;
import com.altevik.kitty.block.CobblestoneCrossBlock;
import com.altevik.kitty.block.CrossPortalBlock;
import com.altevik.kitty.block.PortalFrameBlock;
import com.altevik.kitty.block.RottenLogBlock;
import com.altevik.kitty.block.RottenPlanksBlock;
import com.altevik.kitty.block.WhisperingTorchBlock;
import com.altevik.kitty.block.WitheredGrassBlock;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

/**
 * Registers every block of the mod under "kitty", each but the portal with a block item of the
 * same name; the names here are the block ids.
 */
public final class ModBlocks {
    private ModBlocks() {}

    /**
     * Must be registered on the mod event bus, or none of the entries below ever resolve.
     */
    public static final DeferredRegister<Block> BLOCKS =
            DeferredRegister.create(Registries.BLOCK, "kitty");

    /**
     * Registers the block and puts its block item into ModItems.ITEMS. Touching ModItems here
     * initialises it first, so ITEMS exists; blocks are registered before items, so the item's
     * block.get() resolves.
     */
    private static RegistryObject<Block> reg(String name, Supplier<? extends Block> block) {
        // The supplier is stored, not called; Forge calls it during registration.
        RegistryObject<Block> ro = BLOCKS.register(name, block);
        // ro.get() runs only when the item supplier is called, after the block is registered;
        // called directly in reg, it would find no block yet.
        ModItems.ITEMS.register(name, () -> new BlockItem(ro.get(), new Item.Properties()));
        return ro;
    }

    /**
     * The crosses share one class, so all of them carry its FACING property.
     */
    public static final RegistryObject<Block> COBBLESTONE_CROSS =
            reg("cobblestone_cross", () -> new CobblestoneCrossBlock(
                    Properties.of().strength(2f, 6f).sound(SoundType.STONE).noOcclusion()));
    /**
     * Same stone values as the cobblestone cross: hardness 2, resistance 6.
     */
    public static final RegistryObject<Block> MOSSY_CROSS =
            reg("mossy_cross", () -> new CobblestoneCrossBlock(
                    Properties.of().strength(2f, 6f).sound(SoundType.STONE).noOcclusion()));
    public static final RegistryObject<Block> BLOOD_CROSS =
            reg("blood_cross", () -> new CobblestoneCrossBlock(
                    Properties.of().strength(2f, 6f).sound(SoundType.STONE).noOcclusion()));
    /**
     * strength(2f) gives resistance 2 as well, so this cross gives way to blasts far more easily
     * than the stone ones at 6.
     */
    public static final RegistryObject<Block> BONE_CROSS =
            reg("bone_cross", () -> new CobblestoneCrossBlock(
                    Properties.of().strength(2f).sound(SoundType.BONE_BLOCK).noOcclusion()));
    /**
     * Hardness 50 and resistance 1200 are vanilla obsidian's values, so it is slow to mine and
     * resists explosions.
     */
    public static final RegistryObject<Block> OBSIDIAN_CROSS =
            reg("obsidian_cross", () -> new CobblestoneCrossBlock(
                    Properties.of().strength(50f, 1200f).sound(SoundType.STONE).noOcclusion()));

    /**
     * Without collision an entity stands inside the block, which is what lets BloodBlock's
     * entityInside slow it down.
     */
    public static final RegistryObject<Block> BLOOD_BLOCK =
            reg("blood_block", () -> new BloodBlock(
                    Properties.of().noCollission().strength(0.5f).sound(SoundType.SLIME_BLOCK)));
    /**
     * Solid counterpart of the blood block: it keeps its collision, so entities stand on it rather
     * than in it.
     */
    public static final RegistryObject<Block> CONGEALED_BLOOD =
            reg("congealed_blood", () -> new Block(
                    Properties.of().strength(1f).sound(SoundType.SLIME_BLOCK)));
    public static final RegistryObject<Block> BLEEDING_FLESH =
            reg("bleeding_flesh", () -> new Block(
                    Properties.of().strength(0.8f).sound(SoundType.SLIME_BLOCK)));

    /**
     * One argument, so resistance equals hardness at 1.5.
     */
    public static final RegistryObject<Block> ROTTEN_LOG =
            reg("rotten_log", () -> new RottenLogBlock(
                    Properties.of().strength(1.5f).sound(SoundType.WOOD)));
    public static final RegistryObject<Block> ROTTEN_PLANKS =
            reg("rotten_planks", () -> new RottenPlanksBlock(
                    Properties.of().strength(1f, 2f).sound(SoundType.WOOD)));

    /**
     * randomTicks makes the level call randomTick, which is where the withering spreads.
     */
    public static final RegistryObject<Block> WITHERED_GRASS =
            reg("withered_grass", () -> new WitheredGrassBlock(
                    Properties.of().randomTicks().strength(0.6f).sound(SoundType.GRASS)));
    /**
     * No collision and instabreak make it pass-through and break in one hit like a flower;
     * noOcclusion keeps the blocks around it drawn.
     */
    public static final RegistryObject<Block> WHISPERING_FLOWER =
            reg("whispering_flower", () -> new Block(
                    Properties.of().noCollission().instabreak().sound(SoundType.GRASS).noOcclusion()));
    /**
     * A standing torch: no collision, broken at once, light level 10 like a soul torch.
     */
    public static final RegistryObject<Block> WHISPERING_TORCH =
            reg("whispering_torch", () -> new WhisperingTorchBlock(
                    Properties.of().noCollission().instabreak().lightLevel(s -> 10).sound(SoundType.WOOD)));

    /**
     * Resistance 1200 matches the obsidian cross, so blasts leave the altar standing.
     */
    public static final RegistryObject<Block> ALTAR_OF_THE_KITTY =
            reg("altar_of_the_kitty", () -> new Block(
                    Properties.of().strength(5f, 1200f).sound(SoundType.STONE).noOcclusion()));
    /**
     * Same hardness and resistance as the altar, but without noOcclusion it hides neighbours'
     * faces like a normal full block.
     */
    public static final RegistryObject<Block> CROSS_PORTAL_FRAME =
            reg("cross_portal_frame", () -> new PortalFrameBlock(
                    Properties.of().strength(5f, 1200f).sound(SoundType.STONE)));

    /**
     * The block PortalShape fills a lit frame with. It has no item, so it cannot be placed by
     * hand, and strength -1 makes it unbreakable.
     */
    public static final RegistryObject<Block> CROSS_PORTAL =
            BLOCKS.register("cross_portal", () -> new CrossPortalBlock(
                    Properties.of().noCollission().strength(-1f).lightLevel(s -> 11).sound(SoundType.GLASS)));

    /**
     * Hardness 0.3 as for vanilla glass; noOcclusion keeps the faces behind it drawn.
     */
    public static final RegistryObject<Block> HALLUCINATION_BLOCK =
            reg("hallucination_block", () -> new Block(
                    Properties.of().strength(0.3f).sound(SoundType.GLASS).noOcclusion()));
    public static final RegistryObject<Block> WEEPING_STONE =
            reg("weeping_stone", () -> new Block(
                    Properties.of().strength(1.5f, 6f).sound(SoundType.STONE)));
    public static final RegistryObject<Block> EYE_BLOCK =
            reg("eye_block", () -> new Block(
                    Properties.of().strength(0.8f).sound(SoundType.SLIME_BLOCK)));
    /**
     * Hardness 2 and resistance 6, the same pair the stone crosses use.
     */
    public static final RegistryObject<Block> CHURCH_BRICK =
            reg("church_brick", () -> new Block(
                    Properties.of().strength(2f, 6f).sound(SoundType.STONE)));
    /**
     * Sand sound, and with one argument both hardness and resistance are 0.5.
     */
    public static final RegistryObject<Block> ASH_BLOCK =
            reg("ash_block", () -> new Block(
                    Properties.of().strength(0.5f).sound(SoundType.SAND)));
    public static final RegistryObject<Block> SOUL_DUST =
            reg("soul_dust", () -> new Block(
                    Properties.of().strength(0.5f).sound(SoundType.SAND)));
    public static final RegistryObject<Block> CORRUPTED_DIRT =
            reg("corrupted_dirt", () -> new Block(
                    Properties.of().strength(0.5f).sound(SoundType.GRAVEL)));
    public static final RegistryObject<Block> CORRUPTED_STONE =
            reg("corrupted_stone", () -> new Block(
                    Properties.of().strength(1.5f, 6f).sound(SoundType.STONE)));
    /**
     * Same values and noOcclusion as the hallucination block.
     */
    public static final RegistryObject<Block> MEMORY_GLASS =
            reg("memory_glass", () -> new Block(
                    Properties.of().strength(0.3f).sound(SoundType.GLASS).noOcclusion()));
    public static final RegistryObject<Block> CROSS_PEDESTAL =
            reg("cross_pedestal", () -> new Block(
                    Properties.of().strength(2f, 6f).sound(SoundType.STONE).noOcclusion()));
    /**
     * Wood-sounding, with hardness and resistance both 2.5.
     */
    public static final RegistryObject<Block> CONFESSIONAL_BLOCK =
            reg("confessional_block", () -> new Block(
                    Properties.of().strength(2.5f).sound(SoundType.WOOD).noOcclusion()));
    /**
     * Resistance 6 against hardness 3; noOcclusion like the pedestal and altar.
     */
    public static final RegistryObject<Block> KITTY_STATUE =
            reg("kitty_statue", () -> new Block(
                    Properties.of().strength(3f, 6f).sound(SoundType.STONE).noOcclusion()));
}

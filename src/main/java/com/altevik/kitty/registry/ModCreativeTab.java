/*
 * Registers one creative-mode tab under the kitty namespace and fills it with the mod's items,
 * blocks and spawn eggs. TABS is a Forge DeferredRegister, so KITTY_TAB resolves only after TABS
 * has been attached to a mod event bus and the registry event has run. The tab's icon and contents
 * are given as lambdas. The ModItems and ModBlocks entries they read are fetched only when the
 * game builds the tab, not when this class loads, which is why calling get() on them inside is
 * allowed.
 */
package com.altevik.kitty.registry;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public final class ModCreativeTab {
    private ModCreativeTab() {}

    /**
     * Every entry added through TABS gets an id in the kitty namespace, so the tab below becomes
     * kitty:kitty_tab.
     */
    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "kitty");

    /**
     * KITTY_TAB.get() throws until the registry event has filled it in, and the builder supplier
     * runs during that event. The title is a translation key, so the shown name comes from the
     * lang entry itemGroup.kitty, and the raw key is shown if that entry is missing. The icon is
     * also a supplier, so CRUCIFIX.get() is not called while the tab object is built.
     */
    public static final RegistryObject<CreativeModeTab> KITTY_TAB =
            TABS.register("kitty_tab", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.kitty"))
                    .icon(() -> new ItemStack(ModItems.CRUCIFIX.get()))
                    .displayItems((params, output) -> {
                        // Items
                        output.accept(ModItems.CRUCIFIX.get());
                        // Entries appear in the tab in the order accept is called, so reordering
                        // these lines reorders the tab. Each get() here reads an already
                        // registered entry, because displayItems runs only when the contents are
                        // built.
                        output.accept(ModItems.AMULET_OF_CLARITY.get());
                        output.accept(ModItems.MIRROR_OF_TRUTH.get());
                        output.accept(ModItems.BIBLE_OF_THE_KITTY.get());
                        output.accept(ModItems.SANITY_POTION.get());
                        output.accept(ModItems.SANITY_DUST.get());
                        output.accept(ModItems.WHISPER_SHARD.get());
                        output.accept(ModItems.KITTY_EYE.get());
                        output.accept(ModItems.KITTY_SOUL.get());
                        output.accept(ModItems.ROTTEN_FLESH_FRAGMENT.get());
                        output.accept(ModItems.HALLUCINOGENIC_MUSHROOM.get());
                        output.accept(ModItems.PORTAL_IGNITER.get());
                        output.accept(ModItems.WITHERED_BONE.get());
                        output.accept(ModItems.ASH_PILE.get());
                        output.accept(ModItems.NIGHTMARE_FRAGMENT.get());
                        output.accept(ModItems.MEMORY_FRAGMENT.get());
                        output.accept(ModItems.CHILD_TOY.get());
                        output.accept(ModItems.RUSTED_KEY.get());
                        // Blocks
                        output.accept(ModBlocks.COBBLESTONE_CROSS.get());
                        // accept takes an ItemLike, so each ModBlocks entry is shown through the
                        // item form its asItem() returns rather than as the block itself.
                        output.accept(ModBlocks.MOSSY_CROSS.get());
                        output.accept(ModBlocks.BLOOD_CROSS.get());
                        output.accept(ModBlocks.BONE_CROSS.get());
                        output.accept(ModBlocks.OBSIDIAN_CROSS.get());
                        output.accept(ModBlocks.BLOOD_BLOCK.get());
                        output.accept(ModBlocks.CONGEALED_BLOOD.get());
                        output.accept(ModBlocks.BLEEDING_FLESH.get());
                        output.accept(ModBlocks.ROTTEN_LOG.get());
                        output.accept(ModBlocks.ROTTEN_PLANKS.get());
                        output.accept(ModBlocks.WITHERED_GRASS.get());
                        output.accept(ModBlocks.WHISPERING_FLOWER.get());
                        output.accept(ModBlocks.WHISPERING_TORCH.get());
                        output.accept(ModBlocks.ALTAR_OF_THE_KITTY.get());
                        output.accept(ModBlocks.CROSS_PORTAL_FRAME.get());
                        output.accept(ModBlocks.HALLUCINATION_BLOCK.get());
                        output.accept(ModBlocks.WEEPING_STONE.get());
                        output.accept(ModBlocks.EYE_BLOCK.get());
                        output.accept(ModBlocks.CHURCH_BRICK.get());
                        output.accept(ModBlocks.ASH_BLOCK.get());
                        output.accept(ModBlocks.SOUL_DUST.get());
                        output.accept(ModBlocks.CORRUPTED_DIRT.get());
                        output.accept(ModBlocks.CORRUPTED_STONE.get());
                        output.accept(ModBlocks.MEMORY_GLASS.get());
                        output.accept(ModBlocks.CROSS_PEDESTAL.get());
                        output.accept(ModBlocks.CONFESSIONAL_BLOCK.get());
                        output.accept(ModBlocks.KITTY_STATUE.get());
                        // Spawn eggs
                        output.accept(ModItems.KITTY_SPAWN_EGG.get());
                        // All 17 spawn eggs from ModItems are listed here. An egg registered there
                        // appears in this tab only if it is also added to this list.
                        output.accept(ModItems.TELEPORTER_SPAWN_EGG.get());
                        output.accept(ModItems.SHADOW_SPAWN_EGG.get());
                        output.accept(ModItems.WEEPING_CHILD_SPAWN_EGG.get());
                        output.accept(ModItems.WHISPERER_SPAWN_EGG.get());
                        output.accept(ModItems.EFFIGY_SPAWN_EGG.get());
                        output.accept(ModItems.CROSS_GUARDIAN_SPAWN_EGG.get());
                        output.accept(ModItems.BLOOD_PRIEST_SPAWN_EGG.get());
                        output.accept(ModItems.WATCHER_SPAWN_EGG.get());
                        output.accept(ModItems.CRAWLER_SPAWN_EGG.get());
                        output.accept(ModItems.MIRROR_SELF_SPAWN_EGG.get());
                        output.accept(ModItems.PALE_WATCHER_SPAWN_EGG.get());
                        output.accept(ModItems.SKIN_CRAWLER_SPAWN_EGG.get());
                        output.accept(ModItems.REFLECTION_SPAWN_EGG.get());
                        output.accept(ModItems.LONG_SHADOW_SPAWN_EGG.get());
                        output.accept(ModItems.CHOIR_CHILD_SPAWN_EGG.get());
                        output.accept(ModItems.BELL_PRIEST_SPAWN_EGG.get());
                    })
                    .build());
}

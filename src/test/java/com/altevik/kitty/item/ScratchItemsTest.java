package com.altevik.kitty.item;

import com.altevik.kitty.TestWorld;
import com.altevik.kitty.registry.*;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;

class ScratchItemsTest {
    static final InteractionHand H = InteractionHand.MAIN_HAND;
    @Test void all() {
        TestWorld w = TestWorld.start();
        var p = w.player;
        w.run("kitty sanity set Dev 50");
        System.out.println("S " + w.sanity().sanity());
        // spawn eggs
        for (var ro : ModItems.ITEMS.getEntries()) {
            if (!(ro.get() instanceof SpawnEggItem egg)) continue;
            p.setItemInHand(H, new ItemStack(egg));
            var r = p.useItemOn(H, new BlockPos(3, 63, 3), Direction.UP);
            var es = w.level.getEntities(p, p.getBoundingBox().inflate(20));
            System.out.println(ro.getId() + " " + r + " " + es.get(es.size()-1).getType() + " " + es.get(es.size()-1).getEncodeId()+ " " + p.getItemInHand(H));
        }
        // crucifix
        p.setItemInHand(H, new ItemStack(ModItems.CRUCIFIX.get()));
        System.out.println("use " + p.useItem(H) + " " + w.sanity().sanity() + " " + p.getItemInHand(H).getDamageValue() + " " + p.received);
        for (var e : w.level.getEntities(p, p.getBoundingBox().inflate(20))) System.out.println(e.getEncodeId() + " " + e.getDeltaMovement());
        System.out.println("again " + p.useItem(H) + " " + w.sanity().sanity());
        System.out.println(p.getItemInHand(H).getTooltipLines(Item.TooltipContext.EMPTY, p, TooltipFlag.NORMAL));
        // amulet
        p.setItemInHand(H, new ItemStack(ModItems.AMULET_OF_CLARITY.get()));
        System.out.println("amulet " + p.useItem(H) + " " + w.sanity().sanity() + " " + p.getActiveEffects());
        p.setItemInHand(H, new ItemStack(ModItems.MIRROR_OF_TRUTH.get()));
        System.out.println("mirror " + p.useItem(H) + " " + w.received("chat"));
        p.setItemInHand(H, new ItemStack(ModItems.BIBLE_OF_THE_KITTY.get()));
        System.out.println("bible " + p.useItem(H) + " " + w.sanity().sanity() + w.received("chat"));
        p.setItemInHand(H, new ItemStack(ModItems.SANITY_POTION.get(), 2));
        System.out.println("potion " + p.useItem(H) + " " + p.isUsingItem());
        w.tick(31); System.out.println(w.sanity().sanity()); w.tick(1);
        System.out.println("potion " + w.sanity().sanity() + " " + p.getItemInHand(H));
        p.setItemInHand(H, new ItemStack(ModItems.HALLUCINOGENIC_MUSHROOM.get(), 2));
        System.out.println("mush " + p.useItem(H) + " " + p.isUsingItem());
        w.tick(40);
        System.out.println("mush " + w.sanity().sanity() + " " + p.getItemInHand(H)+ " " + p.getActiveEffects());
        // portal
        var f = ModBlocks.CROSS_PORTAL_FRAME.get().defaultBlockState();
        for (int x = -1; x <= 2; x++) for (int y = 64; y <= 68; y++) if (x == -1 || x == 2 || y == 64 || y == 68) w.level.setBlock(new BlockPos(x, y, 2), f, 3);
        p.setItemInHand(H, new ItemStack(ModItems.PORTAL_IGNITER.get()));
        System.out.println("ign " + p.useItemOn(H, new BlockPos(0, 64, 2), Direction.UP) + " " + w.level.getBlockState(new BlockPos(0, 65, 2)).getBlock()+ " " + w.level.getBlockState(new BlockPos(1, 67, 2)).getBlock() + " " + p.getItemInHand(H).getDamageValue());
        p.setPos(0.5, 65, 2.5);
        w.tick(3);
        System.out.println("lvl " + p.level().dimension() + " " + p.position() + " " + p.level().getBlockState(new BlockPos(3, 64, 5)).getBlock());
        var tab = ModCreativeTab.KITTY_TAB.get();
        tab.buildContents(new CreativeModeTab.ItemDisplayParameters(false, null));
        System.out.println(tab.getDisplayName().getString() + " " + tab.getIconItem() + " " + tab.getDisplayItems().size() + " " + BuiltInRegistries.CREATIVE_MODE_TAB.getKey(tab));
        System.out.println(p.received);
    }
}

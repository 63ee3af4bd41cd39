/*
 * Exercises three of the mod's blocks and one block event, each on a fresh TestWorld. Blood is
 * checked two ways: two whisperers race toward Dev, one over blood and one over grass, and then
 * Dev stands on blood himself. Withered grass and the whispering torch are driven by calling their
 * random and animate ticks by hand, so the outcome does not wait on the level's own scheduling.
 * The cross test triggers its event through the command, as Dev would type it.
 */
package com.altevik.kitty.block;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import com.altevik.kitty.TestWorld;
import com.altevik.kitty.client.particle.GenericMistParticle;
import com.altevik.kitty.registry.ModBlocks;
import com.altevik.kitty.registry.ModEffects;
import com.altevik.kitty.registry.ModEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MoverType;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

class KittyBlocksTest {
    /**
     * Flag 3 updates neighbours and sends the change to clients, as a normal placement does.
     */
    static void set(TestWorld w, int x, int y, int z, BlockState s) { w.level.setBlock(new BlockPos(x, y, z), s, 3); }

    @Test
    void bloodSlowsLivingEntitiesAndBringsNauseaAndDespair() {
        TestWorld w = TestWorld.start();
        BlockState blood = ModBlocks.BLOOD_BLOCK.get().defaultBlockState();
        // The strip runs from x 2 to 13 at the height the spawned mobs stand in, so the mob at
        // 12.5 walks on blood almost all the way to Dev while the one at -11.5 walks on grass.
        for (int x = 2; x <= 13; x++) set(w, x, 64, 0, blood);
        Mob inBlood = w.spawn(ModEntities.WHISPERER.get(), 12.5, 0.5), onGrass = w.spawn(ModEntities.WHISPERER.get(), -11.5, 0.5);
        w.tick(20); // both chase Dev
        // Each value is how far its mob has come toward Dev in 20 ticks: the blood mob starts at
        // 12.5 and moves toward smaller x, and the grass mob starts at -11.5 and moves toward
        // larger x. Blood must cut the distance below 60 percent of the grass mob's.
        double slow = 12.5 - inBlood.getX(), fast = onGrass.getX() + 11.5;
        assertTrue(slow > 0 && slow < fast * 0.6, slow + " vs " + fast);

        inBlood.discard();
        onGrass.discard();
        set(w, 0, 64, 0, blood); // at Dev's feet
        // The effects come at random, so the loop ticks one at a time until nausea shows and gives
        // up after 3000 ticks, leaving the assert to fail.
        for (int i = 0; i < 3000 && !w.player.hasEffect(MobEffects.CONFUSION); i++) w.tick(1);
        assertTrue(w.player.hasEffect(MobEffects.CONFUSION));
        assertTrue(w.player.hasEffect(ModEffects.holder(ModEffects.DESPAIR)));
        // A player's client moves that player, so the slowdown holds on the client too.
        w.player.move(MoverType.SELF, Vec3.ZERO);
        // Passing the client level runs the block's contact logic as it would run on Dev's own
        // client.
        blood.entityInside(Minecraft.getInstance().level, BlockPos.ZERO, w.player);
        w.player.move(MoverType.SELF, new Vec3(1, 0, 0));
        // Dev stands at x 0.5, so ending at 0.9 means he covered only 0.4 of the requested one
        // block.
        assertEquals(0.9, w.player.getX(), 1e-9);
    }

    @Test
    void witheredGrassSpreadsToGrassAndRotsDirt() {
        TestWorld w = TestWorld.start();
        BlockState withered = ModBlocks.WITHERED_GRASS.get().defaultBlockState();
        BlockPos at = new BlockPos(0, 100, 0);
        w.level.setBlock(at, withered, 3);
        set(w, 0, 101, 0, Blocks.GRASS_BLOCK.defaultBlockState());
        set(w, 0, 99, 0, Blocks.DIRT.defaultBlockState());
        set(w, 1, 100, 0, Blocks.STONE.defaultBlockState());
        // Calling randomTick 8000 times directly makes a randomly chosen spread near certain,
        // without waiting for the level's own random ticks.
        for (int i = 0; i < 8000; i++) withered.randomTick(w.level, at, w.level.random);
        assertEquals(withered, w.level.getBlockState(at.above()));
        assertTrue(w.level.getBlockState(at.below()).is(ModBlocks.CORRUPTED_DIRT.get()));
        // The stone beside the grass must stay as it was.
        assertTrue(w.level.getBlockState(new BlockPos(1, 100, 0)).is(Blocks.STONE));
    }

    @Test
    void whisperingTorchShowsSmokeSoulFlameWhispersAndAFaintWhisperSound() {
        TestWorld w = TestWorld.start();
        BlockState torch = ModBlocks.WHISPERING_TORCH.get().defaultBlockState();
        BlockPos at = new BlockPos(2, 64, 0);
        w.level.setBlock(at, torch, 3);
        Minecraft mc = Minecraft.getInstance();
        ClientLevel client = mc.level;
        // The whisper sound plays only on some animate ticks, so the loop repeats until a sound
        // arrives or 20000 tries run out.
        for (int i = 0; i < 20000 && w.received("sound").isEmpty(); i++) torch.getBlock().animateTick(torch, client, at, client.random);
        assertEquals(List.of("kitty:whisper_1"), w.received("sound"));
        assertEquals(Set.of("SmokeParticle", "FlameParticle", "GenericMistParticle"), mc.particleEngine.getParticles().stream()
                .map(p -> p.getClass().getSimpleName()).collect(Collectors.toSet()));
        // the mist rises
        Particle mist = mc.particleEngine.getParticles().stream().filter(p -> p instanceof GenericMistParticle).findFirst().orElseThrow();
        double y = mist.getPos().y;
        w.tick(10);
        // Ten server ticks must lift the mist more than 0.4 blocks, so w.tick advances client
        // particles as well.
        assertTrue(mist.getPos().y > y + 0.4, mist.toString());
    }

    @Test
    void crossesPlacedByBlockEventsKeepTheirFacing() {
        TestWorld w = TestWorld.start();
        int idx = TestWorld.index("place_cobblestone_cross");
        Set<Direction> facings = new HashSet<>();
        int crosses = 0;
        // crosses is recounted from zero on each pass, so it is the total standing in the 25 by 25
        // by 20 box rather than the count from one trigger. The loop stops at 16 crosses or after
        // 100 triggers.
        for (int t = 0; t < 100 && crosses < 16; t++) {
            assertEquals(1, w.run("kitty event trigger Dev " + idx));
            crosses = 0;
            for (int x = -12; x <= 12; x++) for (int z = -12; z <= 12; z++) for (int y = 50; y < 70; y++) {
                BlockState s = w.level.getBlockState(new BlockPos(x, y, z));
                if (s.is(ModBlocks.COBBLESTONE_CROSS.get())) { crosses++; facings.add(s.getValue(CobblestoneCrossBlock.FACING)); }
            }
        }
        assertTrue(crosses >= 16);
        assertTrue(facings.size() > 1, facings.toString());
    }
}

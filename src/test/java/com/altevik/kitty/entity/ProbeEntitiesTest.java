package com.altevik.kitty.entity;

import com.altevik.kitty.TestWorld;
import com.altevik.kitty.registry.ModEntities;
import com.altevik.kitty.registry.ModDimensions;
import net.minecraft.world.entity.*;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class ProbeEntitiesTest {
    @Test
    void probe() throws Exception {
        TestWorld w = TestWorld.start();
        for (var f : ModEntities.class.getFields()) {
            if (f.getType() != RegistryObject.class) continue;
            EntityType<?> t = (EntityType<?>) ((RegistryObject<?>) f.get(null)).get();
            try {
                Entity e = t.create(w.level);
                e.moveTo(3.5, 64, 0.5);
                System.out.println(f.getName() + " " + e.getEncodeId() + " add=" + w.level.addFreshEntity(e) + " " + (e instanceof LivingEntity l ? l.getHealth() : -1));
            } catch (Throwable x) { System.out.println(f.getName() + " FAIL " + x); }
        }
        System.out.println("sanity " + w.sanity().sanity());
        w.tick(300);
        System.out.println("sanity " + w.sanity().sanity() + " pos " + w.player.position() + " " + w.player.level().dimension() + " hp " + w.player.getHealth());
        System.out.println(w.received("sound"));
        System.out.println(w.player.getActiveEffects());
    }
}

// Stand-in for Minecraft's Player (the host is not available here): profile, inventory, cooldowns, food, experience, and the list of what the player receives.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    /** Stand-in: everything this player receives (chat, action bar, sounds, packets, mod messages), in order. */
    public final List<Received> received = new ArrayList<>();
    private final GameProfile gameProfile;
    private final Inventory inventory = new Inventory(this);
    private final ItemCooldowns cooldowns = new ItemCooldowns();
    protected FoodData foodData = new FoodData();
    public int totalExperience;

    public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
        super(EntityType.PLAYER, level);
        this.gameProfile = gameProfile;
        setUUID(gameProfile.getId());
        moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0);
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Vanilla players also start with attack speed and luck, which this stub lacks.
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0)
                .add(Attributes.MOVEMENT_SPEED, 0.1);
    }

    /** Stand-in: one thing the player received; prints as "kind: text". */
    public record Received(String kind, Object what) {
        @Override public String toString() { return kind + ": " + (what instanceof Component c ? c.getString() : String.valueOf(what)); }
    }
    /** Stand-in: keeps what reached this player. */
    public void receive(String kind, Object what) { received.add(new Received(kind, what)); }

    public GameProfile getGameProfile() { return gameProfile; }
    @Override public Component getName() { return Component.literal(gameProfile.getName()); }
    public Inventory getInventory() { return inventory; }
    public ItemCooldowns getCooldowns() { return cooldowns; }
    public FoodData getFoodData() { return foodData; }
    public abstract boolean isCreative();
    @Override public abstract boolean isSpectator();
    @Override public boolean hasInfiniteMaterials() { return isCreative(); }
    @Override public boolean canBeSeenAsEnemy() { return !isCreative() && super.canBeSeenAsEnemy(); }
    @Override public int getDimensionChangingDelay() { return 10; }
    @Override public SoundSource getSoundSource() { return SoundSource.PLAYERS; }

    public void displayClientMessage(Component message, boolean actionBar) {}

    /** Creative and spectator players take no damage. */
    @Override public boolean hurt(DamageSource source, float amount) {
        // This blocks every hit on a creative player, even the void and /kill damage that vanilla
        // still applies.
        if (isCreative() || isSpectator()) return false;
        return super.hurt(source, amount);
    }
    /** A dead player stays in its level (health 0) until it respawns. */
    @Override public void die(DamageSource source) { dead = true; }

    public boolean canEat(boolean canAlwaysEat) { return isCreative() || canAlwaysEat || foodData.needsFood(); }
    @Override public ItemStack eat(Level level, ItemStack stack, FoodProperties food) {
        foodData.eat(food);
        return super.eat(level, stack, food);
    }

    // experience: only the total is kept
    public void giveExperiencePoints(int xp) {
        totalExperience = (int) Math.max(0, Math.min((long) totalExperience + xp, Integer.MAX_VALUE));
    }

    /** Drops the stack in front of the player as an item entity in its level. */
    public ItemEntity drop(ItemStack stack, boolean dropAround, boolean includeThrowerName) {
        if (stack.isEmpty()) return null;
        // Both flags are ignored and the item gets no motion or pickup delay; vanilla throws or
        // scatters it and blocks pickup for 40 ticks.
        ItemEntity item = new ItemEntity(level(), getX(), getY() + 1.3, getZ(), stack);
        level().addFreshEntity(item);
        return item;
    }

    @Override public ItemStack getItemBySlot(EquipmentSlot slot) {
        return switch (slot.getType()) {
            case HAND -> slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : inventory.offhand.get(0);
            case HUMANOID_ARMOR -> inventory.armor.get(slot.getIndex());
            case ANIMAL_ARMOR -> ItemStack.EMPTY;
        };
    }
    @Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        switch (slot.getType()) {
            case HAND -> { if (slot == EquipmentSlot.MAINHAND) inventory.setItem(inventory.selected, stack); else inventory.offhand.set(0, stack); }
            case HUMANOID_ARMOR -> inventory.armor.set(slot.getIndex(), stack);
            case ANIMAL_ARMOR -> {}
        }
    }

    @Override public void tick() {
        super.tick();
        cooldowns.tick();
    }
    @Override public void aiStep() {
        super.aiStep();
        inventory.tick();
    }
}

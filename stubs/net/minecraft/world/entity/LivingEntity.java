// Stand-in for Minecraft's LivingEntity (the host is not available here): health from attributes, damage and death, effects that tick down, item use.
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Health is taken from the MAX_HEALTH default attribute, effects tick down only on the server, and
 * item use finishes when its countdown reaches zero; unlike Minecraft, there is no armour, no hurt
 * cooldown and no loot on death.
 */
public abstract class LivingEntity extends Entity {
    private final AttributeMap attributes;
    private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
    private float health;
    protected boolean dead;
    protected ItemStack useItem = ItemStack.EMPTY;
    protected int useItemRemaining;
    private InteractionHand usedHand = InteractionHand.MAIN_HAND;
    private DamageSource lastDamageSource;

    @SuppressWarnings("unchecked")
    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        attributes = new AttributeMap(DefaultAttributes.getSupplier(type));
        health = getMaxHealth();
    }

    public static AttributeSupplier.Builder createLivingAttributes() {
        return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.MOVEMENT_SPEED);
    }

    // attributes and health
    public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }
    public float getHealth() { return health; }
    public float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
    public void setHealth(float h) { health = Math.max(0, Math.min(h, getMaxHealth())); }
    public boolean isDeadOrDying() { return getHealth() <= 0; }
    @Override public boolean isAlive() { return !isRemoved() && getHealth() > 0; }
    public DamageSource getLastDamageSource() { return lastDamageSource; }

    /** Takes the amount off the health; at 0 the entity dies. */
    @Override
    public boolean hurt(DamageSource source, float amount) {
        // Unlike Minecraft, the full amount comes off at once: armour, resistance and the
        // invulnerability time after a hit are not applied, so two hits in one tick both land.
        if (isInvulnerable() || isRemoved() || isDeadOrDying() || level().isClientSide) return false;
        lastDamageSource = source;
        setHealth(getHealth() - amount);
        if (isDeadOrDying()) {
            playSound(getDeathSound(), 1, getVoicePitch());
            die(source);
        } else {
            playSound(getHurtSound(source), 1, getVoicePitch());
        }
        return true;
    }
    /** Marks the entity dead; a non-player leaves its level. */
    public void die(DamageSource source) {
        // The entity is removed at once, whereas Minecraft keeps a dying entity for its 20-tick
        // death animation and drops its loot first.
        if (dead) return;
        dead = true;
        remove(RemovalReason.KILLED);
    }
    protected SoundEvent getHurtSound(DamageSource source) { return null; }
    protected SoundEvent getDeathSound() { return null; }
    public float getVoicePitch() { return (random.nextFloat() - random.nextFloat()) * 0.2f + 1.0f; }

    public boolean canAttack(LivingEntity target) { return target.canBeSeenAsEnemy(); }
    public boolean canBeSeenAsEnemy() { return !isInvulnerable() && !isSpectator() && isAlive(); }

    // effects: a map by effect holder, ticked down each tick
    public boolean addEffect(MobEffectInstance effect) { return addEffect(effect, null); }
    public boolean addEffect(MobEffectInstance effect, Entity source) {
        Holder<MobEffect> key = keyOf(effect.getEffect());
        MobEffectInstance old = key == null ? null : activeEffects.get(key);
        if (old == null) {
            activeEffects.put(effect.getEffect(), effect);
            effect.getEffect().value().onEffectStarted(this, effect.getAmplifier());
            return true;
        }
        return old.update(effect);
    }
    public boolean hasEffect(Holder<MobEffect> effect) { return keyOf(effect) != null; }
    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        Holder<MobEffect> key = keyOf(effect);
        return key == null ? null : activeEffects.get(key);
    }
    public boolean removeEffect(Holder<MobEffect> effect) {
        Holder<MobEffect> key = keyOf(effect);
        return key != null && activeEffects.remove(key) != null;
    }
    public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap() { return activeEffects; }
    /** Holders of one effect may be different objects (registry reference, direct); they match by value. */
    private Holder<MobEffect> keyOf(Holder<MobEffect> effect) {
        for (Holder<MobEffect> k : activeEffects.keySet()) if (k.value() == effect.value()) return k;
        return null;
    }
    protected void tickEffects() {
        activeEffects.values().removeIf(e -> !e.tick(this, () -> {}));
    }

    // equipment and item use
    public abstract ItemStack getItemBySlot(EquipmentSlot slot);
    public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);
    public static EquipmentSlot getSlotForHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(getSlotForHand(hand)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(getSlotForHand(hand), stack); }
    public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
    public boolean hasInfiniteMaterials() { return false; }

    public boolean isUsingItem() { return !useItem.isEmpty(); }
    /** Starts using the stack in that hand; after its use duration the item's finishUsingItem runs. */
    public void startUsingItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        if (!stack.isEmpty() && !isUsingItem()) {
            useItem = stack;
            useItemRemaining = stack.getUseDuration(this);
            usedHand = hand;
        }
    }
    public void stopUsingItem() { useItem = ItemStack.EMPTY; useItemRemaining = 0; }
    protected void updatingUsingItem() {
        if (!isUsingItem()) return;
        if (getItemInHand(usedHand) != useItem) { stopUsingItem(); return; }
        if (--useItemRemaining <= 0 && !level().isClientSide) completeUsingItem();
    }
    protected void completeUsingItem() {
        InteractionHand hand = usedHand;
        ItemStack result = useItem.finishUsingItem(level(), this);
        if (result != useItem) setItemInHand(hand, result);
        stopUsingItem();
    }
    /** Eating: the stack shrinks by one (not for creative players). */
    public ItemStack eat(Level level, ItemStack stack, FoodProperties food) {
        stack.consume(1, this);
        return stack;
    }

    @Override
    public void baseTick() {
        super.baseTick();
        if (!level().isClientSide) tickEffects();
    }
    @Override
    public void tick() {
        super.tick();
        updatingUsingItem();
        if (!isRemoved()) aiStep();
    }
    public void aiStep() {
        if (!level().isClientSide) serverAiStep();
    }
    protected void serverAiStep() {}
}

// Stand-in for Minecraft's Inventory (the host is not available here): 36 main slots (0-8 hotbar), 4 armour slots, 1 offhand slot of live stacks.
package net.minecraft.world.entity.player;

import java.util.Arrays;
import java.util.List;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class Inventory {
    public static final int INVENTORY_SIZE = 36;
    public final List<ItemStack> items = slots(INVENTORY_SIZE);
    public final List<ItemStack> armor = slots(4);
    public final List<ItemStack> offhand = slots(1);
    private final List<List<ItemStack>> compartments = List.of(items, armor, offhand);
    public final Player player;
    public int selected;

    public Inventory(Player player) { this.player = player; }

    private static List<ItemStack> slots(int n) {
        ItemStack[] a = new ItemStack[n];
        Arrays.fill(a, ItemStack.EMPTY);
        return Arrays.asList(a);
    }
    public static boolean isHotbarSlot(int slot) { return slot >= 0 && slot < 9; }

    public int getContainerSize() { return items.size() + armor.size() + offhand.size(); }
    public ItemStack getSelected() { return isHotbarSlot(selected) ? items.get(selected) : ItemStack.EMPTY; }
    public ItemStack getItem(int slot) {
        for (List<ItemStack> c : compartments) {
            if (slot < c.size()) return c.get(slot);
            slot -= c.size();
        }
        return ItemStack.EMPTY;
    }
    public void setItem(int slot, ItemStack stack) {
        for (List<ItemStack> c : compartments) {
            if (slot < c.size()) { c.set(slot, stack); return; }
            slot -= c.size();
        }
    }
    public int countItem(Item item) {
        return compartments.stream().flatMap(List::stream).filter(s -> s.is(item)).mapToInt(ItemStack::getCount).sum();
    }
    public int getFreeSlot() {
        for (int i = 0; i < items.size(); i++) if (items.get(i).isEmpty()) return i;
        return -1;
    }
    public void clearContent() { compartments.forEach(c -> c.replaceAll(s -> ItemStack.EMPTY)); }

    /** Puts the stack in: first onto matching stacks (selected, offhand, main), then into free main slots. The stack shrinks by what went in; true if all of it did. */
    public boolean add(ItemStack stack) {
        if (stack.isEmpty()) return false;
        if (stack.isStackable()) {
            int[] order = new int[items.size() + 2];
            order[0] = selected;
            order[1] = INVENTORY_SIZE + 4;
            for (int i = 0; i < items.size(); i++) order[i + 2] = i;
            for (int slot : order) {
                ItemStack s = getItem(slot);
                if (stack.isEmpty()) break;
                if (!s.isEmpty() && ItemStack.isSameItemSameComponents(s, stack) && s.getCount() < s.getMaxStackSize()) {
                    int n = Math.min(stack.getCount(), s.getMaxStackSize() - s.getCount());
                    s.grow(n);
                    stack.shrink(n);
                }
            }
        }
        while (!stack.isEmpty()) {
            int free = getFreeSlot();
            // When the inventory is full, this returns false and leaves the rest in the stack,
            // even for a creative player; vanilla lets a creative player absorb it all.
            if (free < 0) return false;
            items.set(free, stack.split(Math.min(stack.getCount(), stack.getMaxStackSize())));
        }
        return true;
    }

    /** Each stack's inventoryTick, as the player ticks. */
    public void tick() {
        for (List<ItemStack> c : compartments) {
            for (int i = 0; i < c.size(); i++) {
                // Only the main list gets the selected flag here; vanilla passes selected == i for
                // every list, so an armour slot i can get true too.
                if (!c.get(i).isEmpty()) c.get(i).inventoryTick(player.level(), player, i, selected == i && c == items);
            }
        }
    }
}

/*
 * Immutable pair of a menu item type and a section kind, used as a value object whose equality,
 * hash and text form depend only on those two fields.
 */
package app.date;

public final class MenuEntry {

    public final MenuItemType item;

    public final SectionKind group;

    public MenuEntry(MenuItemType menuItemType, SectionKind sectionKind) {
        this.item = menuItemType;
        this.group = sectionKind;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MenuEntry)) {
            return false;
        }
        MenuEntry menuEntry = (MenuEntry) other;
        // Both fields are compared by reference, so equal entries must hold the same constant
        // objects.
        return this.item == menuEntry.item && this.group == menuEntry.group;
    }

    public final int hashCode() {
        // The group hash plus 31 times the item hash, so swapping fields changes the result.
        return this.group.hashCode() + (this.item.hashCode() * 31);
    }

    public final String toString() {
        return "MenuEntry(item=" + this.item + ", group=" + this.group + ")";
    }
}

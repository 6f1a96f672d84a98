/*
 * Builds written book stacks from a title and a page count. Each page is a translation key whose
 * argument is the author's name. The pageKey method derives the key for any page number.
 */
package com.cytevia.cavegame.content.lore;

import java.util.List;
import java.util.Locale;
import java.util.stream.IntStream;

import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.network.Filterable;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.WrittenBookContent;

/**
 * The written books of the Alpha world; their pages are translated texts, the last journal page signed with the author's name.
 */
public enum AlphaBook {
    JOURNAL("Journal", 14),
    TORN_PAGE("Torn Page", 3);

    /**
     * Generation 0 marks the book as an original rather than a copy.
     */
    private static final int ORIGINAL = 0;

    private final String title;
    private final int pages;

    AlphaBook(String title, int pages) {
        this.title = title;
        this.pages = pages;
    }

    public ItemStack stack(String author) {
        // Pages are numbered 1 up to the page count inclusive. JOURNAL yields 14 pages, with keys
        // running from book.cavegame.journal.page.1 to .page.14. Every page receives the author as
        // its translation argument.
        List<Filterable<Component>> pages = IntStream.rangeClosed(1, this.pages)
                .mapToObj(page -> Filterable.<Component>passThrough(Component.translatable(this.pageKey(page), author)))
                .toList();
        ItemStack stack = new ItemStack(Items.WRITTEN_BOOK);
        stack.set(DataComponents.WRITTEN_BOOK_CONTENT,
                new WrittenBookContent(Filterable.passThrough(this.title), author, ORIGINAL, pages, true));
        return stack;
    }

    /** Language key of the 1-based {@code page}. */
    public String pageKey(int page) {
        return "book.cavegame." + this.name().toLowerCase(Locale.ROOT) + ".page." + page;
    }
}

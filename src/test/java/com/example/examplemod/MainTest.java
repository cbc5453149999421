/*
 * Tests the contract mod end to end. loadMod runs the loader once for the whole class and keeps
 * what it printed to standard error for the loading test. Each test then gets a fresh player named
 * Steve as the client's player, with no screen open. Most steps go through Main.act, which reads
 * the inventory and open screen from the shared Minecraft instance. The checks read back screen
 * titles, slot contents and counts, item tags, and the text a render records.
 */
package com.example.examplemod;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Loads the mod through the stand-in client's loader, then acts as the player does. */
class MainTest {
    /**
     * Red as GuiGraphics.Text prints it, "x,y #AARRGGBB text", so a failure message matches
     * wherever it is drawn.
     */
    private static final String RED = "#FFAA3A3A ";
    /**
     * Everything printed to standard error while the mod loaded. It is filled once by loadMod and
     * read only by the loading test.
     */
    private static String log;
    /**
     * The single client instance that Main.act reads, so setting its player and screen here is how
     * each test steers the actions.
     */
    private final Minecraft minecraft = Minecraft.m_91087_();
    private LocalPlayer player;
    private Inventory inv;

    @BeforeAll
    static void loadMod() throws Exception {
        PrintStream err = System.err;
        ByteArrayOutputStream logged = new ByteArrayOutputStream();
        System.setErr(new PrintStream(logged, true, UTF_8));
        try {
            Main.load("com.example.examplemod.main");
        } finally {
            System.setErr(err);
        }
        log = logged.toString(UTF_8);
    }

    @BeforeEach
    void newPlayer() {
        // A new player each time keeps items from one test out of the next.
        player = new LocalPlayer("Steve");
        inv = player.m_150109_();
        minecraft.f_91074_ = player;
        // Closes any screen an earlier test left open on the shared instance.
        minecraft.m_91152_(null);
    }

    private String screen() {
        return minecraft.f_91080_ == null ? "none" : minecraft.f_91080_.getTitle().getString();
    }

    /**
     * Builds a signed contract as the tests need it: a filled-contract item whose tag holds the
     * type, three fields and owner Steve.
     */
    private static ItemStack contract(String type, String f1, String f2, String f3) {
        CompoundTag tag = new CompoundTag();
        tag.m_128359_("ContractType", type);
        tag.m_128359_("Field1", f1);
        tag.m_128359_("Field2", f2);
        tag.m_128359_("Field3", f3);
        tag.m_128359_("Owner", "Steve");
        ItemStack stack = main.FILLED_CONTRACT.get().m_7968_();
        stack.m_41751_(tag);
        return stack;
    }

    @Test
    void loadingRunsTheListenersAndRegistersEverything() {
        assertTrue(log.contains("Smart Contract mod loaded!"), log);
        assertTrue(log.contains("Smart Contract client setup complete"), log);
        assertTrue(log.contains("Smart Contract server starting"), log);
        assertSame(main.BLANK_CONTRACT.get(), ForgeRegistries.ITEMS.getValue("examplemod:blank_contract"));
        assertSame(main.FILLED_CONTRACT.get(), ForgeRegistries.ITEMS.getValue("examplemod:filled_contract"));
        assertSame(main.CONTRACT_MENU.get(), ForgeRegistries.MENU_TYPES.getValue("examplemod:contract_menu"));
        assertEquals("tab Smart Contracts, icon examplemod:blank_contract: "
                + "examplemod:blank_contract, examplemod:filled_contract", Main.act("tab"));
    }

    @Test
    void usingAContractOpensItsScreenForTheLocalPlayerOnTheClientOnly() {
        Main.act("give examplemod:blank_contract");
        Main.act("give examplemod:filled_contract");
        // The blank went to slot 0 and the filled contract to slot 1, so "use 0" holds the blank.
        assertEquals("use: SUCCESS", Main.act("use 0"));
        assertInstanceOf(main.ContractSelectionScreen.class, minecraft.f_91080_);
        Main.act("use 1");
        assertInstanceOf(main.ContractViewScreen.class, minecraft.f_91080_);

        minecraft.m_91152_(null);
        // This is not the client level, so no screen opens even for the local player.
        main.BLANK_CONTRACT.get().m_7203_(new Level(false), player, InteractionHand.MAIN_HAND);
        Player other = new Player("Alex");
        other.m_150109_().m_6836_(0, main.BLANK_CONTRACT.get().m_7968_());
        // This is the client level, but Alex is not the client's own player, so still no screen
        // opens.
        main.BLANK_CONTRACT.get().m_7203_(new Level(true), other, InteractionHand.MAIN_HAND);
        assertNull(minecraft.f_91080_);
    }

    @Test
    void choosingATypeWithABlankContractOpensItsFormAndTakesNoPaper() {
        Main.act("give examplemod:blank_contract");
        Main.act("give paper 3");
        Main.act("use");
        Main.act("click Partnership");
        assertEquals("Partnership Contract", screen());
        // The paper given after the blank sits in slot 1 and keeps all 3.
        assertEquals(3, inv.m_8020_(1).m_41613_());
    }

    @Test
    void choosingATypeWithoutBlankAndTooLittlePaperShowsTheCountUntilItsTicksRunOut() {
        inv.m_6836_(4, new ItemStack(Items.f_42516_, 1));
        // There is no blank anywhere and the stack is empty, so choosing a type costs paper, and 1
        // is too few.
        minecraft.m_91152_(new main.ContractSelectionScreen(ItemStack.f_41583_));
        Main.act("click Loan");
        assertEquals("Select Contract Type", screen());
        assertEquals(1, inv.m_8020_(4).m_41613_());
        String message = RED + "✗ Need 2 Paper! (You have 1)";
        assertTrue(Main.act("render").contains(message));
        // The message lasts 120 ticks: it is still drawn after 119 and gone after the 120th.
        Main.act("tick 119");
        assertTrue(Main.act("render").contains(message));
        Main.act("tick");
        assertFalse(Main.act("render").contains("Need 2 Paper"));
        // 256 is the key code Screen closes on.
        Main.act("key 256");
        assertNull(minecraft.f_91080_);
    }

    @Test
    void choosingATypeWithoutBlankTakesTwoPaperAcrossStacksForANewBlank() {
        inv.m_6836_(2, new ItemStack(Items.f_42516_, 1));
        inv.m_6836_(7, new ItemStack(Items.f_42516_, 5));
        minecraft.m_91152_(new main.ContractSelectionScreen(ItemStack.f_41583_));
        Main.act("click Company");
        assertEquals("Company Contract", screen());
        // 2 paper are taken across stacks: the 1 in slot 2 goes, then 1 of the 5 in slot 7,
        // leaving 4. The new blank takes the empty slot 0.
        assertEquals(0, inv.m_8020_(2).m_41613_());
        assertEquals(4, inv.m_8020_(7).m_41613_());
        assertTrue(inv.m_8020_(0).m_150930_(main.BLANK_CONTRACT.get()));
    }

    @Test
    void formDrawsTheFieldLabelsOfItsType() {
        Map.of("loan", "Borrower|Loan Amount|Repayment Terms",
                "debt", "Debtor|Creditor|Debt Amount",
                "partnership", "Partner|Contribution %|Duration & Profit Share",
                "company", "Company Name|Shareholders|Initial Capital",
                "barter", "Key 1|Key 2|Key 3").forEach((type, labels) -> {
                    minecraft.m_91152_(new main.ContractScreen(Component.m_237113_(type), type));
                    String drawn = Main.act("render");
                    for (String label : labels.split("\\|")) {
                        // The newline makes the label a whole drawn string, in the label colour.
                        assertTrue(drawn.contains("#FFA0B0C8 " + label + "\n"), type + ": " + drawn);
                    }
                });
    }

    @Test
    void signingFillsTheFirstBlankContractsSlotOrAddsTheContract() {
        Main.act("give paper");
        Main.act("give examplemod:blank_contract");
        Main.act("use 1");
        Main.act("click Debt");
        Main.act("type 1 Bob");
        Main.act("type 2 Alice");
        // The split keeps everything after the box number, so the third field is "40 gold".
        Main.act("type 3 40 gold");
        Main.act("click Sign");
        assertNull(minecraft.f_91080_);
        // The blank in the held slot became the filled contract in place.
        assertTrue(inv.m_8020_(1).m_150930_(main.FILLED_CONTRACT.get()));
        CompoundTag tag = inv.m_8020_(1).m_41783_();
        assertEquals(List.of("debt", "Bob", "Alice", "40 gold", "Steve"), List.of(tag.m_128461_("ContractType"),
                tag.m_128461_("Field1"), tag.m_128461_("Field2"), tag.m_128461_("Field3"), tag.m_128461_("Owner")));

        minecraft.m_91152_(new main.ContractScreen(Component.m_237113_("Loan"), "loan"));
        // No blank is left, so signing adds a new filled contract in the first empty slot, 2.
        Main.act("click Sign");
        assertEquals("loan", inv.m_8020_(2).m_41783_().m_128461_("ContractType"));

        // With a stack of 2 blanks, signing takes one and leaves 1, and the filled contract lands
        // in slot 4.
        inv.m_6836_(3, new ItemStack(main.BLANK_CONTRACT.get(), 2));
        minecraft.m_91152_(new main.ContractScreen(Component.m_237113_("Company"), "company"));
        Main.act("click Sign");
        assertTrue(inv.m_8020_(3).m_150930_(main.BLANK_CONTRACT.get()));
        assertEquals(1, inv.m_8020_(3).m_41613_());
        assertTrue(inv.m_8020_(4).m_150930_(main.FILLED_CONTRACT.get()));
    }

    @Test
    void cancelAndEscapeCloseTheFormUnsigned() {
        Main.act("give examplemod:blank_contract");
        for (String close : List.of("click Cancel", "key 256")) {
            Main.act("use");
            Main.act("click Loan");
            Main.act("type 1 Bob");
            Main.act(close);
            assertNull(minecraft.f_91080_);
            assertTrue(inv.m_8020_(0).m_150930_(main.BLANK_CONTRACT.get()));
            // No tag means the blank was never signed.
            assertNull(inv.m_8020_(0).m_41783_());
        }
    }

    @Test
    void viewerDrawsTheContractWithDebtLabels() {
        // Field2 is empty, and the viewer shows it as a dash after Creditor.
        inv.m_6836_(0, contract("debt", "Bob", "", "40 gold"));
        Main.act("use");
        String drawn = Main.act("render");
        for (String text : List.of("Debt Contract", "Debtor:", "Bob", "Creditor:", "—", "Debt Amount:", "40 gold",
                "Signed by", "Steve")) {
            assertTrue(drawn.contains(" " + text + "\n"), text + " in " + drawn);
        }
        Main.act("key 256");
        assertNull(minecraft.f_91080_);
    }

    @Test
    void copyingTakesTwoPaperOrSaysHowMuchThereIs() {
        inv.m_6836_(0, contract("loan", "Bob", "100", "weekly"));
        Main.act("give paper");
        Main.act("use");
        Main.act("click Copy");
        // One paper is not enough. The message counts it, the paper stays, and slot 2 stays empty.
        assertTrue(Main.act("render").contains(RED + "✗ Need 2 Paper! (Have 1)"));
        assertEquals(1, inv.m_8020_(1).m_41613_());
        assertTrue(inv.m_8020_(2).isEmpty());

        Main.act("give paper");
        // With 2 paper stacked in slot 1, the copy uses both and lands in the freed slot 1.
        Main.act("click Copy");
        assertTrue(Main.act("render").contains("#FF5D7A3C ✓ Copied! (Used 2 Paper)"));
        ItemStack copy = inv.m_8020_(1);
        assertTrue(copy.m_150930_(main.FILLED_CONTRACT.get()));
        assertEquals("Copied", copy.m_41783_().m_128461_("CopyInfo"));
        assertEquals("Bob", copy.m_41783_().m_128461_("Field1"));
        // The original gets no CopyInfo; m_128461_ gives "" for a missing key.
        assertEquals("", inv.m_8020_(0).m_41783_().m_128461_("CopyInfo"));

        Main.act("give paper 2");
        Main.act("click Copy");
        Main.act("use 1");
        Main.act("give paper 2");
        Main.act("click Copy");
        // Two more copies, the last made while viewing a copy, stack with the first: 1 + 1 + 1 =
        // 3.
        assertEquals(3, inv.m_8020_(1).m_41613_());
    }

    @Test
    void menuTypeBuildsAContractMenuFromABufferHoldingAStackThenAType() {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeItem(contract("company", "Acme", "", ""));
        // Values are read back in write order: the stack first, then the type.
        buf.writeUtf("company");
        main.ContractMenu menu = main.CONTRACT_MENU.get().create(5, inv, buf);
        assertSame(main.CONTRACT_MENU.get(), menu.getType());
        assertEquals("company", menu.getContractType());
        assertEquals("Acme", menu.getContractStack().m_41783_().m_128461_("Field1"));
        // The constructor without a type gives "loan" for an empty stack.
        assertEquals("loan", new main.ContractMenu(6, inv, ItemStack.f_41583_).getContractType());
    }
}

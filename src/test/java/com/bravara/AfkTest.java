package com.bravara;

import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import net.minecraft.class_2168;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

// The mod loads once a run and keeps static state, so each test has its own players.
class AfkTest {
    private final MinecraftServer server = new MinecraftServer();

    /**
     * Declares the checked Exception that the server field's constructor can throw.
     */
    AfkTest() throws Exception {
    }

    private String run(String... lines) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed));
        for (String line : lines) {
            server.run(line);
        }
        System.setOut(out);
        return printed.toString();
    }

    @Test
    void afkSwitchesToSpectatorAndBack() {
        assertEquals("[Ann] You are now AFK.\nAnn spectator 0.0 64.0 0.0\n",
                run("join Ann", "mode Ann creative", "tick 700", "Ann /afk", "list"));
        assertEquals("[Ann] You are no longer AFK.\nAnn creative 0.0 64.0 0.0\n", run("tick 600", "Ann /afk", "list"));
    }

    @Test
    void afkRefusedAfterToggleHitOrInSpectator() {
        assertEquals("[Di] You are already in spectator mode.\n", run("join Di", "mode Di spectator", "tick 700", "Di /afk"));
        // Only the end is checked: 20 ticks after Bo's second toggle, the wait shown is 29
        // seconds.
        assertTrue(run("join Bo", "Bo /afk", "tick 600", "Bo /afk", "tick 20", "Bo /afk")
                .endsWith("\n[Bo] You toggled AFK recently: wait 29 seconds.\n"));
        assertEquals("[Cy] You were hit recently: wait 29 seconds before going AFK.\n", run("join Cy", "hurt Cy", "tick 10", "Cy /afk"));
        assertEquals("[Cy] You are now AFK.\n", run("tick 599", "Cy /afk"));
    }

    @Test
    void idlePlayerIsWarnedThenAfkAtThreeMinutes() {
        assertEquals("", run("join Ed", "tick 2999"));
        // Tick 3,000 is 150 seconds idle, which is 30 seconds before AFK at tick 3,600.
        assertEquals("[Ed] You will be AFK in 30 seconds unless you use or hit a block.\n", run("tick"));
        String countdown = "";
        for (int seconds = 10; seconds > 0; seconds--) {
            countdown += "[Ed] Seconds left before AFK: " + seconds + "\n";
        }
        assertEquals(countdown, run("tick 599"));
        assertEquals("[Ed] You are now AFK.\n", run("tick"));
        assertEquals("[Ed] You are no longer AFK.\n", run("tick 600", "Ed /afk", "tick 2999"));
    }

    @Test
    void usingOrHittingBlockRestartsIdleTime() {
        assertEquals("", run("join Fi", "tick 2000", "use Fi", "tick 2000", "attack Fi", "tick 2999"));
        assertTrue(run("tick").contains("AFK in 30"));
    }

    @Test
    void afkPlayerHeldInPlace() {
        run("join Gus", "tick 700", "Gus /afk");
        // A 0.05 drift is left alone; at 0.15 the player is put back on the spot and told on the
        // action bar.
        assertEquals("Gus spectator 0.05 64.0 0.0\n", run("move Gus 0.05 0 0", "tick", "list"));
        assertEquals("[Gus actionbar] You are AFK: type /afk to come back.\nGus spectator 0.0 64.0 0.0\n",
                run("move Gus 0.1 0 0", "tick", "list"));
    }

    @Test
    void afkNameForOperatorsAndConsoleOnly() {
        assertEquals("[Hal] You are now AFK.\n[Op] Toggled AFK for Hal\n", run("join Hal", "join Op op", "tick 700", "Op /afk Hal"));
        assertEquals("[Hal] You are no longer AFK.\n[Server] Toggled AFK for Hal\n", run("tick 600", "/afk Hal"));
        // Hal has permission level 0, so the name argument is skipped and the line fails as
        // unknown.
        assertEquals("[Op] Player not found: Nobody\n[Hal] Unknown or incomplete command\n", run("Op /afk Nobody", "Hal /afk Op"));
        assertEquals(0, server.execute(new class_2168(server, null), "afk"));
    }

    @Test
    void leavingEndsAfk() {
        run("join Ivy", "tick 700", "Ivy /afk");
        var ivy = server.method_3760().method_14566("Ivy");
        run("leave Ivy");
        // ivy is fetched before leave drops her from the list; leaving has set her back to
        // survival.
        assertEquals("survival", ivy.field_13974.method_14257().id);
    }
}

/*
 * Runs the program's main entry on a daemon thread and drives it end to end by finding each newly
 * shown dialog, reading its title, labels, field texts and buttons, optionally typing into its
 * field and clicking a named button. Each test replays one session: the start dialog, building the
 * string list, three dialogs whose defaults hold "#####", confirming generation and reading the
 * result. It then checks that the thread ended and what files landed in the temporary folder. The
 * static string list is cleared before each start, and the static last dialog stops an answered
 * dialog from being answered again.
 */
package com.dalvatro.jframe;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.dalvatro.main.Main;

/** Starts the program as a user does and answers its real dialogs. */
class MainPromptTest {

    /**
     * This is a fresh folder for each test; generated files are written here and counted or read
     * afterwards.
     */
    @TempDir
    File dir;

    /**
     * The daemon flag means a program left waiting on a dialog after a failed test does not keep
     * the JVM alive.
     */
    Thread program;

    /**
     * This is static, so it carries across calls: a dialog still showing after its click is
     * skipped until a different one appears.
     */
    static JDialog last;

    @BeforeEach
    void start() {
        // The list is static and outlives each run; without clearing it, entries from an earlier
        // test would remain and break counts such as "Generate 4 files".
        MainPrompt.stringsToReplace.clear();
        program = new Thread(() -> Main.main());
        program.setDaemon(true);
        program.start();
    }

    /**
     * Waits for the next dialog, types text into its field unless text is null, clicks the button
     * labelled button and returns the dialog's title, labels, field texts (as shown before typing)
     * and button labels, one a line.
     */
    static String answer(String text, String button) throws Exception {
        // There is a ten-second deadline, with the windows polled every 50 ms.
        long end = System.currentTimeMillis() + 10_000;
        JDialog next = null;
        while (next == null) {
            assertTrue(System.currentTimeMillis() < end, "no dialog came to click " + button);
            Thread.sleep(50);
            for (Window window : Window.getWindows())
                // A dialog seen showing under the tree lock has queued its "shown" event, which
                // clears the option pane's value: the click below is queued after it.
                synchronized (window.getTreeLock()) {
                    if (window instanceof JDialog && window.isShowing() && window != last)
                        next = (JDialog) window;
                }
        }
        last = next;
        String[] shown = new String[1];
        JButton[] target = new JButton[1];
        SwingUtilities.invokeAndWait(() -> {
            // Each container's children are inserted right after it, so the growing list is walked
            // depth-first and the texts come out in component-tree order.
            List<Component> all = new ArrayList<>(List.of(last.getContentPane()));
            for (int i = 0; i < all.size(); i++)
                if (all.get(i) instanceof Container)
                    all.addAll(i + 1, List.of(((Container) all.get(i)).getComponents()));
            StringBuilder texts = new StringBuilder(last.getTitle());
            for (Component component : all) {
                if (component instanceof JLabel)
                    texts.append('\n').append(((JLabel) component).getText());
                if (component instanceof JButton) {
                    texts.append('\n').append(((JButton) component).getText());
                    // Only the first button with a matching label is clicked; later ones are just
                    // listed.
                    if (target[0] == null && ((JButton) component).getText().equals(button))
                        target[0] = (JButton) component;
                }
                // The text is recorded before setText, so the result shows the default the dialog
                // offered, such as "#####".
                if (component instanceof JTextComponent) {
                    texts.append('\n').append(((JTextComponent) component).getText());
                    if (text != null)
                        ((JTextComponent) component).setText(text);
                }
            }
            shown[0] = texts.toString();
            if (target[0] != null)
                target[0].doClick();
        });
        assertTrue(target[0] != null, "no button " + button + " in:\n" + shown[0]);
        return shown[0];
    }

    void assertEnded() throws Exception {
        // This waits at most ten seconds and returns early once main finishes.
        program.join(10_000);
        assertFalse(program.isAlive(), "the program did not end");
    }

    @Test
    void startShowsTheMakerAndContinueLeadsOnToGenerateNothing() throws Exception {
        String first = answer(null, "Continue");
        assertTrue(first.startsWith(MainPrompt.programName + "\n"), first);
        assertTrue(first.contains("\nMade by Quillon\n") && first.contains("\nQuit"), first);
        assertTrue(answer(null, "Done").contains("Type a String to be added to the replacement list"));
        answer(null, "Done");
        // The pattern keeps "#####" for each entry to fill, but the list is empty, so no file is
        // written.
        answer(dir + "/#####_planks.json", "Done");
        answer(null, "Done");
        assertTrue(answer(null, "Generate 0 files").contains("\nGenerate files?\n"));
        assertTrue(answer(null, "Ok").contains("\nGenerated 0 files successfully!\n"));
        assertEnded();
        assertEquals(0, dir.list().length);
    }

    @Test
    void listKeepsOrderDuplicatesAndEmptyStrings() throws Exception {
        answer(null, "Continue");
        for (String entry : List.of("spruce", "oak", "spruce", ""))
            answer(entry, "Add to list");
        answer(null, "View List");
        String list = answer(null, "OK");
        // The fourth, empty entry follows as an empty line after the second "spruce".
        assertTrue(list.startsWith(MainPrompt.programName + "\nList of added Strings : \nspruce\noak\nspruce\n"), list);
        answer(null, "Done");
        assertEquals(List.of("spruce", "oak", "spruce", ""), MainPrompt.stringsToReplace);
        answer(null, "Done");
        answer(dir + "/#####_planks.json", "Done");
        answer(null, "Done");
        // Duplicates and the empty string each count, so four entries give four files, although
        // "spruce" names the same path twice.
        answer(null, "Generate 4 files");
        answer(null, "Ok");
        assertEnded();
    }

    @Test
    void patternUsesWhatIsTyped() throws Exception {
        answer(null, "Continue");
        answer("dark$oak", "Add to list");
        answer(null, "Done");
        // The offered default "#####" is replaced by "$$$", which the next two answers then use as
        // the placeholder.
        assertTrue(answer("$$$", "Done").contains("\n#####\n"));
        assertTrue(answer(dir + "/$$$-$$$.txt", "Done").contains("\n#####_planks.json\n"));
        assertTrue(answer("a $$$ b $$$", "Done").contains("\"minecraft:block/#####_planks\""));
        answer(null, "Generate 1 files");
        answer(null, "Ok");
        assertEnded();
        // Each "$$$" is replaced by the entry, whose own "$" survives, in both the file name and
        // the content.
        assertEquals("a dark$oak b dark$oak", Files.readString(Path.of(dir + "/dark$oak-dark$oak.txt")));
    }

    @Test
    void generateWritesOneFilePerEntry() throws Exception {
        answer(null, "Continue");
        answer("oak", "Add to list");
        // Its file cannot be opened, as the folder "missing" does not exist: it is skipped.
        answer("missing/fir", "Add to list");
        answer("spruce", "Add to list");
        answer(null, "Done");
        answer(null, "Done");
        answer(dir + "/#####_planks.json", "Done");
        answer(null, "Done");
        answer(null, "Generate 3 files");
        // Three entries are offered, but the file for "missing/fir" cannot be created, so only two
        // are reported and written.
        assertTrue(answer(null, "Ok").contains("\nGenerated 2 files successfully!\n"));
        assertEnded();
        assertEquals(2, dir.list().length);
        for (String entry : List.of("oak", "spruce"))
            assertTrue(Files.readString(Path.of(dir + "/" + entry + "_planks.json"))
                    .contains("\"minecraft:block/" + entry + "_planks\""));
    }
}
